package top.valrorix.monkeylib538.modded.api.lifecycle.tick;

import net.minecraft.client.Minecraft;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Client tick events; each invoker calls every listener in the order they were added.
 */
public final class ClientTickEvents {
	private ClientTickEvents() {
	}

	/**
	 * Fired at the start of each client tick.
	 */
	public static final Event<ClientTickStart> CLIENT_TICK_START =
			Event.createEvent(ClientTickStart.class, handlers -> client -> {
				for (ClientTickStart handler : handlers) {
					handler.onClientTickStart(client);
				}
			});

	/**
	 * Fired at the end of each client tick.
	 */
	public static final Event<ClientTickEnd> CLIENT_TICK_END =
			Event.createEvent(ClientTickEnd.class, handlers -> client -> {
				for (ClientTickEnd handler : handlers) {
					handler.onClientTickEnd(client);
				}
			});

	@FunctionalInterface
	public interface ClientTickStart {
		void onClientTickStart(Minecraft client);
	}

	@FunctionalInterface
	public interface ClientTickEnd {
		void onClientTickEnd(Minecraft client);
	}
}
