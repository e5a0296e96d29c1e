// Stand-in for Minecraft's ClientPacketListener: the client's connection, holding what was sent through it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public class ClientPacketListener implements ICommonPacketListener {
    private final List<CustomPacketPayload> sent = new ArrayList<>();

    @Override
    public void send(CustomPacketPayload payload) {
        this.sent.add(payload);
    }

    public List<CustomPacketPayload> getSent() {
        return this.sent;
    }
}
