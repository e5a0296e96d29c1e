// Stand-in for Fabric API's PlayerLookup: the players of a server or of a level.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<ServerPlayer> all(MinecraftServer server) {
        return server.getPlayerList().getPlayers();
    }

    public static Collection<ServerPlayer> level(ServerLevel level) {
        return level.players();
    }
}
