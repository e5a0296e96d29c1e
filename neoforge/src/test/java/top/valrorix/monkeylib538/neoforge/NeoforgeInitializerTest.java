package top.valrorix.monkeylib538.neoforge;

import static org.junit.jupiter.api.Assertions.*;
import static top.valrorix.monkeylib538.neoforge.Host.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents;
import top.valrorix.monkeylib538.common.api.network.CustomPayloadRegistry;
import top.valrorix.monkeylib538.common.api.network.PayloadContext;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentRegistry;
import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.ClientTickEvents;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.LevelTickEvents;
import top.valrorix.monkeylib538.neoforge.impl.attachment.MonkeyAttachmentImpl;

class NeoforgeInitializerTest {
    final List<Object> log = new ArrayList<>();

    @Test
    void n1CommonInitializerBridgesEveryEvent() {
        MonkeyAttachment<String> att = MonkeyAttachmentRegistry.register(id("n1"), () -> "", b -> {});
        Registry<AttachmentType<?>> types = new Registry<>(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
        mod(new RegisterEvent(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, types));
        assertEquals(id("n1"), types.getResourceKey(MonkeyAttachmentImpl.get(att)).orElseThrow().identifier());

        // Per-tab handlers run before MODIFY_ALL_ENTRIES on the same entries.
        Item anchor = new Item(), a = new Item(), b = new Item();
        CreativeModeTab tab = CreativeModeTab.builder().displayItems((p, o) -> o.accept(anchor)).build();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("n1"));
        CreativeTabApi.modifyEntries(key).listen(e -> e.addAfter(anchor, a));
        CreativeTabApi.MODIFY_ALL_ENTRIES.listen((g, e) -> { if (g == tab) e.addBefore(a, b); });
        assertEquals(List.of(anchor, b, a), mod(new BuildCreativeModeTabContentsEvent(tab, key)).getParentEntries().stream().map(ItemStack::getItem).toList());

        CommandRegistrationApi.registerCommand(new LiteralCommandNode<>("n1"));
        assertNotNull(game(new RegisterCommandsEvent(new CommandDispatcher<>())).getDispatcher().getRoot().getChild("n1"));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        ServerPlayer p1 = new ServerPlayer("p1"), p2 = new ServerPlayer("p2");
        server.getPlayerList().getPlayers().addAll(List.of(p1, p2));
        ServerLifecycleEvents.STARTING.listen(() -> log.add(MonkeyLib538Initializer.getServer() == server));
        ServerLifecycleEvents.STARTED.listen(() -> log.add("started"));
        ServerLifecycleEvents.STOPPING.listen(() -> log.add("stopping"));
        ServerLifecycleEvents.STOPPED.listen(() -> log.add("stopped"));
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
        game(new ServerTickEvent.Pre(server));
        game(new LevelTickEvent.Pre(level));
        game(new LevelTickEvent.Post(level));
        game(new ServerTickEvent.Post(server));
        game(new PlayerEvent.PlayerLoggedInEvent(p1));
        game(new PlayerEvent.PlayerLoggedOutEvent(p1));
        game(new ServerStoppingEvent(server));
        game(new ServerStoppedEvent(server));
        assertEquals(List.of(true, "started", "p1false", "p2false", "p2true", true, true, true, true, "join p1", "leave p1", "stopping", "stopped"), log);

        // One direction: playToServer or playToClient; both ways: one playBidirectional (a second registration would throw).
        var toServer = type("n1s");
        var toClient = type("n1c");
        var both = type("n1b");
        CustomPayloadRegistry.INSTANCE.serverboundPlay().register(toServer, (p, c) -> {});
        CustomPayloadRegistry.INSTANCE.clientboundPlay().register(toClient, (p, c) -> {});
        CustomPayloadRegistry.INSTANCE.serverboundPlay().register(both, (p, c) -> {});
        CustomPayloadRegistry.INSTANCE.clientboundPlay().register(both, (p, c) -> {});
        PayloadRegistrar r = mod(new RegisterPayloadHandlersEvent()).registrar("67");
        assertEquals(List.of(true, false, false, true, true, true), List.of(r.canReceive(true, toServer.type()), r.canReceive(false, toServer.type()),
                r.canReceive(true, toClient.type()), r.canReceive(false, toClient.type()), r.canReceive(true, both.type()), r.canReceive(false, both.type())));
    }

    @Test
    void n2ClientInitializerBridgesEveryEvent() {
        Minecraft mc = new Minecraft();
        LocalPlayer local = new LocalPlayer("me");
        var toClient = type("n2c");
        var both = type("n2b");
        CustomPayloadRegistry.INSTANCE.clientboundPlay().register(toClient, (p, c) -> { log.add(c.player() == local); c.send(p); });
        CustomPayloadRegistry.INSTANCE.clientboundPlay().register(both, (p, c) -> {});
        CustomPayloadRegistry.INSTANCE.serverboundPlay().register(both, (p, c) -> {});
        RegisterClientPayloadHandlersEvent e = mod(new RegisterClientPayloadHandlersEvent());
        assertFalse(e.has(both.type()));
        P payload = new P(toClient.type(), "hi");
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
        assertEquals(List.of(true, true, "end", "join", "leave"), log);
    }
}
