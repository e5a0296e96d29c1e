package top.valrorix.monkeylib538.modded.api.server;

import net.minecraft.server.dedicated.DedicatedServer;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * getServer, not getServerImpl.
 */
@ApiStatus.NonExtendable
public interface ServerProvider {

	// @formatter:off
	@ApiStatus.Internal ServerProvider INSTANCE = MonkeyLib538Common.load(ServerProvider.class);
	// @formatter:on

	/**
	 * Returns the running dedicated server, or null when there is none.
	 */
	static @Nullable DedicatedServer getServer() {
		return INSTANCE.getServerImpl();
	}

	@ApiStatus.Internal
	@Nullable DedicatedServer getServerImpl();
}
