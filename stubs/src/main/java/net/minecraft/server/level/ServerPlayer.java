// Stand-in for Minecraft's ServerPlayer: its connection, and the system messages it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final List<Component> systemMessages = new ArrayList<>();

    public ServerPlayer(String name) {
        super(name);
    }

    /**
     * Minecraft sends this to the client; this stub only records it in a list.
     */
    public void sendSystemMessage(Component message) {
        this.systemMessages.add(message);
    }

    public List<Component> getSystemMessages() {
        return this.systemMessages;
    }
}
