package top.valrorix.monkeylib538.fabric.impl.platform;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.ClientBrandRetriever;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.api.platform.LoaderUtil;
import top.valrorix.monkeylib538.fabric.MonkeyLib538Initializer;

/**
 * Fabric implementation of {@link LoaderUtil}: answers come from Fabric Loader and the server the
 * initializer holds.
 */
public final class LoaderUtilImpl implements LoaderUtil {
	@Override
	public String getMinecraftVersionImpl() {
		// Fabric Loader reports the game as the mod "minecraft".
		return FabricLoader.getInstance().getModContainer("minecraft").orElseThrow().getMetadata().getVersion().getFriendlyString();
	}

	@Override
	public String getBuiltAgainstImpl() {
		return "1.21.11";
	}

	@Override
	public Path getConfigDirImpl() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public Path getModsDirImpl() {
		return FabricLoader.getInstance().getGameDir().resolve("mods");
	}

	@Override
	public boolean isDevelopmentEnvironmentImpl() {
		return FabricLoader.getInstance().isDevelopmentEnvironment();
	}

	@Override
	public boolean isDedicatedServerImpl() {
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;
	}

	@Override
	public boolean isEpollEnabledImpl() {
		// Reads the server the initializer saw start; false while none runs.
		final @Nullable MinecraftServer server = MonkeyLib538Initializer.getServer();
		return server != null && server.isEpollEnabled();
	}

	@Override
	public boolean isModLoadedImpl(String fabricModId, String neoModId) {
		return FabricLoader.getInstance().isModLoaded(fabricModId);
	}

	@Override
	public int getVanillaServerPortImpl() {
		// Port of the server the initializer saw start; -1 while none runs.
		final @Nullable MinecraftServer server = MonkeyLib538Initializer.getServer();
		return server == null ? -1 : server.getPort();
	}

	/**
	 * The brand of the server the initializer saw start; null while none runs.
	 */
	public static final class ServerBrandGetterImpl implements ServerBrandGetter {
		@Override
		public @Nullable String getBrand() {
			final @Nullable MinecraftServer server = MonkeyLib538Initializer.getServer();
			return server == null ? null : server.getServerModName();
		}
	}

	public static final class ClientBrandGetterImpl implements ClientBrandGetter {
		@Override
		public String getBrand() {
			return ClientBrandRetriever.getClientModName();
		}
	}
}
