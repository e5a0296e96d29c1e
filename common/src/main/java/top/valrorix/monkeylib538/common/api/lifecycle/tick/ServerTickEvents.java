package top.valrorix.monkeylib538.common.api.lifecycle.tick;

import net.minecraft.server.MinecraftServer;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Server tick events; each invoker calls every listener in the order they were added.
 */
public final class ServerTickEvents {
	private ServerTickEvents() {
	}

	/**
	 * Fired at the start of each server tick.
	 */
	public static final Event<ServerTickStart> SERVER_TICK_START =
			Event.createEvent(ServerTickStart.class, handlers -> server -> {
				for (ServerTickStart handler : handlers) {
					handler.onServerTickStart(server);
				}
			});

	/**
	 * Fired at the end of each server tick.
	 */
	public static final Event<ServerTickEnd> SERVER_TICK_END =
			Event.createEvent(ServerTickEnd.class, handlers -> server -> {
				for (ServerTickEnd handler : handlers) {
					handler.onServerTickEnd(server);
				}
			});

	@FunctionalInterface
	public interface ServerTickStart {
		void onServerTickStart(MinecraftServer server);
	}

	@FunctionalInterface
	public interface ServerTickEnd {
		void onServerTickEnd(MinecraftServer server);
	}
}
