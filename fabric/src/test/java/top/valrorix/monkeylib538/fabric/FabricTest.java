/*
 * Exercises the Fabric side of the library under JUnit: each test registers through the library's
 * platform-neutral APIs, drives the matching Fabric or vanilla hook by hand, mostly through the
 * Host helpers, and checks the result in Fabric, vanilla or library state. Callbacks append to the
 * per-instance log, so assertions check both content and order. Tests that need the library's
 * listeners call start or server first, and both run the entrypoints at most once per JVM, so
 * listeners on the static events stay registered across tests.
 */
package top.valrorix.monkeylib538.fabric;

import static net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.*;
import static net.minecraft.network.chat.Component.literal;
import static org.junit.jupiter.api.Assertions.*;
import static top.valrorix.monkeylib538.fabric.Host.*;
import static top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.serialization.Codec;

import eu.pb4.polymer.core.api.item.PolymerCreativeModeTabUtils;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.menu.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener.*;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents;
import top.valrorix.monkeylib538.common.api.network.*;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.common.api.resource.DatapackRegistry;
import top.valrorix.monkeylib538.common.api.text.*;
import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;
import top.valrorix.monkeylib538.fabric.impl.attachment.MonkeyAttachmentImpl;
import top.valrorix.monkeylib538.modded.api.attachment.*;
import top.valrorix.monkeylib538.modded.api.block.BlockPropertiesApi;
import top.valrorix.monkeylib538.modded.api.block.entity.BlockEntityTypeBuilder;
import top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry;
import top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi;
import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.client.renderer.blockentity.BlockEntityRendererRegistry;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.ModdedLifecycleApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.*;
import top.valrorix.monkeylib538.modded.api.menu.*;
import top.valrorix.monkeylib538.modded.api.resource.*;
import top.valrorix.monkeylib538.modded.api.server.ServerProvider;

class FabricTest {
	/**
	 * String codec over readUtf and writeUtf, built with Host.codec; it is both the attachment
	 * sync codec and the menu opening-data codec.
	 */
	static final StreamCodec<FriendlyByteBuf, String> UTF = codec(FriendlyByteBuf::readUtf, FriendlyByteBuf::writeUtf);
	List<Object> log = new ArrayList<>();

	/**
	 * Carrying the Type in the record lets one payload class serve both directions, "u" toward the
	 * server and "d" toward the client; record equality compares type and n, which the sent-list
	 * assertions rely on.
	 */
	record Msg(Type<Msg> type, int n) implements CustomPacketPayload {
	}

	/**
	 * Only n goes on the wire, as an int; decoding rebuilds the Msg with the type given here, so
	 * each direction needs its own codec instance.
	 */
	static TypeAndCodec<RegistryFriendlyByteBuf, Msg> msg(Type<Msg> type) {
		return new TypeAndCodec<>(type, codec(buf -> new Msg(type, buf.readInt()), (buf, m) -> buf.writeInt(m.n)));
	}

	/**
	 * Records its three constructor arguments so tests can see which container id, inventory and
	 * opening data reached the factory; no menu type is passed to the superclass.
	 */
	static class Box extends AbstractContainerMenu {
		List<Object> made;

		Box(int containerId, Inventory inventory, String data) {
			super(null, containerId);
			made = List.of(containerId, inventory, data);
		}
	}

	/**
	 * Keeps the menu it was built with so the test can check that the registered screen
	 * constructor received that same menu; the inventory argument is ignored.
	 */
	static class BoxScreen extends Screen implements MenuAccess<Box> {
		Box menu;

		BoxScreen(Box menu, Inventory i, Component title) {
			super(title);
			this.menu = menu;
		}

		public Box getMenu() {
			return menu;
		}
	}

	static Block block() {
		return new Block(Properties.of());
	}

	static BlockEntityTypeBuilder<BlockEntity> blockEntity(Block... blocks) {
		return BlockEntityTypeBuilder.create((pos, state) -> new BlockEntity(null, pos, state), blocks);
	}

