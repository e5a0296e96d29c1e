/*
 * Common NeoForge entry point that starts the shared library and connects NeoForge mod-bus and
 * game-bus events to the library's platform-neutral APIs and events. Mod-bus listeners feed
 * registries, common setup, creative tab contents, attachment types and network payloads into the
 * implementation classes. Game-bus listeners forward commands, server lifecycle, data pack sync,
 * ticks, and player login and logout. The running server is cached in a static field between start
 * and stop, so getServer and getDedicatedServer can return it.
 */
package top.valrorix.monkeylib538.neoforge;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.monkeylib538.common.api.command.CommandRegistrationApi;
import top.valrorix.monkeylib538.common.api.lifecycle.ServerLifecycleEvents;
import top.valrorix.monkeylib538.common.api.lifecycle.tick.ServerTickEvents;
import top.valrorix.monkeylib538.common.api.player.PlayerEvents;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentRegistry;
import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.LevelTickEvents;
import top.valrorix.monkeylib538.modded.impl.creativetab.ItemGroupApiImpl;
import top.valrorix.monkeylib538.neoforge.impl.attachment.MonkeyAttachmentImpl;
import top.valrorix.monkeylib538.neoforge.impl.attachment.MonkeyAttachmentRegistryImpl;
import top.valrorix.monkeylib538.neoforge.impl.creativetab.NeoforgeCreativeTabEntries;
import top.valrorix.monkeylib538.neoforge.impl.lifecycle.ModdedLifecycleApiImpl;
import top.valrorix.monkeylib538.neoforge.impl.network.CustomPayloadRegistryImpl;
import top.valrorix.offsetutils538.api.event.Event;

@SuppressWarnings("UnstableApiUsage")
@Mod("monkeylib538")
public final class MonkeyLib538Initializer {

	/**
	 * Assigned on ServerStartingEvent and cleared on ServerStoppedEvent, so it is null while no
	 * server runs.
	 */
	private static @Nullable MinecraftServer minecraftServer = null;

	public MonkeyLib538Initializer(IEventBus modEventBus, ModContainer modContainer) {
		// This runs before any listener is added, so the shared library is initialized before any
		// NeoForge event reaches it.
		MonkeyLib538Common.initialize();

		// RegisterEvent fires once per registry, so register is called several times.
		modEventBus.addListener(RegisterEvent.class, ((ModdedLifecycleApiImpl) ModdedLifecycleApiImpl.INSTANCE)::register);
		// Like the register listener, this cast needs ModdedLifecycleApiImpl.INSTANCE to be that
		// class, or the constructor throws ClassCastException.
		modEventBus.addListener(FMLCommonSetupEvent.class, ((ModdedLifecycleApiImpl) ModdedLifecycleApiImpl.INSTANCE)::onCommonSetup);

		modEventBus.addListener(BuildCreativeModeTabContentsEvent.class, event -> {
			// One wrapper per tab build is shared by the tab-specific handlers and the global
			// ones, so both edit the same NeoForge event.
			final CreativeTabApi.MonkeyCreativeTabEntries entriesWrapper = new NeoforgeCreativeTabEntries(event);

			// Tab-specific listeners run first, then MODIFY_ALL_ENTRIES. For the food_and_drinks
			// tab, handlers added through modifyEntries(FOOD_AND_DRINKS) edit the entries before
			// any global handler sees them.
			final Event<CreativeTabApi.ModifyEntries> specificEntriesEvent = ItemGroupApiImpl.getModifyEntries(event.getTabKey());
			// getModifyEntries can return null, and then the tab only goes through
			// MODIFY_ALL_ENTRIES.
			if (specificEntriesEvent != null) {
				specificEntriesEvent.getInvoker().modify(entriesWrapper);
			}

			CreativeTabApi.MODIFY_ALL_ENTRIES.getInvoker().modify(event.getTab(), entriesWrapper);
		});

		NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, registerCommandsEvent -> {
			// Every command from CommandRegistrationApi is attached to the dispatcher root each
			// time this event fires.
			CommandRegistrationApi.getCommands().forEach(command -> registerCommandsEvent.getDispatcher().getRoot().addChild(command));
		});

		NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, serverStartingEvent -> {
			// The server is stored before the STARTING listeners run, so getServer already returns
			// it inside them.
			minecraftServer = serverStartingEvent.getServer();
			ServerLifecycleEvents.STARTING.getInvoker().run();
		});
		NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> ServerLifecycleEvents.STARTED.getInvoker().run());
		NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> ServerLifecycleEvents.STOPPING.getInvoker().run());
		NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, event -> {
			ServerLifecycleEvents.STOPPED.getInvoker().run();
			// Cleared after the STOPPED listeners run, so they still reach the server; after that it is null.
			minecraftServer = null;
		});

		NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class, event -> {
			// getPlayer is set only when the sync targets one player and is null for a sync to all
			// players, so the flag tells the two apart. Each relevant player then gets its own
			// SYNC_DATA_PACKS call with the same flag.
			final boolean causedByJoin = event.getPlayer() != null;
			event.getRelevantPlayers().forEach(serverPlayer ->
					ServerLifecycleEvents.SYNC_DATA_PACKS.getInvoker().onSyncDataPacks(serverPlayer, causedByJoin));
		});

		NeoForge.EVENT_BUS.addListener(ServerTickEvent.Pre.class, event -> ServerTickEvents.SERVER_TICK_START.getInvoker().onServerTickStart(event.getServer()));
		NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> ServerTickEvents.SERVER_TICK_END.getInvoker().onServerTickEnd(event.getServer()));

		NeoForge.EVENT_BUS.addListener(LevelTickEvent.Pre.class, event -> LevelTickEvents.LEVEL_TICK_START.getInvoker().onLevelTickStart(event.getLevel()));
		NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, event -> LevelTickEvents.LEVEL_TICK_END.getInvoker().onLevelTickEnd(event.getLevel()));

		// A non-ServerPlayer entity would make these casts throw.
		NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> PlayerEvents.JOIN.getInvoker().join((ServerPlayer) event.getEntity()));
		NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, event -> PlayerEvents.LEAVE.getInvoker().leave((ServerPlayer) event.getEntity()));

		// This is a second RegisterEvent listener that acts only for the attachment type registry
		// and returns early for every other registry.
		modEventBus.addListener(RegisterEvent.class, event -> {
			if (!event.getRegistryKey().equals(NeoForgeRegistries.Keys.ATTACHMENT_TYPES)) {
				return;
			}

			// Each entry of the attachment map is registered under its identifier, using the
			// NeoForge attachment held by MonkeyAttachmentImpl. Entries must already be in the map
			// when this helper runs, and every value must be a MonkeyAttachmentImpl or the cast
			// throws.
			event.register(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, helper -> {
				((MonkeyAttachmentRegistryImpl) MonkeyAttachmentRegistry.INSTANCE)
						.attachmentRegistry.forEach((identifier, attachment) -> helper
								.register(identifier, ((MonkeyAttachmentImpl) attachment).neoAttachment()));
			});
		});

		// Payload handlers go through CustomPayloadRegistryImpl here, alongside the client
		// initializer's RegisterClientPayloadHandlersEvent listener.
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, CustomPayloadRegistryImpl::register);
	}

	/**
	 * Null until a ServerStartingEvent and again once that server has stopped.
	 */
	public static @Nullable MinecraftServer getServer() {
		return minecraftServer;
	}

	public static @Nullable DedicatedServer getDedicatedServer() {
		// Null both while no server runs and when the running server is not dedicated, such as
		// an integrated one.
		return minecraftServer instanceof DedicatedServer dedicated ? dedicated : null;
	}
}
