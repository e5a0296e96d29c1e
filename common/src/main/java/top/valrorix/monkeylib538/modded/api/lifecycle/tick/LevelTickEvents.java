package top.valrorix.monkeylib538.modded.api.lifecycle.tick;

import net.minecraft.world.level.Level;

import top.valrorix.offsetutils538.api.event.Event;

/**
 * Level tick events; each invoker calls every listener in the order they were added. Fabric only
 * fires them for server levels.
 */
public final class LevelTickEvents {
	private LevelTickEvents() {
	}

	/**
	 * Fired at the start of each level tick.
	 */
	public static final Event<LevelTickStart> LEVEL_TICK_START =
			Event.createEvent(LevelTickStart.class, handlers -> level -> {
				for (LevelTickStart handler : handlers) {
					handler.onLevelTickStart(level);
				}
			});

	/**
	 * Fired at the end of each level tick.
	 */
	public static final Event<LevelTickEnd> LEVEL_TICK_END =
			Event.createEvent(LevelTickEnd.class, handlers -> level -> {
				for (LevelTickEnd handler : handlers) {
					handler.onLevelTickEnd(level);
				}
			});

	@FunctionalInterface
	public interface LevelTickStart {
		void onLevelTickStart(Level level);
	}

	@FunctionalInterface
	public interface LevelTickEnd {
		void onLevelTickEnd(Level level);
	}
}