	/**
	 * Registers attachment "note" with initializer "new", a persistence codec, copy-on-death and
	 * the UTF sync codec, checks that the Fabric implementation exposes each option, then runs one
	 * access sequence against entity, block entity, level and chunk holders.
	 */
	@Test
	void attachments() {
		// Only its identity matters: the assertion checks that persistenceCodec returns this same
		// instance.
		Codec<String> codec = new Codec<>() {
		};
		var note = MonkeyAttachmentRegistry.register(id("note"), () -> "new", b -> b.persistent(codec).copyOnDeath().syncWith(UTF));
		var type = MonkeyAttachmentImpl.get(note);
		assertEquals(List.of("new", codec, true, UTF), List.of(type.initializer().get(), type.persistenceCodec(), type.copyOnDeath(), type.syncCodec()));
		attach(MonkeyAttachmentApi.ENTITY, new Entity(), note);
		attach(MonkeyAttachmentApi.BLOCK_ENTITY, new BlockEntity(null, null, null), note);
		attach(MonkeyAttachmentApi.SERVER_LEVEL, new ServerLevel(null), note);
		attach(MonkeyAttachmentApi.CHUNK_ACCESS, new ChunkAccess(), note);
	}

	/**
	 * Expected trace: has false, getOrNull null, getOrElse "else" without storing it (has is still
	 * false), then getAttachment creates "new" from the initializer and has turns true.
	 * setAttachment, modifyAttachment and removeAttachment each return the value held before the
	 * call: "new", "a", "ab". After removal, modifying hands null to the function, stores "nullc"
	 * and returns the earlier null.
	 */
	static <T> void attach(MonkeyAttachmentApi.Api<T> api, T t, MonkeyAttachment<String> a) {
		List<String> changes = new ArrayList<>();
		// Registered before the first access, so the listener also sees creation by the
		// initializer; getOrElse's fallback never shows up as a change.
		api.onAttachmentChanged(t, a).listen((o, n) -> changes.add(o + ">" + n));
		assertEquals(Arrays.asList(false, null, "else", false, "new", true, "new", "a", "ab", null, null), Arrays.asList(api.hasAttachment(t, a), api.getAttachmentOrNull(t, a),
				api.getAttachmentOrElse(t, a, () -> "else"), api.hasAttachment(t, a), api.getAttachment(t, a), api.hasAttachment(t, a),
				api.setAttachment(t, a, "a"), api.modifyAttachment(t, a, value -> value + "b"), api.removeAttachment(t, a), api.getAttachmentOrNull(t, a),
				api.modifyAttachment(t, a, value -> value + "c")));
		// Each entry is old>new: creation, set, modify, removal to null, and the modify of an
		// absent value.
		assertEquals(List.of("null>new", "new>a", "a>ab", "ab>null", "null>nullc"), changes);
	}

