/*
 * Checks LoaderUtil on a dedicated server: launch properties come first, then values are read
 * before and after a server starts, and finally the client brand is looked up.
 */
package top.valrorix.monkeylib538.fabric;

import static org.junit.jupiter.api.Assertions.*;
import static top.valrorix.monkeylib538.common.api.platform.LoaderUtil.*;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.ClientBrandRetriever;
import net.minecraft.server.dedicated.DedicatedServer;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

// A dedicated server, as its launcher tells Fabric Loader before LoaderUtil is first used (own JVM).
class LoaderUtilTest {
	@Test
	void loaderUtilOnDedicatedServer() {
		System.setProperty("fabric.side", "server");
		System.setProperty("fabric.development", "true");
		System.setProperty("fabric.gameDir", "run");
		System.setProperty("fabric.gameVersion", "1.21.11-pre1");
		// Before any server, epoll is false, the port is -1 and the loader name is null. The
		// built-against version drops "-pre1", the config and mods dirs sit under the game dir,
		// "my-mod" is found but "my_mod" is not, and the two-id form is true with one of its ids
		// loaded.
		assertEquals(Arrays.asList("1.21.11-pre1", "1.21.11", Path.of("run/config"), Path.of("run/mods"), true, true, false, -1, null, true, false, true, false),
				Arrays.asList(getMinecraftVersion(), getBuiltAgainst(), getConfigDir(), getModsDir(),
						isDevelopmentEnvironment(), isDedicatedServer(), isEpollEnabled(), getVanillaServerPort(),
						getLoaderName(), isModLoaded("my-mod"), isModLoaded("my_mod"), isModLoaded("my-mod", "x"), isModLoaded("nomod")));
		var server = new DedicatedServer();
		server.setPort(25565);
		server.setUseNativeTransport(true);
		server.setServerModName("fabric");
		// Once the server has started, the values come from its port, native transport flag and
		// mod name.
		Host.server(server);
		assertEquals(List.of(true, 25565, "fabric"), List.of(isEpollEnabled(), getVanillaServerPort(), getLoaderName()));
		ClientBrandRetriever.setClientModName("fabric-client");
		assertEquals("fabric-client", MonkeyLib538Common.load(ClientBrandGetter.class).getBrand());
	}
}
