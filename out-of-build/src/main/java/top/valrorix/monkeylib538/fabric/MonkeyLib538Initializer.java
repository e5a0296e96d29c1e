/*
 * Runs once at mod initialization to set up the shared library, then links Fabric server-side
 * callbacks to the library's common and modded events. It adds the library's commands to the
 * command tree and passes creative tab contents to per-tab and global listeners. It also forwards
 * server lifecycle, data pack sync, server and level tick, and player join and leave callbacks.
 * The server being run is kept in one static field, which the two static getters read.
 */
package top.valrorix.monkeylib538.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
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
    
    /**
     * Assigned when a server is starting and cleared once it has stopped. It is null before the
     * first start.
     */
    private static @Nullable MinecraftServer minecraftServer = null;

    @Override
    public void onInitialize() {
        MonkeyLib538Common.initialize();

        // On each callback every command from CommandRegistrationApi.getCommands becomes a child
        // of the dispatcher root, which makes it a top-level command. Registry access and
        // environment are not used.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> CommandRegistrationApi.getCommands()
                .forEach(command -> dispatcher.getRoot().addChild(command)));

        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((creativeTab, entriesWrapper) -> {
            // One wrapper is built per tab callback. Both the per-tab and the global listeners
            // write through it into the same Fabric entries.
            CreativeTabApi.MonkeyCreativeTabEntries entries = new FabricCreativeTabEntries(entriesWrapper);

            // orElseThrow throws if the tab has no key in the creative tab registry. A null result
            // means no per-tab event exists for that key, and then only the global event fires.
            Event<CreativeTabApi.ModifyEntries> specificEntriesEvent = ItemGroupApiImpl.getModifyEntries(BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(creativeTab).orElseThrow());
            if (specificEntriesEvent != null)
                specificEntriesEvent.getInvoker().modify(entries);

            // The global event fires after any per-tab listeners and also gets the tab itself, so
            // it can choose tabs on its own.
            CreativeTabApi.MODIFY_ALL_ENTRIES.getInvoker().modify(creativeTab, entries);
        });

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTING.register(startingServer -> {
            // The field is set before the STARTING listeners run, so getServer already returns
            // this server inside them.
            minecraftServer = startingServer;
            ServerLifecycleEvents.STARTING.getInvoker().run();
        });
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> ServerLifecycleEvents.STARTED.getInvoker().run());
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING.register(server -> ServerLifecycleEvents.STOPPING.getInvoker().run());
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            ServerLifecycleEvents.STOPPED.getInvoker().run();
            // Cleared after the STOPPED listeners run, so they still reach the server; after that it is null.
            minecraftServer = null;
        });

        // The player and the joined flag from Fabric are passed on unchanged to SYNC_DATA_PACKS
        // listeners.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> ServerLifecycleEvents.SYNC_DATA_PACKS.getInvoker().onSyncDataPacks(player, joined));

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_SERVER_TICK.register(server -> ServerTickEvents.SERVER_TICK_START.getInvoker().onServerTickStart(server));
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> ServerTickEvents.SERVER_TICK_END.getInvoker().onServerTickEnd(server));

        // Level tick events get the level Fabric is ticking, once per level each tick, while
        // server tick events get the server.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_LEVEL_TICK.register(level -> LevelTickEvents.LEVEL_TICK_START.getInvoker().onLevelTickStart(level));
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_LEVEL_TICK.register(level -> LevelTickEvents.LEVEL_TICK_END.getInvoker().onLevelTickEnd(level));

        ServerPlayerEvents.JOIN.register(player -> PlayerEvents.JOIN.getInvoker().join(player));
        ServerPlayerEvents.LEAVE.register(player -> PlayerEvents.LEAVE.getInvoker().leave(player));
    }

    /**
     * Null until a server has started and again once it has stopped.
     */
    public static @Nullable MinecraftServer getServer() {
        return minecraftServer;
    }

    /**
     * Null while no server runs and also when the server is not a DedicatedServer, such as an
     * integrated one.
     */
    public static @Nullable DedicatedServer getDedicatedServer() {
        // The pattern match returns the same object, typed as DedicatedServer, and gives null for
        // any other server or none.
        return minecraftServer instanceof DedicatedServer dedicated ? dedicated : null;
    }
}
