/*
 * Supplies the dedicated server to the modded API by reading it from the Fabric initializer, and
 * returns null whenever the initializer holds none.
 */
package top.valrorix.monkeylib538.fabric.impl.server;

import net.minecraft.server.dedicated.DedicatedServer;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.fabric.MonkeyLib538Initializer;
import top.valrorix.monkeylib538.modded.api.server.ServerProvider;

public final class ServerProviderImpl implements ServerProvider {
	@Override
	public @Nullable DedicatedServer getServerImpl() {
		return MonkeyLib538Initializer.getDedicatedServer();
	}
}
