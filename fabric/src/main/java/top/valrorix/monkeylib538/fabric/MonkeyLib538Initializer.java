/*
 * Fabric entry point that connects Fabric API events to this library's loader-neutral event
 * objects. onInitialize runs the common initialization first, then registers one Fabric listener
 * per event, and each listener forwards its arguments to the matching library event's invoker. The
 * server lifecycle listeners also keep the running server in a static field, which getServer and
 * getDedicatedServer read. Creative tab output is wrapped once per tab and handed first to
 * listeners keyed to that tab, then to the global listeners.
 */
package top.valrorix.monkeylib538.fabric;

import eu.pb4.polymer.core.api.item.PolymerCreativeModeTabUtils;

import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.fabric.impl.creativetab.FabricCreativeTabEntries;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.LevelTickEvents;
import top.valrorix.monkeylib538.modded.impl.creativetab.ItemGroupApiImpl;
import top.valrorix.offsetutils538.api.event.Event;

public final class MonkeyLib538Initializer implements ModInitializer {

    @Override
    @SuppressWarnings("deprecation")
    public void onInitialize() {

        // Runs before any Fabric listener is registered, so common setup has finished by the time
        // a forwarded event can fire.
        MonkeyLib538Common.initialize();

        // Every node returned by CommandRegistrationApi is attached directly under the dispatcher
        // root each time Fabric fires this callback.
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, buildContext, environment) -> CommandRegistrationApi.getCommands().forEach(dispatcher.getRoot()::addChild)
        );

        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((creativeModeTab, output) -> {
            final CreativeTabApi.MonkeyCreativeTabEntries entries = new FabricCreativeTabEntries(output);

            // The tab's key comes from the built-in registry. When that lookup is empty and
            // polymer-core is loaded, it falls back to Polymer's key. If neither gives a key,
            // orElseThrow throws NoSuchElementException.
            final Event<CreativeTabApi.ModifyEntries> specificEntriesEvent = ItemGroupApiImpl.getModifyEntries(
                    BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(creativeModeTab).or(
                            () -> Optional.ofNullable(POLYMER_COMPAT ? PolymerCreativeModeTabUtils.getKey(creativeModeTab) : null)
                    ).orElseThrow()
            );
            // getModifyEntries can return null, so a tab with no event of its own skips straight
            // to the global event.
            if (specificEntriesEvent != null) specificEntriesEvent.getInvoker().modify(entries);
            // Both events write to the same entries wrapper, so global listeners see what the
            // tab-specific listeners already added.
            CreativeTabApi.MODIFY_ALL_ENTRIES.getInvoker().modify(creativeModeTab, entries);
        });

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // Stored before the STARTING listeners run, so they can already reach the server
            // through getServer.
            minecraftServer = server;
            ServerLifecycleEvents.STARTING.getInvoker().run();
        });
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> ServerLifecycleEvents.STARTED.getInvoker().run());
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING.register(server -> ServerLifecycleEvents.STOPPING.getInvoker().run());
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            ServerLifecycleEvents.STOPPED.getInvoker().run();
            // Cleared after the STOPPED listeners run, so they still reach the server; after that it is null.
            minecraftServer = null;
        });

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> {
            ServerLifecycleEvents.SYNC_DATA_PACKS.getInvoker().onSyncDataPacks(player, joined);
        });

        // The four tick bridges pass the server or level through unchanged, keeping start and end
        // order as Fabric fires them.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_SERVER_TICK.register(server -> ServerTickEvents.SERVER_TICK_START.getInvoker().onServerTickStart(server));
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> ServerTickEvents.SERVER_TICK_END.getInvoker().onServerTickEnd(server));
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_LEVEL_TICK.register(level -> LevelTickEvents.LEVEL_TICK_START.getInvoker().onLevelTickStart(level));
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_LEVEL_TICK.register(level -> LevelTickEvents.LEVEL_TICK_END.getInvoker().onLevelTickEnd(level));

        ServerPlayerEvents.JOIN.register(player -> PlayerEvents.JOIN.getInvoker().join(player));
        ServerPlayerEvents.LEAVE.register(player -> PlayerEvents.LEAVE.getInvoker().leave(player));
    }

    /**
     * Evaluated once when the class initializes, which happens before onInitialize runs, so the
     * creative tab lambda reads a fixed value.
     */
    private static final boolean POLYMER_COMPAT = FabricLoader.getInstance().isModLoaded("polymer-core");
    /**
     * Written only by the SERVER_STARTING and SERVER_STOPPED callbacks above.
     */
    private static @Nullable MinecraftServer minecraftServer = null;

    /**
     * Null until a SERVER_STARTING callback and again once that server has stopped.
     */
    public static @Nullable MinecraftServer getServer() {
        return minecraftServer;
    }

    public static @Nullable DedicatedServer getDedicatedServer() {
        // Returns null for a non-dedicated server as well as when no server is stored.
        return minecraftServer instanceof DedicatedServer dedicatedServer ? dedicatedServer : null;
    }
}
