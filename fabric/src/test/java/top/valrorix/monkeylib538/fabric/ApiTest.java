package top.valrorix.monkeylib538.fabric;

import static org.junit.jupiter.api.Assertions.*;
import static top.valrorix.monkeylib538.fabric.Host.*;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.api.network.CustomPayloadRegistry;
import top.valrorix.monkeylib538.common.api.network.PacketSendingApi;
import top.valrorix.monkeylib538.common.api.resource.DatapackRegistry;
import top.valrorix.monkeylib538.common.api.text.MessageSendingApi;
import top.valrorix.monkeylib538.common.api.text.MonkeyText;
import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;
import top.valrorix.monkeylib538.fabric.impl.attachment.MonkeyAttachmentImpl;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentRegistry;
import top.valrorix.monkeylib538.modded.api.block.BlockPropertiesApi;
import top.valrorix.monkeylib538.modded.api.block.entity.BlockEntityTypeBuilder;
import top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry;
import top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi;
import top.valrorix.monkeylib538.modded.api.client.renderer.blockentity.BlockEntityRendererRegistry;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.ModdedLifecycleApi;
import top.valrorix.monkeylib538.modded.api.menu.MenuTypeApi;
import top.valrorix.monkeylib538.modded.api.menu.MonkeyMenuProvider;
import top.valrorix.monkeylib538.modded.api.resource.MonkeyReloadListener;
import top.valrorix.monkeylib538.modded.api.resource.ServerReloadListenerRegistry;
import top.valrorix.monkeylib538.modded.api.server.ServerProvider;

class ApiTest {
    static final StreamCodec<FriendlyByteBuf, String> UTF = codec(FriendlyByteBuf::readUtf, FriendlyByteBuf::writeUtf);
    static final PreparableReloadListener.StateKey<String> KEY = new PreparableReloadListener.StateKey<>();
    final List<Object> log = new ArrayList<>();

    record Msg(CustomPacketPayload.Type<Msg> type, int n) implements CustomPacketPayload {
        static CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, Msg> of(String path) {
            final CustomPacketPayload.Type<Msg> type = new CustomPacketPayload.Type<>(id(path));
            return new CustomPacketPayload.TypeAndCodec<>(type, codec(buf -> new Msg(type, buf.readInt()), (buf, msg) -> buf.writeInt(msg.n)));
        }
    }

    static final class Box extends AbstractContainerMenu {
        final List<Object> made;

        Box(int containerId, Inventory inventory, String data) {
            super(null, containerId);
            this.made = List.of(containerId, inventory, data);
        }
    }

    static final class BoxScreen extends Screen implements MenuAccess<Box> {
        final Box menu;

        BoxScreen(Box menu, Inventory inventory, Component title) {
            super(title);
            this.menu = menu;
        }

        public Box getMenu() {
            return this.menu;
        }
    }

    @Test
    void attachments() {
        final Codec<String> codec = new Codec<>() {
        };
        final MonkeyAttachment<String> attachment = MonkeyAttachmentRegistry.register(id("note"), () -> "new", builder -> builder.persistent(codec).copyOnDeath().syncWith(UTF));
        final AttachmentType<String> type = MonkeyAttachmentImpl.get(attachment);
        assertEquals(Arrays.asList("new", codec, true, UTF), Arrays.asList(type.initializer().get(), type.persistenceCodec(), type.copyOnDeath(), type.syncCodec()));
        attach(MonkeyAttachmentApi.ENTITY, new Entity(), attachment);
        attach(MonkeyAttachmentApi.BLOCK_ENTITY, new BlockEntity(null, null, null), attachment);
        attach(MonkeyAttachmentApi.SERVER_LEVEL, new ServerLevel(new MinecraftServer()), attachment);
        attach(MonkeyAttachmentApi.CHUNK_ACCESS, new ChunkAccess(), attachment);
    }

