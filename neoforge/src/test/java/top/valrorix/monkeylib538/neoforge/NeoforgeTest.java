/*
 * Drives the NeoForge implementation through its public API and the events NeoForge would post. A
 * static block builds one mod bus and constructs both initializers on it once for the class. Each
 * test then registers work through the API, posts the matching events with mod() or game(), and
 * checks the results and their order in the log. Attachments and their change events, creative
 * tabs, menus and screens, key mappings, renderers, payload contexts, lifecycle work, placeholder
 * text, emissive rendering, event bridging and LoaderUtil are covered. The registries are reached
 * through static calls that all tests share, so each test uses its own ids and payload type names.
 */
package top.valrorix.monkeylib538.neoforge;

import static org.junit.jupiter.api.Assertions.*;
import com.llamalad7.mixinextras.injector.wrapoperation.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import com.mojang.serialization.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.dedicated.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.network.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.server.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.*;
import top.valrorix.monkeylib538.common.api.command.*;
import top.valrorix.monkeylib538.common.api.lifecycle.*;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.*;
import top.valrorix.monkeylib538.common.api.network.*;
import top.valrorix.monkeylib538.common.api.platform.*;
import top.valrorix.monkeylib538.common.api.player.*;
import top.valrorix.monkeylib538.common.api.text.placeholderapi.*;
import top.valrorix.monkeylib538.modded.api.attachment.*;
import top.valrorix.monkeylib538.modded.api.block.*;
import top.valrorix.monkeylib538.modded.api.client.gui.screens.*;
import top.valrorix.monkeylib538.modded.api.client.keymapping.*;
import top.valrorix.monkeylib538.modded.api.client.player.*;
import top.valrorix.monkeylib538.modded.api.client.renderer.blockentity.*;
import top.valrorix.monkeylib538.modded.api.creativetab.*;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility;
import top.valrorix.monkeylib538.modded.api.lifecycle.*;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.*;
import top.valrorix.monkeylib538.modded.api.menu.*;
import top.valrorix.monkeylib538.neoforge.api.text.placeholderapi.*;
import top.valrorix.monkeylib538.neoforge.impl.attachment.*;
import top.valrorix.monkeylib538.neoforge.mixin.neoforge.attachment.*;

class NeoforgeTest {
	/**
	 * One bus for the whole class, so a mod() post from any test reaches the handlers the
	 * initializers subscribed in the static block.
	 */
	static final IEventBus MOD_BUS = BusBuilder.builder().build();
	/**
	 * A buffer written with writeUtf("sent") decodes back to "sent"; used as the attachment sync
	 * codec and as the menu data codec.
	 */
	static final StreamCodec<RegistryFriendlyByteBuf, String> STR = new StreamCodec<>() {
		public String decode(RegistryFriendlyByteBuf b) { return b.readUtf(); }
		public void encode(RegistryFriendlyByteBuf b, String v) { b.writeUtf(v); }
	};

	// What FML does once per game: builds the mod bus and constructs both @Mod classes with it.
	static {
		// Both initializers share the bus, so one mod event reaches the common and the client
		// handlers alike.
		new MonkeyLib538Initializer(MOD_BUS, new ModContainer("monkeylib538"));
		new MonkeyLib538ClientInitializer(MOD_BUS, new ModContainer("monkeylib538"));
	}

	/**
	 * post returns the event, so a test can chain on it and read what the handlers added, such as
	 * getKeyMappings().
	 */
	static <E extends Event> E mod(E e) { return MOD_BUS.post(e); }
	/**
	 * Runtime events such as server start, ticks, logins and commands go through the game bus
	 * instead.
	 */
	static <E extends Event> E game(E e) { return NeoForge.EVENT_BUS.post(e); }
	static Identifier id(String path) { return Identifier.fromNamespaceAndPath("test", path); }
	/**
	 * The codec is null because payloads are handed to the registrar as objects and are never
	 * encoded here.
	 */
	static CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, P> type(String path) {
		return new CustomPacketPayload.TypeAndCodec<>(new CustomPacketPayload.Type<>(id(path)), null);
	}

	/**
	 * The payload carries its own type, so one record serves every payload type; s is the text the
	 * handlers echo or reply to.
	 */
	record P(CustomPacketPayload.Type<P> type, String s) implements CustomPacketPayload {
	}
	/**
	 * JUnit creates a new instance for each test method, so every test starts with an empty log.
	 */
	final List<Object> log = new ArrayList<>();

