// Stand-in for NeoForge's ICommonPacketListener: a connection that payloads are sent through.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ICommonPacketListener {
    void send(CustomPacketPayload payload);
}
