// Stand-in for Minecraft's client: the one instance and its player.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static @Nullable Minecraft instance;
    public @Nullable LocalPlayer player;

    /**
     * Unlike Minecraft's, this constructor takes no game config and starts nothing.
     */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public @Nullable ClientPacketListener getConnection() {
        return this.player == null ? null : this.player.connection;
    }
}