	/**
	 * Items use every visibility: the default goes to both lists, SEARCH_TAB_ONLY only to the
	 * search list and PARENT_TAB_ONLY only to the tab itself, so b and f are missing from the
	 * display list and d from the search list. hideTitle and noScrollBar show up as showTitle and
	 * canScroll false.
	 */
	@Test
	void creativeTabBuilder() {
		Item a = new Item(), b = new Item(), c = new Item(), d = new Item(), e = new Item(), f = new Item();
		var icon = new ItemStack(a);
		var tab = CreativeTabApi.builder().title(literal("Tab")).icon(() -> icon).displayItems((p, o) -> {
			o.accept(new ItemStack(a));
			o.accept(new ItemStack(b), SEARCH_TAB_ONLY);
			o.accept(c);
			o.accept(d, PARENT_TAB_ONLY);
			o.acceptAll(List.of(new ItemStack(e)));
			o.acceptAll(List.of(new ItemStack(f)), SEARCH_TAB_ONLY);
		}).alignedRight().hideTitle().noScrollBar().backgroundTexture(id("bg")).build();
		// buildContents runs the displayItems callback that fills both lists; the getters below
		// read what it produced.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		assertEquals(List.of(List.of(a, c, d, e), List.of(a, b, c, e, f), "Tab", icon, true, false, false, id("bg")), List.of(items(tab.getDisplayItems()),
				items(tab.getSearchTabDisplayItems()), tab.getDisplayName().getString(), tab.getIconItem(), tab.isAlignedRight(), tab.showTitle(), tab.canScroll(), tab.getBackgroundTexture()));
		// A placeholder title also works: customVanillaPlaceholders maps %Polly% to the literal
		// "Polly", giving "By Polly"; the next line passes a MonkeyText lambda instead.
		PlaceholderText text = PlaceholderText.Parser.Builder.Provider.INSTANCE.create().customVanillaPlaceholders(Component::literal).build().parse("By %Polly%");
		assertEquals("By Polly", CreativeTabApi.builder().title(text).build().getDisplayName().getString());
		assertEquals("Monkey", CreativeTabApi.builder().title((MonkeyText) () -> literal("Monkey")).build().getDisplayName().getString());
	}

	/**
	 * Blocks are added four ways (create, addBlock, addBlocks with varargs and with a list); the
	 * fifth block is never added, so isValid is false for it alone. A builder that never calls
	 * setOnlyOpCanSetNbt reports false.
	 */
	@Test
	void blockEntityTypeBuilder() {
		Block[] blocks = {block(), block(), block(), block(), block()};
		var type = blockEntity(blocks[0]).addBlock(blocks[1]).addBlocks(blocks[2]).addBlocks(List.of(blocks[3])).setOnlyOpCanSetNbt(true).build();
		assertEquals(List.of(true, true, true, true, false), Arrays.stream(blocks).map(b -> type.isValid(b.defaultBlockState())).toList());
		assertEquals(List.of(true, false), List.of(type.onlyOpCanSetNbt(), blockEntity().build().onlyOpCanSetNbt()));
		assertEquals(new BlockPos(1, 2, 3), type.create(new BlockPos(1, 2, 3), blocks[0].defaultBlockState()).getBlockPos());
	}

	/**
	 * Opens a menu the way Fabric does: the provider's opening data is encoded with the menu
	 * type's stream codec and decoded into the factory. The unchecked casts check that the library
	 * returns Fabric's ExtendedMenuType and ExtendedMenuProvider; any other type fails with
	 * ClassCastException.
	 */
	@Test
	@SuppressWarnings("unchecked")
	void menus() {
		var player = new ServerPlayer("Alex");
		var inventory = new Inventory(player);
		var type = (ExtendedMenuType<Box, String>) MenuTypeApi.create(Box::new, UTF);
		var provider = (ExtendedMenuProvider<String>) MonkeyMenuProvider.asMenuProvider(new MonkeyMenuProvider<String>() {
			public String getScreenOpeningData() {
				return "data";
			}
			public Component getDisplayName() {
				return literal("Chest");
			}
			public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
				return new Box(id, inv, p.getName().getString());
			}
			public boolean shouldCloseCurrentScreen() {
				return false;
			}
		});
		var buffer = new RegistryFriendlyByteBuf();
		// The Fabric provider yields the anonymous provider's "data", which round-trips through
		// the UTF codec, so Box::new receives id 7, the inventory and "data".
		type.getStreamCodec().encode(buffer, provider.getScreenOpeningData(player));
		Box menu = type.create(7, inventory, type.getStreamCodec().decode(buffer));
		// createMenu passes straight through: the anonymous provider builds its Box from the
		// player's name, giving 4, inventory, "Alex".
		assertEquals(List.of(List.of(7, inventory, "data"), "Chest", false, List.of(4, inventory, "Alex")), List.of(menu.made,
				provider.getDisplayName().getString(), provider.shouldCloseCurrentScreen(), ((Box) provider.createMenu(4, inventory, player)).made));
		// After registration, vanilla's MenuScreens lookup for this type yields a constructor that
		// builds a BoxScreen from menu, inventory and title.
		MenuScreenRegistry.register(type, BoxScreen::new);
		var screen = (BoxScreen) MenuScreens.getConstructor(type).create(menu, inventory, literal("Title"));
		assertEquals(List.of(menu, "Title"), List.of(screen.getMenu(), screen.getTitle().getString()));
	}

	/**
	 * registerCategory must add the category to KeyMapping.Category.SORT_ORDER and register must
	 * add the mapping to Fabric's KEY_MAPPINGS; the renderer registry must store the same provider
	 * object, which assertSame checks.
	 */
	@Test
	void keyMappingsAndRenderers() {
		var category = KeyMappingApi.registerCategory(id("keys"));
		var key = KeyMappingApi.register(new KeyMapping("key.monkey", 77, category));
		assertEquals(List.of(id("keys"), true, true), List.of(category.id(), KeyMapping.Category.SORT_ORDER.contains(category), KeyMappingHelper.KEY_MAPPINGS.contains(key)));
		BlockEntityType<BlockEntity> type = blockEntity().build();
		BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> renderer = context -> null;
		BlockEntityRendererRegistry.register(type, renderer);
		assertSame(renderer, BlockEntityRenderers.PROVIDERS.get(type));
	}

	/**
	 * Each handler replies through its context with n+1: the server handler to the sending player,
	 * the client handler to the server. Traced: Alex sends u1 and gets d2; the client receives d5
	 * and sends u6.
	 */
	@Test
	void payloads() {
		var u = new Type<Msg>(id("u"));
		var d = new Type<Msg>(id("d"));
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(msg(u), (m, context) -> {
			log.add(List.of(m, context.player(), context.server()));
			context.send(new Msg(d, m.n + 1));
		});
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(msg(d), (m, context) -> {
			log.add(List.of(m, context.player()));
			context.send(new Msg(u, m.n + 1));
		});
		// Fires SERVER_STARTING so the library holds this server; the send with no target below
		// reaches the players on its list.
		var server = server(new DedicatedServer());
		ServerPlayer alex = new ServerPlayer("Alex"), bo = new ServerPlayer("Bo");
		var client = new Minecraft();
		client.player = new LocalPlayer("Me");
		ServerPlayNetworking.receive(server, alex, new Msg(u, 1));
		ClientPlayNetworking.receive(new Msg(d, 5));
		assertEquals(List.of(List.of(new Msg(u, 1), alex, server), List.of(new Msg(d, 5), client.player)), log);
		var level = new ServerLevel(server);
		level.players().add(bo);
		server.getPlayerList().getPlayers().addAll(List.of(alex, bo));
		// Expected: d9 to Alex only, d8 to the level's players (just Bo), d0 to a level without
		// players (nobody), and d7 to everyone on the server's list, Alex and Bo. Alex ends with
		// d2, d9, d7, Bo with d8, d7, and the client connection with u6, u3.
		var api = PacketSendingApi.ServerPlayApi.INSTANCE;
		api.send(alex, new Msg(d, 9));
		api.send(level, new Msg(d, 8));
		api.send(new ServerLevel(server), new Msg(d, 0));
		api.send(new Msg(d, 7));
		PacketSendingApi.ClientPlayApi.INSTANCE.send(new Msg(u, 3));
		assertEquals(List.of(List.of(new Msg(d, 2), new Msg(d, 9), new Msg(d, 7)), List.of(new Msg(d, 8), new Msg(d, 7)), List.of(new Msg(u, 6), new Msg(u, 3))),
				List.of(alex.connection.getSent(), bo.connection.getSent(), client.player.connection.getSent()));
	}

	/**
	 * Registers one pack per ActivationType, with the lowercased constant name as path; in enum
	 * order the constants map to Fabric's NORMAL, DEFAULT_ENABLED and ALWAYS_ENABLED.
	 */
	@Test
	void builtinDatapacks() {
		for (DatapackRegistry.ActivationType activation : DatapackRegistry.ActivationType.values()) {
			DatapackRegistry.registerBuiltinPack(id(activation.name().toLowerCase()), literal(activation.name()), activation);
		}
		// Namespace "nomod" is rejected with IllegalArgumentException before anything is added,
		// since BUILTIN_PACKS still holds exactly three packs afterwards.
		assertThrows(IllegalArgumentException.class, () -> DatapackRegistry.registerBuiltinPack(Identifier.fromNamespaceAndPath("nomod", "pack"), null, null));
		assertEquals(List.of(PackActivationType.NORMAL, PackActivationType.DEFAULT_ENABLED, PackActivationType.ALWAYS_ENABLED),
				ResourceLoader.BUILTIN_PACKS.stream().map(ResourceLoader.BuiltinPack::activationType).toList());
		var pack = ResourceLoader.BUILTIN_PACKS.get(0);
		// The pack belongs to the "monkeylib538" mod container, which matches the identifier's
		// namespace.
		assertEquals(List.of(id("default_disabled"), "monkeylib538"), List.of(pack.id(), pack.container().getMetadata().getId()));
	}

	/**
	 * The vanilla listener, registered first, already reads "prepared", so prepareSharedState runs
	 * before either reload. The MonkeyReloadListener's reload receives the registries passed to
	 * ResourceLoader.reload.
	 */
	@Test
	void reloadListeners() {
		var key = new StateKey<String>();
		var registries = new HolderLookup.Provider() {
		};
		ServerReloadListenerRegistry.register(id("vanilla"), (PreparableReloadListener) (state, a, b, c) -> {
			log.add(state.get(key));
			return CompletableFuture.completedFuture(null);
		});
		ServerReloadListenerRegistry.register(id("monkey"), new MonkeyReloadListener() {
			public CompletableFuture<Void> reload(SharedState state, Executor a, PreparationBarrier b, Executor c, HolderLookup.Provider lookup) {
				log.add(List.of(state.get(key), lookup));
				return CompletableFuture.completedFuture(null);
			}
			public void prepareSharedState(SharedState state) {
				state.set(key, "prepared");
			}
		});
		ResourceLoader.get(PackType.SERVER_DATA).reload(registries);
		assertEquals(List.of("prepared", List.of("prepared", registries)), log);
	}

	/**
	 * ServerProvider returns the dedicated server started here; after a plain MinecraftServer
	 * starts, it reports null instead of keeping the earlier one.
	 */
	@Test
	void serverProvider() {
		var dedicated = server(new DedicatedServer());
		assertSame(dedicated, ServerProvider.getServer());
		server(new MinecraftServer());
		assertNull(ServerProvider.getServer());
	}

	/**
	 * The immediate send formats each message per player and sends it to players that pass the
	 * filter, so B gets nothing. The on-join variant reads its supplier at each join: A joins
	 * before "again" is added and gets only "hi", C joins after and gets both, and B is filtered
	 * out again.
	 */
	@Test
	void messages() {
		var server = server(new MinecraftServer());
		ServerPlayer a = new ServerPlayer("A"), b = new ServerPlayer("B"), c = new ServerPlayer("C");
		server.getPlayerList().getPlayers().addAll(List.of(a, b, c));
		MessageSendingApi.sendMessagesToServerPlayers(List.of("x", "y"), (m, p) -> literal(m + p.getName().getString()), p -> p != b);
		List<String> messages = new ArrayList<>(List.of("hi"));
		MessageSendingApi.sendMessagesToServerPlayersOnJoin(() -> messages, (m, p) -> literal(m), p -> p != b);
		Consumer<ServerPlayer> join = p -> ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.connection, p.connection::send, server);
		join.accept(a);
		messages.add("again");
		join.accept(c);
		join.accept(b);
		assertEquals(List.of(List.of("xA", "yA", "hi"), List.of(), List.of("xC", "yC", "hi", "again")),
				List.of(a, b, c).stream().map(p -> p.getSystemMessages().stream().map(Component::getString).toList()).toList());
	}

	/**
	 * Without a context only the custom %coins% resolves, to "COINS" through toUpperCase, and
	 * %player:name% stays as written; given the player, or a command source built from it, it
	 * becomes "Alex".
	 */
	@Test
	void placeholderText() {
		PlaceholderText text = PlaceholderText.Parser.Builder.Provider.INSTANCE.create().serverPlaceholders()
				.customVanillaPlaceholders(key -> literal(key.toUpperCase())).build().parse("%player:name% has %coins%");
		var alex = new ServerPlayer("Alex");
		assertEquals(List.of("%player:name% has COINS", "Alex has COINS", "Alex has COINS"),
				List.of(text.parse().getString(), text.parse(alex).getString(), text.parse(new CommandSourceStack(alex)).getString()));
	}

	/**
	 * Nothing here fires a setup or registry event, yet both callbacks have logged before the
	 * emissive check below. The emissive predicate receives the block state: log::add records it
	 * and returns List.add's true, while the other predicate returns false.
	 */
	@Test
	void lifecycleAndBlockProperties() {
		ModdedLifecycleApi.onMiscSetup(() -> log.add("setup"));
		ModdedLifecycleApi.onRegister(Registries.BLOCK, () -> log.add("block"));
		Block glowing = new Block(BlockPropertiesApi.emissiveRendering(Properties.of(), log::add));
		Block dark = new Block(BlockPropertiesApi.emissiveRendering(Properties.of(), state -> false));
		assertEquals(List.of(true, false), List.of(glowing.defaultBlockState().emissiveRendering(null, null), dark.defaultBlockState().emissiveRendering(null, null)));
		assertEquals(List.of("setup", "block", glowing.defaultBlockState()), log);
	}

	static ResourceKey<CreativeModeTab> key(String path) {
		return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id(path));
	}

	/**
	 * After start, Fabric's command callback adds the node registered through
	 * CommandRegistrationApi under the dispatcher root.
	 */
	@Test
	void mainEntrypoint() {
		start();
		CommandRegistrationApi.registerCommand(new LiteralCommandNode<>("monkey"));
		var dispatcher = new CommandDispatcher<CommandSourceStack>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
		assertNotNull(dispatcher.getRoot().getChild("monkey"));

		Item a = new Item(), b = new Item(), c = new Item(), d = new Item(), e = new Item();
		var tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("tab"), CreativeModeTab.builder().displayItems((p, o) -> {
			o.accept(a);
			o.accept(b);
		}).build());
		// Starting from a, b: addAfter(a, c) gives a, c, b; addBefore(a, d) gives d, a, c, b;
		// add(e) appends to give d, a, c, b, e, in both the display and search lists. The per-tab
		// handler logs "tab" before the global one logs "all".
		CreativeTabApi.modifyEntries(key("tab")).listen(entries -> {
			log.add("tab");
			entries.addAfter(a, c);
			entries.addBefore(a, d);
			entries.add(e);
		});
		CreativeTabApi.MODIFY_ALL_ENTRIES.listen((t, entries) -> log.add(t == tab ? "all" : t));
		fill(tab);
		assertEquals(List.of(List.of(d, a, c, b, e), List.of(d, a, c, b, e), List.of("tab", "all")), List.of(items(tab.getDisplayItems()), items(tab.getSearchTabDisplayItems()), log));

		// Cleared so the lifecycle assertion below sees only events from here on.
		log.clear();
		ServerLifecycleEvents.STARTING.listen(() -> log.add(Arrays.asList(MonkeyLib538Initializer.getServer(), MonkeyLib538Initializer.getDedicatedServer())));
		ServerLifecycleEvents.STARTED.listen(() -> log.add("started"));
		ServerLifecycleEvents.STOPPING.listen(() -> log.add("stopping"));
		ServerLifecycleEvents.STOPPED.listen(() -> log.add("stopped"));
		ServerLifecycleEvents.SYNC_DATA_PACKS.listen((player, joined) -> log.add(List.of(player, joined)));
		ServerTickEvents.SERVER_TICK_START.listen(s -> log.add(List.of("tick", s)));
		ServerTickEvents.SERVER_TICK_END.listen(s -> log.add(List.of("tock", s)));
		LevelTickEvents.LEVEL_TICK_START.listen(l -> log.add(List.of("tick", l)));
		LevelTickEvents.LEVEL_TICK_END.listen(l -> log.add(List.of("tock", l)));
		PlayerEvents.JOIN.listen(p -> log.add(List.of("join", p)));
		PlayerEvents.LEAVE.listen(p -> log.add(List.of("leave", p)));
		// Each Fabric event fires once and the log shows the matching library event in the same
		// order. STARTING sees the dedicated server from both getters, getServer is null after
		// STOPPED, and a later integrated server comes back from getServer while
		// getDedicatedServer gives null.
		var server = new DedicatedServer();
		var integrated = new MinecraftServer();
		var level = new ServerLevel(server);
		var player = new ServerPlayer("Alex");
		SERVER_STARTING.invoker().onServerStarting(server);
		SERVER_STARTED.invoker().onServerStarted(server);
		SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
		START_SERVER_TICK.invoker().onStartTick(server);
		START_LEVEL_TICK.invoker().onStartTick(level);
		END_LEVEL_TICK.invoker().onEndTick(level);
		END_SERVER_TICK.invoker().onEndTick(server);
		ServerPlayerEvents.JOIN.invoker().onJoin(player);
		ServerPlayerEvents.LEAVE.invoker().onLeave(player);
		SERVER_STOPPING.invoker().onServerStopping(server);
		SERVER_STOPPED.invoker().onServerStopped(server);
		assertNull(MonkeyLib538Initializer.getServer());
		SERVER_STARTING.invoker().onServerStarting(integrated);
		assertEquals(List.of(List.of(server, server), "started", List.of(player, true), List.of("tick", server), List.of("tick", level), List.of("tock", level),
				List.of("tock", server), List.of("join", player), List.of("leave", player), "stopping", "stopped", Arrays.asList(integrated, null)), log);
	}

	/**
	 * A tab registered through Polymer is still found by its key for modifyEntries, and the global
	 * handler sees both tabs in fill order. A tab that was never registered makes fill throw
	 * NoSuchElementException.
	 */
	@Test
	void tabKeys() {
		start();
		var x = new Item();
		CreativeModeTab polymer = CreativeModeTab.builder().build(), plain = CreativeModeTab.builder().build();
		PolymerCreativeModeTabUtils.registerPolymerCreativeModeTab(id("polymer"), polymer);
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("plain"), plain);
		CreativeTabApi.modifyEntries(key("polymer")).listen(entries -> entries.add(x));
		CreativeTabApi.MODIFY_ALL_ENTRIES.listen((t, entries) -> log.add(t));
		fill(polymer);
		fill(plain);
		assertEquals(List.of(List.of(x), List.of(polymer, plain)), List.of(items(polymer.getDisplayItems()), log));
		assertThrows(NoSuchElementException.class, () -> fill(CreativeModeTab.builder().build()));
	}

	/**
	 * Fabric's client tick start and end reach the library's tick events with the same client, and
	 * play JOIN and DISCONNECT reach the argument-less JOIN and LEAVE events.
	 */
	@Test
	void clientEntrypoint() {
		start();
		ClientTickEvents.CLIENT_TICK_START.listen(client -> log.add(List.of("tick", client)));
		ClientTickEvents.CLIENT_TICK_END.listen(client -> log.add(List.of("tock", client)));
		ClientPlayerEvents.JOIN.listen(() -> log.add("join"));
		ClientPlayerEvents.LEAVE.listen(() -> log.add("leave"));
		var client = new Minecraft();
		var connection = new ClientPacketListener();
		START_CLIENT_TICK.invoker().onStartTick(client);
		END_CLIENT_TICK.invoker().onEndTick(client);
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection::send, client);
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
		assertEquals(List.of(List.of("tick", client), List.of("tock", client), "join", "leave"), log);
	}
}
