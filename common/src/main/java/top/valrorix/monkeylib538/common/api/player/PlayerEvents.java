package top.valrorix.monkeylib538.common.api.player;

import net.minecraft.server.level.ServerPlayer;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Server-side player events; each invoker calls every listener in the order they were added.
 */
public final class PlayerEvents {
	private PlayerEvents() {
	}

	/**
	 * Fired when a player joins the server.
	 */
	public static final Event<Join> JOIN =
			Event.createEvent(Join.class, handlers -> player -> {
				for (Join handler : handlers) {
					handler.join(player);
				}
			});

	/**
	 * Fired when a player leaves the server.
	 */
	public static final Event<Leave> LEAVE =
			Event.createEvent(Leave.class, handlers -> player -> {
				for (Leave handler : handlers) {
					handler.leave(player);
				}
			});

	@FunctionalInterface
	public interface Join {
		void join(ServerPlayer player);
	}

	@FunctionalInterface
	public interface Leave {
		void leave(ServerPlayer player);
	}
}
