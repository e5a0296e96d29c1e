// Stand-in for NeoForge's IPayloadContext: the connection a payload arrived on and its player.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public interface IPayloadContext {
    ICommonPacketListener listener();

    Player player();
}
