package top.valrorix.monkeylib538.modded.api.client.player;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Client-side player events; each invoker calls every listener in the order they were added.
 */
public final class ClientPlayerEvents {
	private ClientPlayerEvents() {
	}

	/**
	 * Fired when the local player joins a server.
	 */
	public static final Event<Join> JOIN =
			Event.createEvent(Join.class, handlers -> () -> {
				for (Join handler : handlers) {
					handler.join();
				}
			});

	/**
	 * Fired when the local player leaves a server.
	 */
	public static final Event<Leave> LEAVE =
			Event.createEvent(Leave.class, handlers -> () -> {
				for (Leave handler : handlers) {
					handler.leave();
				}
			});

	@FunctionalInterface
	public interface Join {
		void join();
	}

	@FunctionalInterface
	public interface Leave {
		void leave();
	}
}