    static <T> void attach(MonkeyAttachmentApi.Api<T> api, T target, MonkeyAttachment<String> attachment) {
        final List<String> changes = new ArrayList<>();
        api.onAttachmentChanged(target, attachment).listen((oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        assertEquals(Arrays.asList(false, null, "else", false), Arrays.asList(api.hasAttachment(target, attachment), api.getAttachmentOrNull(target, attachment),
                api.getAttachmentOrElse(target, attachment, () -> "else"), api.hasAttachment(target, attachment)));
        assertEquals(List.of("new", true, "new", "a", "ab"), List.of(api.getAttachment(target, attachment), api.hasAttachment(target, attachment),
                api.setAttachment(target, attachment, "a"), api.modifyAttachment(target, attachment, value -> value + "b"), api.removeAttachment(target, attachment)));
        assertNull(api.getAttachmentOrNull(target, attachment));
        assertEquals(List.of("null>new", "new>a", "a>ab", "ab>null"), changes);
    }

    @Test
    void creativeTabBuilder() {
        final Item a = new Item(), b = new Item(), c = new Item(), d = new Item(), e = new Item(), f = new Item();
        final ItemStack icon = new ItemStack(a);
        final CreativeModeTab tab = CreativeTabApi.builder().title(Component.literal("Tab")).icon(() -> icon).displayItems((parameters, output) -> {
            output.accept(new ItemStack(a));
            output.accept(new ItemStack(b), CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.SEARCH_TAB_ONLY);
            output.accept(c);
            output.accept(d, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.PARENT_TAB_ONLY);
            output.acceptAll(List.of(new ItemStack(e)));
            output.acceptAll(List.of(new ItemStack(f)), CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.SEARCH_TAB_ONLY);
        }).alignedRight().hideTitle().noScrollBar().backgroundTexture(id("bg")).build();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        assertEquals(List.of(a, c, d, e), items(tab.getDisplayItems()));
        assertEquals(List.of(a, b, c, e, f), items(tab.getSearchTabDisplayItems()));
        assertEquals(Arrays.asList("Tab", icon, true, false, false, id("bg")), Arrays.asList(tab.getDisplayName().getString(), tab.getIconItem(),
                tab.isAlignedRight(), tab.showTitle(), tab.canScroll(), tab.getBackgroundTexture()));
        final PlaceholderText text = PlaceholderText.Parser.Builder.Provider.INSTANCE.create().customVanillaPlaceholders(Component::literal).build().parse("By %Polly%");
        assertEquals("By Polly", CreativeTabApi.builder().title(text).build().getDisplayName().getString());
        assertEquals("Monkey", CreativeTabApi.builder().title((MonkeyText) () -> Component.literal("Monkey")).build().getDisplayName().getString());
    }

    @Test
    void blockEntityTypeBuilder() {
        final Block[] blocks = {new Block(BlockBehaviour.Properties.of()), new Block(BlockBehaviour.Properties.of()), new Block(BlockBehaviour.Properties.of()),
                new Block(BlockBehaviour.Properties.of()), new Block(BlockBehaviour.Properties.of())};
        final BlockEntityType<BlockEntity> type = BlockEntityTypeBuilder.create((pos, state) -> new BlockEntity(null, pos, state), blocks[0])
                .addBlock(blocks[1]).addBlocks(blocks[2]).addBlocks(List.of(blocks[3])).setOnlyOpCanSetNbt(true).build();
        assertEquals(List.of(true, true, true, true, false), Arrays.stream(blocks).map(block -> type.isValid(block.defaultBlockState())).toList());
        assertTrue(type.onlyOpCanSetNbt());
        assertEquals(new BlockPos(1, 2, 3), type.create(new BlockPos(1, 2, 3), blocks[0].defaultBlockState()).getBlockPos());
        assertFalse(BlockEntityTypeBuilder.create((pos, state) -> new BlockEntity(null, pos, state)).build().onlyOpCanSetNbt());
    }

    @Test
    @SuppressWarnings("unchecked")
    void menus() {
        final ServerPlayer player = new ServerPlayer("Alex");
        final Inventory inventory = new Inventory(player);
        final ExtendedMenuType<Box, String> type = (ExtendedMenuType<Box, String>) MenuTypeApi.create(Box::new, UTF);
        final ExtendedMenuProvider<String> provider = (ExtendedMenuProvider<String>) MonkeyMenuProvider.asMenuProvider(new MonkeyMenuProvider<String>() {
            public String getScreenOpeningData() {
                return "data";
            }

            public Component getDisplayName() {
                return Component.literal("Chest");
            }

            public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player p) {
                return new Box(containerId, inv, p.getName().getString());
            }

            public boolean shouldCloseCurrentScreen() {
                return false;
            }
        });
        final RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        type.getStreamCodec().encode(buffer, provider.getScreenOpeningData(player));
        final Box menu = type.create(7, inventory, type.getStreamCodec().decode(buffer));
        assertEquals(List.of(List.of(7, inventory, "data"), "Chest", false, List.of(4, inventory, "Alex")),
                List.of(menu.made, provider.getDisplayName().getString(), provider.shouldCloseCurrentScreen(), ((Box) provider.createMenu(4, inventory, player)).made));
        MenuScreenRegistry.register(type, BoxScreen::new);
        final BoxScreen screen = (BoxScreen) MenuScreens.getConstructor(type).create(menu, inventory, Component.literal("Title"));
        assertEquals(List.of(menu, "Title"), List.of(screen.getMenu(), screen.getTitle().getString()));
    }

    @Test
    void keyMappingsAndRenderers() {
        final KeyMapping.Category category = KeyMappingApi.registerCategory(id("keys"));
        final KeyMapping key = KeyMappingApi.register(new KeyMapping("key.monkey", 77, category));
        assertEquals(List.of(id("keys"), true, true, category), List.of(category.id(), KeyMapping.Category.SORT_ORDER.contains(category), KeyMappingHelper.KEY_MAPPINGS.contains(key), key.getCategory()));
        final BlockEntityType<BlockEntity> type = BlockEntityTypeBuilder.create((pos, state) -> new BlockEntity(null, pos, state)).build();
        final BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> renderer = context -> new BlockEntityRenderer<>() {
        };
        BlockEntityRendererRegistry.register(type, renderer);
        assertSame(renderer, BlockEntityRenderers.PROVIDERS.get(type));
    }

    @Test
    void payloads() {
        final var up = Msg.of("up");
        final var down = Msg.of("down");
        CustomPayloadRegistry.INSTANCE.serverboundPlay().register(up, (msg, context) -> {
            log.add(List.of(msg.n, context.player(), context.server()));
            context.send(new Msg(down.type(), msg.n + 1));
        });
        CustomPayloadRegistry.INSTANCE.clientboundPlay().register(down, (msg, context) -> {
            log.add(List.of(msg.n, context.player()));
            context.send(new Msg(up.type(), msg.n + 1));
        });
        final DedicatedServer server = server(new DedicatedServer());
        final ServerPlayer alex = new ServerPlayer("Alex"), bo = new ServerPlayer("Bo");
        final Minecraft client = new Minecraft();
        client.player = new LocalPlayer("Me");
        ServerPlayNetworking.receive(server, alex, new Msg(up.type(), 1));
        ClientPlayNetworking.receive(new Msg(down.type(), 5));
        assertEquals(List.of(List.of(1, alex, server), List.of(5, client.player)), log);

        final ServerLevel level = new ServerLevel(server);
        level.players().add(bo);
        server.getPlayerList().getPlayers().addAll(List.of(alex, bo));
        final Msg msg = new Msg(down.type(), 9);
        PacketSendingApi.ServerPlayApi.INSTANCE.send(alex, msg);
        PacketSendingApi.ServerPlayApi.INSTANCE.send(level, new Msg(down.type(), 8));
        PacketSendingApi.ServerPlayApi.INSTANCE.send(new ServerLevel(server), new Msg(down.type(), 0));
        PacketSendingApi.ServerPlayApi.INSTANCE.send(new Msg(down.type(), 7));
        PacketSendingApi.ClientPlayApi.INSTANCE.send(new Msg(up.type(), 3));
        assertEquals(List.of(new Msg(down.type(), 2), msg, new Msg(down.type(), 7)), alex.connection.getSent());
        assertEquals(List.of(new Msg(down.type(), 8), new Msg(down.type(), 7)), bo.connection.getSent());
        assertEquals(List.of(new Msg(up.type(), 6), new Msg(up.type(), 3)), client.player.connection.getSent());
    }

    @Test
    void builtinDatapacks() {
        for (DatapackRegistry.ActivationType activation : DatapackRegistry.ActivationType.values()) {
            DatapackRegistry.registerBuiltinPack(id(activation.name().toLowerCase()), Component.literal(activation.name()), activation);
        }
        assertEquals(List.of(PackActivationType.NORMAL, PackActivationType.DEFAULT_ENABLED, PackActivationType.ALWAYS_ENABLED),
                ResourceLoader.BUILTIN_PACKS.stream().map(ResourceLoader.BuiltinPack::activationType).toList());
        assertEquals(List.of(id("default_disabled"), "monkeylib538", "DEFAULT_DISABLED"), List.of(ResourceLoader.BUILTIN_PACKS.get(0).id(),
                ResourceLoader.BUILTIN_PACKS.get(0).container().getMetadata().getId(), ResourceLoader.BUILTIN_PACKS.get(0).name().getString()));
        assertThrows(IllegalArgumentException.class, () -> DatapackRegistry.registerBuiltinPack(Identifier.fromNamespaceAndPath("nomod", "pack"),
                Component.literal("Pack"), DatapackRegistry.ActivationType.DEFAULT_ENABLED));
        assertEquals(3, ResourceLoader.BUILTIN_PACKS.size());
    }

    @Test
    void reloadListeners() {
        final HolderLookup.Provider registries = new HolderLookup.Provider() {
        };
        ServerReloadListenerRegistry.register(id("vanilla"), (PreparableReloadListener) (state, taskExecutor, barrier, reloadExecutor) -> {
            log.add(state.get(KEY));
            return CompletableFuture.completedFuture(null);
        });
        ServerReloadListenerRegistry.register(id("monkey"), new MonkeyReloadListener() {
            public CompletableFuture<Void> reload(PreparableReloadListener.SharedState state, Executor taskExecutor, PreparableReloadListener.PreparationBarrier barrier, Executor reloadExecutor, HolderLookup.Provider lookup) {
                log.add(List.of(state.get(KEY), lookup));
                return CompletableFuture.completedFuture(null);
            }

            public void prepareSharedState(PreparableReloadListener.SharedState state) {
                state.set(KEY, "prepared");
            }
        });
        ResourceLoader.get(PackType.SERVER_DATA).reload(registries);
        assertEquals(List.of("prepared", List.of("prepared", registries)), log);
    }

    @Test
    void serverProvider() {
        final DedicatedServer dedicated = server(new DedicatedServer());
        assertSame(dedicated, ServerProvider.getServer());
        server(new MinecraftServer());
        assertNull(ServerProvider.getServer());
    }

    @Test
    void messages() {
        final MinecraftServer server = server(new MinecraftServer());
        final ServerPlayer a = new ServerPlayer("A"), b = new ServerPlayer("B"), c = new ServerPlayer("C");
        server.getPlayerList().getPlayers().addAll(List.of(a, b, c));
        MessageSendingApi.sendMessagesToServerPlayers(List.of("x", "y"), (message, player) -> Component.literal(message + player.getName().getString()), player -> player != b);
        final List<String> messages = new ArrayList<>(List.of("hi"));
        MessageSendingApi.sendMessagesToServerPlayersOnJoin(() -> messages, (message, player) -> Component.literal(message), player -> player != b);
        final Consumer<ServerPlayer> join = player -> ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, player.connection::send, server);
        join.accept(a);
        messages.add("again");
        join.accept(c);
        join.accept(b);
        assertEquals(List.of(List.of("xA", "yA", "hi"), List.of(), List.of("xC", "yC", "hi", "again")),
                List.of(a, b, c).stream().map(player -> player.getSystemMessages().stream().map(Component::getString).toList()).toList());
    }

