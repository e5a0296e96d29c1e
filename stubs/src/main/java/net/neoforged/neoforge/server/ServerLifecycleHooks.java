// Stand-in for NeoForge's ServerLifecycleHooks: the server that is running, from about-to-start until stopped.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

public final class ServerLifecycleHooks {
    private static @Nullable MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }

    public static void handleServerStopped(MinecraftServer server) {
        currentServer = null;
    }

    public static @Nullable MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
