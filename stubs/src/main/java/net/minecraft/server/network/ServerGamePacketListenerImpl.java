// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, holding what was sent through it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public class ServerGamePacketListenerImpl implements ICommonPacketListener {
    public final ServerPlayer player;
    private final List<CustomPacketPayload> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Minecraft wraps the payload in a packet and sends it; this stub only records it.
     */
    @Override
    public void send(CustomPacketPayload payload) {
        this.sent.add(payload);
    }

    public List<CustomPacketPayload> getSent() {
        return this.sent;
    }
}