    @Test
    void placeholderText() {
        final PlaceholderText text = PlaceholderText.Parser.Builder.Provider.INSTANCE.create().serverPlaceholders()
                .customVanillaPlaceholders(key -> Component.literal(key.toUpperCase())).build().parse("%player:name% has %coins%");
        final ServerPlayer alex = new ServerPlayer("Alex");
        assertEquals(List.of("%player:name% has COINS", "Alex has COINS", "Alex has COINS"),
                List.of(text.parse().getString(), text.parse(alex).getString(), text.parse(new CommandSourceStack(alex)).getString()));
    }

    @Test
    void lifecycleApiAndBlockProperties() {
        ModdedLifecycleApi.onMiscSetup(() -> log.add("setup"));
        ModdedLifecycleApi.onRegister(Registries.BLOCK, () -> log.add("block"));
        assertEquals(List.of("setup", "block"), log);
        final Block glowing = new Block(BlockPropertiesApi.emissiveRendering(BlockBehaviour.Properties.of(), log::add));
        final Block dark = new Block(BlockPropertiesApi.emissiveRendering(BlockBehaviour.Properties.of(), state -> false));
        assertEquals(List.of(true, false), List.of(glowing.defaultBlockState().emissiveRendering(null, null), dark.defaultBlockState().emissiveRendering(null, null)));
        assertEquals(List.of("setup", "block", glowing.defaultBlockState()), log);
    }
}
