package top.valrorix.monkeylib538.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.ClientBrandRetriever;
import net.minecraft.server.dedicated.DedicatedServer;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.monkeylib538.common.api.platform.LoaderUtil;

/** A dedicated server, as its launcher tells Fabric Loader; set before LoaderUtil is first used (a JVM of its own). */
class LoaderUtilTest {
    @Test
    void loaderUtilOnDedicatedServer() {
        System.setProperty("fabric.side", "server");
        System.setProperty("fabric.development", "true");
        System.setProperty("fabric.gameDir", "run");
        System.setProperty("fabric.gameVersion", "1.21.11-pre1");
        assertEquals(Arrays.asList("1.21.11-pre1", "1.21.11", Path.of("run", "config"), Path.of("run", "mods"), true, true, false, -1, null),
                Arrays.asList(LoaderUtil.getMinecraftVersion(), LoaderUtil.getBuiltAgainst(), LoaderUtil.getConfigDir(), LoaderUtil.getModsDir(),
                        LoaderUtil.isDevelopmentEnvironment(), LoaderUtil.isDedicatedServer(), LoaderUtil.isEpollEnabled(), LoaderUtil.getVanillaServerPort(), LoaderUtil.getLoaderName()));
        assertEquals(List.of(true, false, true, true, false), List.of(LoaderUtil.isModLoaded("my-mod"), LoaderUtil.isModLoaded("my_mod"),
                LoaderUtil.isModLoaded("my-mod", "other_mod"), LoaderUtil.isModLoaded("polymer-core"), LoaderUtil.isModLoaded("nomod")));
        final DedicatedServer server = new DedicatedServer();
        server.setPort(25565);
        server.setUseNativeTransport(true);
        server.setServerModName("fabric");
        Host.server(server);
        assertEquals(List.of(true, 25565, "fabric"), List.of(LoaderUtil.isEpollEnabled(), LoaderUtil.getVanillaServerPort(), LoaderUtil.getLoaderName()));
        ClientBrandRetriever.setClientModName("fabric-client");
        assertEquals("fabric-client", MonkeyLib538Common.load(LoaderUtil.ClientBrandGetter.class).getBrand());
    }
}