	/**
	 * Keeps the decoded string so the test can see that the menu data went through the codec.
	 */
	static class M extends AbstractContainerMenu {
		final String data;
		M(int id, String data) { super(null, id); this.data = data; }
	}

	/**
	 * Exposes its menu so the menu test can confirm the screen constructor received the same menu
	 * object.
	 */
	static class S extends Screen implements MenuAccess<M> {
		final M menu;
		S(M menu, Component title) { super(title); this.menu = menu; }
		public M getMenu() { return menu; }
	}

	@Test
	void attachments() throws Exception {
		// Only its identity matters: it is compared with what the built type reports as its codec.
		Codec<String> codec = new Codec<>() {};
		// The lambda calls all three builder methods; register runs it before building the type.
		MonkeyAttachment<String> att = MonkeyAttachmentRegistry.register(id("note"), () -> "new", b -> b.persistent(codec).copyOnDeath().syncWith(STR));
		AttachmentType<String> type = MonkeyAttachmentImpl.get(att);
		// List equality compares element by element, so one assertion shows that each builder call
		// reached the NeoForge builder.
		assertEquals(List.of(codec, true, STR), List.of(type.codec(), type.copyOnDeath(), type.syncCodec()));
		// The same sequence runs on all four holder kinds, each starting without the attachment.
		check(MonkeyAttachmentApi.ENTITY, new Entity(), att);
		check(MonkeyAttachmentApi.BLOCK_ENTITY, new BlockEntity(null, null, null), att);
		check(MonkeyAttachmentApi.SERVER_LEVEL, new ServerLevel(null), att);
		check(MonkeyAttachmentApi.CHUNK_ACCESS, new ChunkAccess(), att);

		// Change events, through the mixin's handlers as Mixin would wire them into AttachmentHolder.
		AttachmentHolderMixin mixin = new AttachmentHolderMixin();
		Entity holder = new Entity();
		String name = "monkeylib538$invokeAttachmentChangeEvent";
		// The three handler overloads differ only in parameters: one wraps setData with the new
		// value, one wraps removeData, and one runs after getData has created a default.
		Method set = handler(name, AttachmentType.class, Object.class, Operation.class);
		Method remove = handler(name, AttachmentType.class, Operation.class);
		Method created = handler(name, AttachmentType.class, CallbackInfoReturnable.class, Object.class);
		// The listener records each change as "old>new".
		mixin.monkeylib538$addAttachmentChangeEvent(type).listen((o, n) -> log.add(o + ">" + n));
		// The operations really store and remove on the holder, so the old values the handlers
		// return come from the holder.
		Operation<String> store = args -> holder.setData(type, (String) args[1]), drop = args -> holder.removeData(type);
		// Nothing is stored yet, so the old value is null and "null>a" is logged.
		assertNull(set.invoke(mixin, type, "a", store));
		assertEquals("a", set.invoke(mixin, type, "b", store));
		// Removal reports "b" as the old value and logs "b>null"; the second removal has nothing
		// left and returns null.
		assertEquals("b", remove.invoke(mixin, type, drop));
		assertNull(remove.invoke(mixin, type, drop));
		// The value was removed, so getData creates the default "new", and the handler logs it
		// with a null old value.
		created.invoke(mixin, type, null, holder.getData(type));
		assertEquals(List.of("null>a", "a>b", "b>null", "null>new"), log);
	}

	static Method handler(String name, Class<?>... params) throws Exception {
		Method m = AttachmentHolderMixin.class.getDeclaredMethod(name, params);
		m.setAccessible(true);
		return m;
	}

	/**
	 * Walks the full lifecycle of one attachment on one holder, starting from the state in which
	 * nothing is stored.
	 */
	static <T> void check(MonkeyAttachmentApi.Api<T> api, T h, MonkeyAttachment<String> att) {
		assertFalse(api.hasAttachment(h, att));
		assertNull(api.getAttachmentOrNull(h, att));
		// The fallback "else" is returned but not stored, so the next hasAttachment is still
		// false.
		assertEquals("else", api.getAttachmentOrElse(h, att, () -> "else"));
		assertFalse(api.hasAttachment(h, att));
		// getAttachment creates and stores the default "new".
		assertEquals("new", api.getAttachment(h, att));
		// The supplier calls fail(), which proves the fallback is not consulted once a value
		// exists.
		assertEquals("new", api.getAttachmentOrElse(h, att, () -> fail()));
		assertEquals("new", api.setAttachment(h, att, "x"));
		// modifyAttachment returns the value before the function ran, "x", and stores "xy", which
		// removeAttachment then returns.
		assertEquals("x", api.modifyAttachment(h, att, s -> s + "y"));
		assertEquals("xy", api.removeAttachment(h, att));
		assertFalse(api.hasAttachment(h, att));
		assertNull(api.removeAttachment(h, att));
	}

