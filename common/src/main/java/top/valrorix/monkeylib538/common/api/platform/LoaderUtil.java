package top.valrorix.monkeylib538.common.api.platform;

import java.nio.file.Path;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Public facade over a loader-specific implementation: each static method delegates to INSTANCE,
 * and the *Impl methods below are the contract that implementation provides.
 */
@SuppressWarnings("unused")
@ApiStatus.NonExtendable
public interface LoaderUtil {
	/**
	 * Returns the Minecraft version the current instance is running.
	 *
	 * @return the Minecraft version the current instance is running.
	 */
	static String getMinecraftVersion() {
		return INSTANCE.getMinecraftVersionImpl();
	}

	/**
	 * Returns the brand of the loader the current instance is running, if known.
	 *
	 * @return the loader brand, or null if it isn't known.
	 */
	static @Nullable String getLoaderName() {
		return BrandGetter.INSTANCE.getBrand();
	}

	/**
	 * Returns the version the current instance was built against.
	 *
	 * @return the version the current instance was built against.
	 */
	static String getBuiltAgainst() {
		return INSTANCE.getBuiltAgainstImpl();
	}

	/**
	 * Returns the config directory of the current instance.
	 * Usually equivalent to {@code /path/to/instance/config/}.
	 * To get the absolute path see {@link Path#toAbsolutePath()}.
	 *
	 * @return the config directory of the current instance.
	 */
	static Path getConfigDir() {
		return INSTANCE.getConfigDirImpl();
	}

	/**
	 * Returns the mods directory of the current instance.
	 * To get the absolute path see {@link Path#toAbsolutePath()}.
	 *
	 * @return the mods directory of the current instance.
	 */
	static Path getModsDir() {
		return INSTANCE.getModsDirImpl();
	}

	/**
	 * Returns whether the current loading context is in a development environment.
	 *
	 * @return Whether the current loading context is in a development environment
	 */
	@SuppressWarnings("JavadocReference")
	static boolean isDevelopmentEnvironment() {
		return INSTANCE.isDevelopmentEnvironmentImpl();
	}

	/**
	 * Returns whether the current instance is a {@link net.minecraft.server.dedicated.DedicatedServer}.
	 *
	 * @return true if the current instance is a dedicated server, false otherwise.
	 */
	static boolean isDedicatedServer() {
		return INSTANCE.isDedicatedServerImpl();
	}

	static boolean isEpollEnabled() {
		return INSTANCE.isEpollEnabledImpl();
	}

	/**
	 * Example: "my-mod" is checked as "my-mod" on Fabric and as "my_mod" on NeoForge.
	 */
	static boolean isModLoaded(String modId) {
		// This standardizes the mod ids for NeoForge by converting all - to _, and leaves the Fabric IDs untouched
		return isModLoaded(modId, modId.replace('-', '_'));
	}

	/**
	 * Use this form when the two loaders' IDs differ by more than '-' versus '_'.
	 */
	static boolean isModLoaded(String fabricModId, String neoModId) {
		return INSTANCE.isModLoadedImpl(fabricModId, neoModId);
	}


	/**
	 * Tries to get the port of the current vanilla server.
	 *
	 * @return the port of the vanilla server.
	 */
	static int getVanillaServerPort() {
		return INSTANCE.getVanillaServerPortImpl();
	}

	/**
	 * Loaded once when the interface is first initialized; every static accessor depends on it.
	 */
	@ApiStatus.Internal
	LoaderUtil INSTANCE = MonkeyLib538Common.load(LoaderUtil.class);

	@ApiStatus.Internal
	interface BrandGetter {
		/**
		 * The side is decided once, on first use of BrandGetter, by asking INSTANCE. That means
		 * LoaderUtil.INSTANCE must already be loadable at that point. The chosen getter is kept
		 * for the life of the process.
		 */
		BrandGetter INSTANCE = isDedicatedServer() ? MonkeyLib538Common.load(ServerBrandGetter.class) : MonkeyLib538Common.load(ClientBrandGetter.class);

		/**
		 * May return null when the brand is unknown.
		 */
		@Nullable String getBrand();
	}

	@ApiStatus.Internal
	interface ServerBrandGetter extends BrandGetter {
	}

	@ApiStatus.Internal
	interface ClientBrandGetter extends BrandGetter {
	}

	@ApiStatus.Internal
	String getMinecraftVersionImpl();

	@ApiStatus.Internal
	String getBuiltAgainstImpl();

	@ApiStatus.Internal
	Path getConfigDirImpl();

	@ApiStatus.Internal
	Path getModsDirImpl();

	@ApiStatus.Internal
	boolean isDevelopmentEnvironmentImpl();

	@ApiStatus.Internal
	boolean isDedicatedServerImpl();

	@ApiStatus.Internal
	boolean isEpollEnabledImpl();

	@ApiStatus.Internal
	boolean isModLoadedImpl(String fabricModId, String neoModId);

	@ApiStatus.Internal
	int getVanillaServerPortImpl();
}
