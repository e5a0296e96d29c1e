/*
 * Runs a mod and a simulated game in one process to show MonkeyLib538's events being driven by
 * Fabric's own events. The mod's listeners go onto MonkeyLib538 events, and the game then fires
 * only Fabric events and vanilla calls. A line printed by a mod listener shows that the bridge
 * between the two worked. The order of calls matters: entrypoints first, then listeners, then the
 * game's events.
 */
package top.valrorix.monkeylib538.example.fabric;

import static net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.*;
import static top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents.*;
import static top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents.*;
import static top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.*;

// The host's part on Fabric: starts the entrypoints in fabric.mod.json, then fires the game's events.
public final class FabricExample {
	public static void main(String[] args) {
		var loader = FabricLoader.getInstance();
		// The entrypoints must start before any game event fires, since main never touches a
		// MonkeyLib538 event again after registering listeners.
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

		// A mod: each bridged event prints a line.
		Item banana = new Item();
		// The node is only stored in a list here. It reaches the dispatcher when the command
		// registration callback fires below.
		CommandRegistrationApi.registerCommand(new LiteralCommandNode<>("monkey"));
		// The listener must be added before the tab's output is modified below, or banana never
		// enters the tab.
		modifyEntries(FOOD_AND_DRINKS).listen(entries -> entries.add(banana));
		MODIFY_ALL_ENTRIES.listen((tab, entries) -> out("tab filled"));
		STARTING.listen(() -> out("server starting"));
		STARTED.listen(() -> out("server started"));
		STOPPING.listen(() -> out("server stopping"));
		STOPPED.listen(() -> out("server stopped"));
		SYNC_DATA_PACKS.listen((p, joined) -> out("data packs synced, joined " + joined));
		SERVER_TICK_START.listen(s -> out("server tick start"));
		SERVER_TICK_END.listen(s -> out("server tick end"));
		LevelTickEvents.LEVEL_TICK_START.listen(l -> out("level tick start"));
		LevelTickEvents.LEVEL_TICK_END.listen(l -> out("level tick end"));
		PlayerEvents.JOIN.listen(p -> out("player joined"));
		PlayerEvents.LEAVE.listen(p -> out("player left"));
		ClientTickEvents.CLIENT_TICK_START.listen(c -> out("client tick start"));
		ClientTickEvents.CLIENT_TICK_END.listen(c -> out("client tick end"));
		ClientPlayerEvents.JOIN.listen(() -> out("client joined"));
		ClientPlayerEvents.LEAVE.listen(() -> out("client left"));

		// The game.
		var dispatcher = new CommandDispatcher<CommandSourceStack>();
		// Only the dispatcher is real; the other two arguments are null here.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
		// getChild returns null if the node was not added, so getName would throw.
		out("command: " + dispatcher.getRoot().getChild("monkey").getName());
		// The tab is registered under the same key the mod listened on, so the per-tab event
		// matches it.
		var food = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, FOOD_AND_DRINKS.identifier(), CreativeModeTab.builder().build());
		CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(food, new FabricCreativeModeTabOutput(food.getDisplayItems(), food.getSearchTabDisplayItems()));
		// Prints true only when banana is the first display item.
		out("banana in tab " + (food.getDisplayItems().get(0).getItem() == banana));
		var server = new DedicatedServer();
		var level = new ServerLevel(server);
		var steve = new ServerPlayer("Steve");
		// These calls follow a server's life: start, one tick with a level tick nested inside the
		// server tick, a player joining, syncing and leaving, then shutdown. The printed lines
		// should appear in this same order.
		SERVER_STARTING.invoker().onServerStarting(server);
		SERVER_STARTED.invoker().onServerStarted(server);
		START_SERVER_TICK.invoker().onStartTick(server);
		START_LEVEL_TICK.invoker().onStartTick(level);
		END_LEVEL_TICK.invoker().onEndTick(level);
		END_SERVER_TICK.invoker().onEndTick(server);
		ServerPlayerEvents.JOIN.invoker().onJoin(steve);
		// True marks a sync caused by joining, so the mod prints "joined true".
		SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(steve, true);
		ServerPlayerEvents.LEAVE.invoker().onLeave(steve);
		SERVER_STOPPING.invoker().onServerStopping(server);
		SERVER_STOPPED.invoker().onServerStopped(server);
		var client = new Minecraft();
		var handler = new ClientPacketListener();
		START_CLIENT_TICK.invoker().onStartTick(client);
		END_CLIENT_TICK.invoker().onEndTick(client);
		// The listener's own send method is passed as the packet sender for the join event.
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler::send, client);
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
	}

	static void out(String line) {
		System.out.println(line);
	}
}
