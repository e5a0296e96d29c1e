package top.valrorix.monkeylib538.common;

import java.util.ServiceLoader;

/**
 * Shared entry point of both loaders: common setup and the lookup of loader-specific implementations.
 */
public final class MonkeyLib538Common {
	private static final System.Logger LOGGER = System.getLogger("MonkeyLib538");

	private MonkeyLib538Common() {
	}

	/**
	 * Returns the first implementation of the given interface listed in META-INF/services.
	 *
	 * @throws IllegalStateException if no implementation is listed.
	 */
	public static <T> T load(Class<T> type) {
		return ServiceLoader.load(type, type.getClassLoader())
				.findFirst()
				.orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName() + " is listed in META-INF/services/" + type.getName()));
	}

	/**
	 * The common setup; each loader's entrypoint runs it before anything else.
	 */
	public static void initialize() {
		LOGGER.log(System.Logger.Level.INFO, "Initializing MonkeyLib538");
	}
}
