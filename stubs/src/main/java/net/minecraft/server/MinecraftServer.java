// Stand-in for Minecraft's server: holds its players and the settings its host gave it.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private int port = -1;
    private boolean useNativeTransport;
    private String serverModName = "vanilla";

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Minecraft reads this from the server properties; this stub returns whatever the setter
     * stored.
     */
    public boolean isEpollEnabled() {
        return this.useNativeTransport;
    }

    public void setUseNativeTransport(boolean useNativeTransport) {
        this.useNativeTransport = useNativeTransport;
    }

    public String getServerModName() {
        return this.serverModName;
    }

    public void setServerModName(String serverModName) {
        this.serverModName = serverModName;
    }
}
