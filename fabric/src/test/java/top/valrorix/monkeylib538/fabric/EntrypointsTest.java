package top.valrorix.monkeylib538.fabric;

import static net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.*;
import static org.junit.jupiter.api.Assertions.*;
import static top.valrorix.monkeylib538.fabric.Host.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;

import eu.pb4.polymer.core.api.item.PolymerCreativeModeTabUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.ClientTickEvents;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.LevelTickEvents;

class EntrypointsTest {
    final List<Object> log = new ArrayList<>();

    @Test
    void mainEntrypointBridgesServerEvents() {
        start();
        CommandRegistrationApi.registerCommand(new LiteralCommandNode<>("monkey"));
        final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.ALL);
        assertNotNull(dispatcher.getRoot().getChild("monkey"));

        final Item a = new Item(), b = new Item(), c = new Item(), d = new Item(), e = new Item();
        final CreativeModeTab tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("tab"), CreativeModeTab.builder().displayItems((p, o) -> {
            o.accept(a);
            o.accept(b);
        }).build());
        CreativeTabApi.modifyEntries(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("tab"))).listen(entries -> {
            log.add("tab");
            entries.addAfter(a, c);
            entries.addBefore(a, d);
            entries.add(e);
        });
        CreativeTabApi.MODIFY_ALL_ENTRIES.listen((t, entries) -> log.add(t == tab ? "all" : t));
        fill(tab);
        assertEquals(List.of(d, a, c, b, e), items(tab.getDisplayItems()));
        assertEquals(List.of(d, a, c, b, e), items(tab.getSearchTabDisplayItems()));
        assertEquals(List.of("tab", "all"), log);

        log.clear();
        ServerLifecycleEvents.STARTING.listen(() -> log.add(Arrays.asList("starting", MonkeyLib538Initializer.getServer(), MonkeyLib538Initializer.getDedicatedServer())));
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
        final DedicatedServer server = new DedicatedServer();
        final MinecraftServer integrated = new MinecraftServer();
        final ServerLevel level = new ServerLevel(server);
        final ServerPlayer player = new ServerPlayer("Alex");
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
        SERVER_STARTING.invoker().onServerStarting(integrated);
        assertEquals(List.of(List.of("starting", server, server), "started", List.of(player, true), List.of("tick", server), List.of("tick", level),
                List.of("tock", level), List.of("tock", server), List.of("join", player), List.of("leave", player), "stopping", "stopped",
                Arrays.asList("starting", integrated, null)), log);
    }

    @Test
    void tabsAreFoundByTheirRegistryOrPolymerKey() {
        start();
        final Item x = new Item(), y = new Item();
        final CreativeModeTab polymer = CreativeModeTab.builder().build(), plain = CreativeModeTab.builder().build();
        PolymerCreativeModeTabUtils.registerPolymerCreativeModeTab(id("polymer"), polymer);
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("plain"), plain);
        CreativeTabApi.modifyEntries(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("polymer"))).listen(entries -> entries.add(x));
        CreativeTabApi.MODIFY_ALL_ENTRIES.listen((t, entries) -> {
            if (t == plain) entries.add(y);
        });
        fill(polymer);
        fill(plain);
        assertEquals(List.of(x), items(polymer.getDisplayItems()));
        assertEquals(List.of(y), items(plain.getDisplayItems()));
        assertThrows(NoSuchElementException.class, () -> fill(CreativeModeTab.builder().build()));
    }

    @Test
    void clientEntrypointBridgesClientEvents() {
        start();
        ClientTickEvents.CLIENT_TICK_START.listen(client -> log.add(List.of("tick", client)));
        ClientTickEvents.CLIENT_TICK_END.listen(client -> log.add(List.of("tock", client)));
        ClientPlayerEvents.JOIN.listen(() -> log.add("join"));
        ClientPlayerEvents.LEAVE.listen(() -> log.add("leave"));
        final Minecraft client = new Minecraft();
        final ClientPacketListener connection = new ClientPacketListener();
        START_CLIENT_TICK.invoker().onStartTick(client);
        END_CLIENT_TICK.invoker().onEndTick(client);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection::send, client);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
        assertEquals(List.of(List.of("tick", client), List.of("tock", client), "join", "leave"), log);
    }
}