	@Test
	void creativeTabBuilder() {
		Item icon = new Item();
		// Six items, one for each accept form and visibility.
		Item[] i = {new Item(), new Item(), new Item(), new Item(), new Item(), new Item()};
		CreativeModeTab tab = CreativeTabApi.builder().title(Component.literal("Tab")).icon(() -> new ItemStack(icon))
				.alignedRight().hideTitle().noScrollBar().backgroundTexture(id("bg")).displayItems((p, o) -> {
					o.accept(new ItemStack(i[0]));
					o.accept(new ItemStack(i[1]), TabVisibility.PARENT_TAB_ONLY);
					o.accept(i[2]);
					o.accept(i[3], TabVisibility.SEARCH_TAB_ONLY);
					o.acceptAll(List.of(new ItemStack(i[4])));
					o.acceptAll(List.of(new ItemStack(i[5])), TabVisibility.SEARCH_TAB_ONLY);
				}).build();
		// Runs the displayItems lambda and fills both the parent and the search lists.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		// hideTitle and noScrollBar turn showTitle and canScroll false.
		assertEquals(List.of("Tab", icon, true, false, false, id("bg")), List.of(tab.getDisplayName().getString(), tab.getIconItem().getItem(),
				tab.isAlignedRight(), tab.showTitle(), tab.canScroll(), tab.getBackgroundTexture()));
		// The parent tab gets every item except those marked SEARCH_TAB_ONLY: i[3] and i[5] are
		// left out.
		assertEquals(List.of(i[0], i[1], i[2], i[4]), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
		// The search tab gets every item except those marked PARENT_TAB_ONLY: only i[1] is left
		// out.
		assertEquals(List.of(i[0], i[2], i[3], i[4], i[5]), tab.getSearchTabDisplayItems().stream().map(ItemStack::getItem).toList());
	}

	@Test
	void menuTypesAndScreens() {
		MenuType<M> type = MenuTypeApi.create((id, inv, d) -> new M(id, d), STR);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		buf.writeUtf("sent");
		// The window id 3 and the decoded "sent" both reach the factory.
		M menu = type.create(3, null, buf);
		assertEquals(List.of(3, "sent"), List.of(menu.containerId, menu.data));

		// Screens are queued until the client initializer gets RegisterMenuScreensEvent.
		MenuScreenRegistry.register(type, (m, inv, title) -> new S(m, title));
		assertNull(MenuScreens.getConstructor(type));
		mod(new RegisterMenuScreensEvent());
		assertSame(menu, MenuScreens.getConstructor(type).create(menu, null, Component.literal("t")).getMenu());
	}

	@Test
	void keyMappingsQueuedCategoriesFirst() {
		KeyMapping.Category cat = KeyMappingApi.registerCategory(id("keys"));
		KeyMapping key = KeyMappingApi.register(new KeyMapping("key.test", 65, cat));
		// Before the event is posted, the category has not been added to the sort order.
		assertFalse(KeyMapping.Category.SORT_ORDER.contains(cat));
		// The stand-in refuses a key mapping whose category is not registered yet.
		assertTrue(mod(new RegisterKeyMappingsEvent()).getKeyMappings().contains(key));
		// Posting the event registered the category as well as the key, and the key was accepted,
		// so the category went in first.
		assertTrue(KeyMapping.Category.SORT_ORDER.contains(cat));
	}

	@Test
	void blockEntityRenderersImmediate() {
		BlockEntityType<BlockEntity> type = new BlockEntityType<>(null, Set.of(), false);
		BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> provider = c -> null;
		// No event is posted: the provider must be in place immediately after register.
		BlockEntityRendererRegistry.register(type, provider);
		assertSame(provider, BlockEntityRenderers.PROVIDERS.get(type));
	}

	@Test
	void payloadHandlersGetTheirContext() {
		MinecraftServer server = new MinecraftServer();
		// Making this server current lets the test compare c.server() with it.
		game(new ServerStartingEvent(server));
		ServerPlayer player = new ServerPlayer("p");
		LocalPlayer local = new LocalPlayer("me");
		var toServer = type("context_to_server");
		var both = type("context_both");
		CustomPayloadRegistry.PayloadHandler<P, PayloadContext.Play.Server> onServer = (p, c) -> {
			log.add(List.of(c.player() == player, c.server() == server));
			// The reply goes out through the sender's connection, which is checked afterwards.
			c.send(new P(p.type(), "re " + p.s()));
		};
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(toServer, onServer);
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(both, onServer);
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(both, (p, c) -> {
			log.add(c.player() == local);
			c.send(p);
		});
		// The registrar holds the handlers as the payload event registered them.
		PayloadRegistrar r = mod(new RegisterPayloadHandlersEvent()).registrar("67");
		r.receive(true, new P(toServer.type(), "a"), player.connection, player);
		r.receive(true, new P(both.type(), "b"), player.connection, player);
		P toClient = new P(both.type(), "c");
		// The client handler sends the payload back as it is, so the local connection ends up
		// holding toClient itself.
		r.receive(false, toClient, local.connection, local);
		// The two server payloads each log player and server matches, then the client payload logs
		// its player match.
		assertEquals(List.of(List.of(true, true), List.of(true, true), true), log);
		assertEquals(List.of("re a", "re b"), player.connection.getSent().stream().map(p -> ((P) p).s()).toList());
		assertEquals(List.of(toClient), local.connection.getSent());
	}

	@Test
	void lifecycleWorkQueuedAndMergedPerRegistry() {
		ModdedLifecycleApi.onRegister(Registries.ITEM, () -> log.add("item1"));
		// The BLOCK entry is placed between the two ITEM entries to show that merging goes by
		// registry key, not by call order.
		ModdedLifecycleApi.onRegister(Registries.BLOCK, () -> log.add("block"));
		ModdedLifecycleApi.onRegister(Registries.ITEM, () -> log.add("item2"));
		ModdedLifecycleApi.onMiscSetup(() -> log.add("setup1"));
		ModdedLifecycleApi.onMiscSetup(() -> log.add("setup2"));
		// Registering work runs nothing.
		assertEquals(List.of(), log);
		mod(new RegisterEvent(Registries.ITEM, new Registry<>(Registries.ITEM)));
		// Only the ITEM event was posted, so "block" never runs, and the two item initializers run
		// in the order added.
		assertEquals(List.of("item1", "item2"), log);
		List<Runnable> queue = new ArrayList<>();
		// queue::add captures the enqueued work instead of running it.
		mod(new FMLCommonSetupEvent(queue::add));
		// Setup work has not run until the queue is drained.
		assertEquals(2, log.size());
		queue.forEach(Runnable::run);
		assertEquals(List.of("item1", "item2", "setup1", "setup2"), log);
	}

	@Test
	void placeholderText() {
		PlaceholderText.Parser parser = PlaceholderText.Parser.Builder.Provider.INSTANCE.create().serverPlaceholders().commonPlaceholders()
				.clientPlaceholders().quickText().customVanillaPlaceholders(n -> Component.literal(n.toUpperCase())).build();
		// The custom getter upper-cases the placeholder name, so %x% becomes "X".
		PlaceholderText text = parser.parse("Hi %player:name%, %x%!");
		// The player context resolves %player:name% to Steve.
		assertEquals("Hi Steve, X!", text.parse(new ServerPlayer("Steve")).getString());
		// The raw node's toComponent() has no player context: the server placeholder stays literal
		// while the custom one still resolves.
		assertEquals("Hi %player:name%, X!", NeoforgePlaceholderText.get(text).toComponent().getString());
		// Passing null throws NullPointerException instead of returning null.
		assertThrows(NullPointerException.class, () -> NeoforgePlaceholderText.get(null));
	}

	@Test
	void emissiveRendering() {
		// An array holder lets the predicate refer to a block that is built after the properties.
		Block[] lit = new Block[1];
		BlockBehaviour.Properties props = BlockPropertiesApi.emissiveRendering(BlockBehaviour.Properties.of(), s -> s.getBlock() == lit[0]);
		lit[0] = new Block(props);
		assertTrue(lit[0].defaultBlockState().emissiveRendering(null, null));
		// The same properties on another block fail the predicate, so only the first block renders
		// emissive.
		assertFalse(new Block(props).defaultBlockState().emissiveRendering(null, null));
	}

	@Test
	void commonInitializerBridgesEveryEvent() {
		MonkeyAttachment<String> att = MonkeyAttachmentRegistry.register(id("common"), () -> "", b -> {});
		Registry<AttachmentType<?>> types = new Registry<>(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
		// Posting the attachment-type event makes the common initializer register every kept type.
		mod(new RegisterEvent(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, types));
		// The type is registered under the id it was given to MonkeyAttachmentRegistry.register.
		assertEquals(id("common"), types.getResourceKey(MonkeyAttachmentImpl.get(att)).orElseThrow().identifier());

		// Per-tab handlers run before MODIFY_ALL_ENTRIES on the same entries.
		Item anchor = new Item(), a = new Item(), b = new Item(), a2 = new Item();
		CreativeModeTab tab = CreativeModeTab.builder().displayItems((p, o) -> o.accept(anchor)).build();
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("common"));
		CreativeTabApi.modifyEntries(key).listen(e -> e.addAfter(anchor, a, a2));
		CreativeTabApi.MODIFY_ALL_ENTRIES.listen((g, e) -> { if (g == tab) e.addBefore(a, b); });
		// The per-tab listener gives anchor, a, a2, and the global listener then inserts b before
		// a, giving anchor, b, a, a2.
		assertEquals(List.of(anchor, b, a, a2), mod(new BuildCreativeModeTabContentsEvent(tab, key)).getParentEntries().stream().map(ItemStack::getItem).toList());

		CommandRegistrationApi.registerCommand(new LiteralCommandNode<>("common"));
		// The command reaches the dispatcher only while RegisterCommandsEvent is handled.
		assertNotNull(game(new RegisterCommandsEvent(new CommandDispatcher<>())).getDispatcher().getRoot().getChild("common"));

		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(server);
		ServerPlayer p1 = new ServerPlayer("p1"), p2 = new ServerPlayer("p2");
		server.getPlayerList().getPlayers().addAll(List.of(p1, p2));
		// Logs true only if the initializer records the server before firing STARTING.
		ServerLifecycleEvents.STARTING.listen(() -> log.add(MonkeyLib538Initializer.getServer() == server));
		ServerLifecycleEvents.STARTED.listen(() -> log.add("started"));
		ServerLifecycleEvents.STOPPING.listen(() -> log.add("stopping"));
		ServerLifecycleEvents.STOPPED.listen(() -> log.add("stopped"));
		// A null player means every player is synced with joined false, and a named player is
		// synced with joined true, giving p1false, p2false, p2true.
		ServerLifecycleEvents.SYNC_DATA_PACKS.listen((p, joined) -> log.add(p.getName().getString() + joined));
		ServerTickEvents.SERVER_TICK_START.listen(s -> log.add(s == server));
		ServerTickEvents.SERVER_TICK_END.listen(s -> log.add(s == server));
		LevelTickEvents.LEVEL_TICK_START.listen(l -> log.add(l == level));
		LevelTickEvents.LEVEL_TICK_END.listen(l -> log.add(l == level));
		PlayerEvents.JOIN.listen(p -> log.add("join " + p.getName().getString()));
		PlayerEvents.LEAVE.listen(p -> log.add("leave " + p.getName().getString()));
		game(new ServerStartingEvent(server));
		game(new ServerStartedEvent(server));
		game(new OnDatapackSyncEvent(server.getPlayerList(), null));
		game(new OnDatapackSyncEvent(server.getPlayerList(), p2));
		// Server pre, level pre, level post and server post each log a match, giving the four
		// trues.
		game(new ServerTickEvent.Pre(server));
		game(new LevelTickEvent.Pre(level));
		game(new LevelTickEvent.Post(level));
		game(new ServerTickEvent.Post(server));
		game(new PlayerEvent.PlayerLoggedInEvent(p1));
		game(new PlayerEvent.PlayerLoggedOutEvent(p1));
		game(new ServerStoppingEvent(server));
		game(new ServerStoppedEvent(server));
		// After the stopped event the stored server is cleared.
		assertNull(MonkeyLib538Initializer.getServer());
		assertEquals(List.of(true, "started", "p1false", "p2false", "p2true", true, true, true, true, "join p1", "leave p1", "stopping", "stopped"), log);

		// One direction: playToServer or playToClient; both ways: one playBidirectional (a second registration would throw).
		var toServer = type("common_to_server");
		var toClient = type("common_to_client");
		var both = type("common_both");
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(toServer, (p, c) -> {});
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(toClient, (p, c) -> {});
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(both, (p, c) -> {});
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(both, (p, c) -> {});
		PayloadRegistrar r = mod(new RegisterPayloadHandlersEvent()).registrar("67");
		// toServer is received only on the server side, toClient only on the client side, and both
		// on both sides.
		assertEquals(List.of(true, false, false, true, true, true), List.of(r.canReceive(true, toServer.type()), r.canReceive(false, toServer.type()),
				r.canReceive(true, toClient.type()), r.canReceive(false, toClient.type()), r.canReceive(true, both.type()), r.canReceive(false, both.type())));
	}

	@Test
	void clientInitializerBridgesEveryEvent() {
		Minecraft mc = new Minecraft();
		LocalPlayer local = new LocalPlayer("me");
		var toClient = type("client_to_client");
		var both = type("client_both");
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(toClient, (p, c) -> { log.add(c.player() == local); c.send(p); });
		CustomPayloadRegistry.INSTANCE.clientboundPlay().register(both, (p, c) -> {});
		CustomPayloadRegistry.INSTANCE.serverboundPlay().register(both, (p, c) -> {});
		RegisterClientPayloadHandlersEvent e = mod(new RegisterClientPayloadHandlersEvent());
		// A payload that travels both ways goes through the common initializer's bidirectional
		// registration, so it is absent from this client event.
		assertFalse(e.has(both.type()));
		P payload = new P(toClient.type(), "hi");
		// The handler logs the player match and echoes the payload back through the local
		// connection.
		e.receive(payload, local.connection, local);
		assertEquals(List.of(payload), local.connection.getSent());

		ClientTickEvents.CLIENT_TICK_START.listen(m -> log.add(m == mc));
		ClientTickEvents.CLIENT_TICK_END.listen(m -> log.add(m == mc ? "end" : m));
		ClientPlayerEvents.JOIN.listen(() -> log.add("join"));
		ClientPlayerEvents.LEAVE.listen(() -> log.add("leave"));
		game(new ClientTickEvent.Pre());
		game(new ClientTickEvent.Post());
		game(new ClientPlayerNetworkEvent.LoggingIn());
		game(new ClientPlayerNetworkEvent.LoggingOut());
		// One client tick logs true then "end", followed by the join and leave markers.
		assertEquals(List.of(true, true, "end", "join", "leave"), log);
	}

	@Test
	void loaderUtilReadsFmlAndTheRunningServer() {
		// Set up as the launcher would before anything asks, since the brand getter is picked once.
		FMLLoader.setVersionInfo(new VersionInfo("1.21.10"));
		FMLPaths.loadAbsolutePaths(Path.of("game"));
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
		FMLEnvironment.production = false;
		ModList.of(List.of(new ModContainer("my_mod")));
		// The version comes from FML while the built-against value is fixed; the paths resolve
		// under "game", and production false with a dedicated-server dist makes both flags true.
		assertEquals(List.of("1.21.10", "1.21.11", Path.of("game/config").toAbsolutePath(), Path.of("game/mods").toAbsolutePath(), true, true),
				List.of(LoaderUtil.getMinecraftVersion(), LoaderUtil.getBuiltAgainst(), LoaderUtil.getConfigDir(), LoaderUtil.getModsDir(),
						LoaderUtil.isDevelopmentEnvironment(), LoaderUtil.isDedicatedServer()));
		// The one-argument form finds the loaded my_mod from "my-mod".
		assertTrue(LoaderUtil.isModLoaded("my-mod"));
		// The two-argument form checks only the second id, and "my-mod" is not a loaded id, so the
		// result is false.
		assertFalse(LoaderUtil.isModLoaded("my_mod", "my-mod"));
		// With no current server, the port is -1, epoll is false, and the dedicated-server brand
		// getter returns null.
		assertEquals(Arrays.asList(-1, false, null), Arrays.asList(LoaderUtil.getVanillaServerPort(), LoaderUtil.isEpollEnabled(), LoaderUtil.getLoaderName()));
		DedicatedServer server = new DedicatedServer();
		server.setPort(25565);
		server.setUseNativeTransport(true);
		server.setServerModName("neoforge");
		// From here on this server is the current one, so its port, transport setting and mod name
		// are reported.
		ServerLifecycleHooks.handleServerAboutToStart(server);
		assertEquals(List.of(25565, true, "neoforge"), List.of(LoaderUtil.getVanillaServerPort(), LoaderUtil.isEpollEnabled(), LoaderUtil.getLoaderName()));
		ServerLifecycleHooks.handleServerStopped(server);
		// Once the server has stopped, no server is current and the brand is null again.
		assertNull(LoaderUtil.getLoaderName());
	}
}
