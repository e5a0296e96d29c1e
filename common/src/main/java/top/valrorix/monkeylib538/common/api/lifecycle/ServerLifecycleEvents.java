package top.valrorix.monkeylib538.common.api.lifecycle;

import net.minecraft.server.level.ServerPlayer;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Server lifecycle events; each invoker calls every listener in the order they were added.
 */
public final class ServerLifecycleEvents {
	private ServerLifecycleEvents() {
	}

	/**
	 * Fired when the server is starting; the server is already reachable from here.
	 */
	public static final Event<Runnable> STARTING = createRunnableEvent();

	/**
	 * Fired once the server has started.
	 */
	public static final Event<Runnable> STARTED = createRunnableEvent();

	/**
	 * Fired when the server begins to stop.
	 */
	public static final Event<Runnable> STOPPING = createRunnableEvent();

	/**
	 * Fired once the server has stopped.
	 */
	public static final Event<Runnable> STOPPED = createRunnableEvent();

	/**
	 * Fired for each player that is sent the data packs, on join and on reload.
	 */
	public static final Event<SyncDataPacks> SYNC_DATA_PACKS =
			Event.createEvent(SyncDataPacks.class, handlers -> (player, joined) -> {
				for (SyncDataPacks handler : handlers) {
					handler.onSyncDataPacks(player, joined);
				}
			});

	private static Event<Runnable> createRunnableEvent() {
		return Event.createEvent(Runnable.class, handlers -> () -> {
			for (Runnable handler : handlers) {
				handler.run();
			}
		});
	}

	@FunctionalInterface
	public interface SyncDataPacks {

		/**
		 * joined is true when the sync was caused by the player joining, false on a reload.
		 */
		void onSyncDataPacks(ServerPlayer player, boolean joined);
	}
}
