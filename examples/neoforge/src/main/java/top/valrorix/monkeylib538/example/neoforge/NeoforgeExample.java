/*
 * Exercises the library's NeoForge bridge outside a running game. It passes one mod event bus and
 * container to both initializers, attaches printing listeners and registers a command, key
 * mapping, menu screen and payload. It then posts setup events to that bus and session events to
 * NeoForge's game bus, and prints whether each registration reached its event. Listeners must
 * exist before the posts, or nothing prints.
 */
package top.valrorix.monkeylib538.example.neoforge;

import static top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents.*;
import static top.valrorix.monkeylib538.common.api.network.CustomPayloadRegistry.INSTANCE;
import static top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents.*;
import static top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents.*;
import static top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi.*;
import static top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi.*;
import static top.valrorix.monkeylib538.modded.api.lifecycle.ModdedLifecycleApi.*;
import static top.valrorix.monkeylib538.modded.api.lifecycle.tick.ClientTickEvents.*;
import static top.valrorix.monkeylib538.modded.api.lifecycle.tick.LevelTickEvents.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.neoforge.*;

public class NeoforgeExample {
	/**
	 * Prints through toString on standard output; listeners below report only their event name,
	 * except SYNC_DATA_PACKS, which appends its second argument.
	 */
	static void say(Object o) { System.out.println(o); }

	public static void main(String[] args) {
		var mod = BusBuilder.builder().build();
		var c = new net.neoforged.fml.ModContainer("monkeylib538");
		new MonkeyLib538Initializer(mod, c);
		new MonkeyLib538ClientInitializer(mod, c);
		var id = net.minecraft.resources.Identifier.fromNamespaceAndPath("example", "x");
		onRegister(Registries.ITEM, () -> say("onRegister"));
		onMiscSetup(() -> say("onMiscSetup"));
		top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi.registerCommand(new com.mojang.brigadier.tree.LiteralCommandNode<>("example"));
		// The creative tab contents event posted below is created with COMBAT, matching this
		// listener's key.
		modifyEntries(COMBAT).listen(e -> { e.add(new Item()); say("modifyEntries"); });
		MODIFY_ALL_ENTRIES.listen((t, e) -> say("MODIFY_ALL_ENTRIES"));
		STARTING.listen(() -> say("STARTING"));
		STARTED.listen(() -> say("STARTED"));
		STOPPING.listen(() -> say("STOPPING"));
		STOPPED.listen(() -> say("STOPPED"));
		SYNC_DATA_PACKS.listen((p, j) -> say("SYNC_DATA_PACKS " + j));
		SERVER_TICK_START.listen(s -> say("SERVER_TICK_START"));
		SERVER_TICK_END.listen(s -> say("SERVER_TICK_END"));
		LEVEL_TICK_START.listen(l -> say("LEVEL_TICK_START"));
		LEVEL_TICK_END.listen(l -> say("LEVEL_TICK_END"));
		PlayerEvents.JOIN.listen(p -> say("JOIN"));
		PlayerEvents.LEAVE.listen(p -> say("LEAVE"));
		CLIENT_TICK_START.listen(m -> say("CLIENT_TICK_START"));
		CLIENT_TICK_END.listen(m -> say("CLIENT_TICK_END"));
		// Unqualified JOIN and LEAVE come from the static ClientPlayerEvents import, since
		// PlayerEvents is imported only as a class and is qualified above.
		JOIN.listen(() -> say("client JOIN"));
		LEAVE.listen(() -> say("client LEAVE"));
		register(new net.minecraft.client.KeyMapping("key.example", 75, registerCategory(id)));
		var menu = new net.minecraft.world.inventory.MenuType<>((i, n) -> null);
		top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry.register(menu, (m, i, t) -> null);
		// Only the payload type matters here: the codec is null and the handler does nothing.
		INSTANCE.serverboundPlay().register(new TypeAndCodec<>(new Type<>(id), null), (p, x) -> {});
		// Kept in variables, unlike the other events, so the final line can inspect what
		// registration put into them.
		var keys = new RegisterKeyMappingsEvent();
		var payloads = new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent();
		var commands = new RegisterCommandsEvent(new com.mojang.brigadier.CommandDispatcher<>());
		// Order follows startup: registry, common setup, key mappings, menu screens, payload
		// handlers, then creative tab contents.
		for (var e : new Event[]{new net.neoforged.neoforge.registries.RegisterEvent(Registries.ITEM, new net.minecraft.core.Registry<>(Registries.ITEM)),
				new net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent(Runnable::run), keys, new RegisterMenuScreensEvent(), payloads,
				new BuildCreativeModeTabContentsEvent(CreativeModeTab.builder().build(), COMBAT)})
			mod.post(e);
		var server = new net.minecraft.server.MinecraftServer();
		var steve = new ServerPlayer("Steve");
		// Replays a session: commands, server start, login and data pack sync, one server tick
		// around one level tick, logout, server stop, then a client join, one client tick and
		// leave.
		for (var e : new Event[]{commands, new ServerStartingEvent(server), new ServerStartedEvent(server), new PlayerLoggedInEvent(steve),
				new OnDatapackSyncEvent(server.getPlayerList(), steve), new ServerTickEvent.Pre(server), new LevelTickEvent.Pre(new ServerLevel(server)),
				new LevelTickEvent.Post(new ServerLevel(server)), new ServerTickEvent.Post(server), new PlayerLoggedOutEvent(steve), new ServerStoppingEvent(server),
				new ServerStoppedEvent(server), new ClientPlayerNetworkEvent.LoggingIn(), new ClientTickEvent.Pre(), new ClientTickEvent.Post(),
				new ClientPlayerNetworkEvent.LoggingOut()})
			net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(e);
		// Prints four booleans: a key mapping was collected, a screen constructor exists for the
		// menu, the payload registrar accepts the type, and the dispatcher root has an "example"
		// child.
		say("key, screen, payload, command: " + java.util.List.of(!keys.getKeyMappings().isEmpty(), net.minecraft.client.gui.screens.MenuScreens.getConstructor(menu) != null,
				payloads.registrar("67").canReceive(true, new Type<>(id)), commands.getDispatcher().getRoot().getChild("example") != null));
	}
}
