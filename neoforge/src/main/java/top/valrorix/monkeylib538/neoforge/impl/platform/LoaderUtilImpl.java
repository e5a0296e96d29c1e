/*
 * Answers the platform questions for NeoForge: game and built-against versions, the config and
 * mods folders, the environment flags, whether a mod is loaded, and facts about the server.
 * Loader, path and environment answers come from FML's static state. The epoll flag, the port and
 * the server brand come from ServerLifecycleHooks.getCurrentServer(), so they change as a server
 * starts and stops. Two nested getters give the server brand and the client brand separately.
 */
package top.valrorix.monkeylib538.neoforge.impl.platform;

import java.nio.file.Path;

import net.minecraft.client.ClientBrandRetriever;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.api.platform.LoaderUtil;

/**
 * Answers from FML and from the server NeoForge reports as running; nothing is cached.
 */
public final class LoaderUtilImpl implements LoaderUtil {
	/**
	 * The Minecraft version this code is written for.
	 */
	private static final String BUILT_AGAINST = "1.21.11";

	@Override
	public String getMinecraftVersionImpl() {
		// This is the running game's version, which can differ from BUILT_AGAINST: with FML
		// reporting 1.21.10, this returns 1.21.10 while getBuiltAgainstImpl still returns 1.21.11.
		return FMLLoader.versionInfo().mcVersion();
	}

	@Override
	public String getBuiltAgainstImpl() {
		return BUILT_AGAINST;
	}

	@Override
	public Path getConfigDirImpl() {
		return FMLPaths.CONFIGDIR.get();
	}

	@Override
	public Path getModsDirImpl() {
		return FMLPaths.MODSDIR.get();
	}

	@Override
	public boolean isDevelopmentEnvironmentImpl() {
		// The flag is inverted, so a non-production launch counts as a development environment.
		return !FMLEnvironment.production;
	}

	@Override
	public boolean isDedicatedServerImpl() {
		return FMLEnvironment.dist == Dist.DEDICATED_SERVER;
	}

	@Override
	public boolean isEpollEnabledImpl() {
		final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// Gives false instead of failing while no server runs, before start and after stop alike.
		return server != null && server.isEpollEnabled();
	}

	@Override
	public boolean isModLoadedImpl(String fabricModId, String neoModId) {
		// Only neoModId is checked and fabricModId plays no part, so a mod known here only by its
		// Fabric id reports false.
		return ModList.get().isLoaded(neoModId);
	}

	@Override
	public int getVanillaServerPortImpl() {
		final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// -1 marks that no server is running; once a server on 25565 is current, that port is
		// returned.
		return server == null ? -1 : server.getPort();
	}

	/**
	 * The brand of the running server; null while no server runs.
	 */
	public static final class ServerBrandGetterImpl implements ServerBrandGetter {
		@Override
		public @Nullable String getBrand() {
			final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			return server == null ? null : server.getServerModName();
		}
	}

	public static final class ClientBrandGetterImpl implements ClientBrandGetter {
		@Override
		public String getBrand() {
			// Asked on each call.
			return ClientBrandRetriever.getClientModName();
		}
	}
}
