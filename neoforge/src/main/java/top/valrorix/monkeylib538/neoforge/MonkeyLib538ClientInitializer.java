/*
 * Client-only NeoForge entry point that connects platform events to the library's client APIs and
 * events. Its constructor adds three listeners to the mod event bus, for key mappings, menu
 * screens and client payload handlers. It also adds four listeners to the NeoForge game bus, which
 * forward tick start, tick end, login and logout to the library's client events.
 */
package top.valrorix.monkeylib538.neoforge;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;

import top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry;
import top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi;
import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.ClientTickEvents;
import top.valrorix.monkeylib538.neoforge.impl.client.gui.screens.MenuScreenRegistryImpl;
import top.valrorix.monkeylib538.neoforge.impl.client.keymapping.KeyMappingApiImpl;
import top.valrorix.monkeylib538.neoforge.impl.network.CustomPayloadRegistryImpl;

@Mod(value = "monkeylib538", dist = Dist.CLIENT)
public final class MonkeyLib538ClientInitializer {

	public MonkeyLib538ClientInitializer(IEventBus modEventBus, ModContainer modContainer) {
		// These casts require the loaded KeyMappingApi and MenuScreenRegistry instances to be the
		// NeoForge implementation classes; any other class makes this constructor throw
		// ClassCastException.
		modEventBus.addListener(RegisterKeyMappingsEvent.class, ((KeyMappingApiImpl) KeyMappingApi.INSTANCE)::register);

		modEventBus.addListener(RegisterMenuScreensEvent.class, ((MenuScreenRegistryImpl) MenuScreenRegistry.INSTANCE)::register);

		modEventBus.addListener(RegisterClientPayloadHandlersEvent.class, CustomPayloadRegistryImpl::register);

		// The tick listeners ignore the event object and pass the Minecraft client singleton
		// instead.
		NeoForge.EVENT_BUS.addListener(ClientTickEvent.Pre.class, pre -> ClientTickEvents.CLIENT_TICK_START.getInvoker().onClientTickStart(Minecraft.getInstance()));
		NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, post -> ClientTickEvents.CLIENT_TICK_END.getInvoker().onClientTickEnd(Minecraft.getInstance()));

		// Join and leave listeners receive no arguments.
		NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, in -> ClientPlayerEvents.JOIN.getInvoker().join());
		NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, out -> ClientPlayerEvents.LEAVE.getInvoker().leave());
	}
}
