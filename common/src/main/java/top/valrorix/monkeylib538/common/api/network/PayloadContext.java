package top.valrorix.monkeylib538.common.api.network;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.ApiStatus;

/**
 * What a payload handler is given along with the payload.
 */
@ApiStatus.NonExtendable
public interface PayloadContext {

	/**
	 * Sends a reply over the connection the payload arrived on.
	 */
	void send(CustomPacketPayload payload);

	@ApiStatus.NonExtendable
	interface Play extends PayloadContext {

		/**
		 * Context of a payload the server received from a player.
		 */
		@ApiStatus.NonExtendable
		interface Server extends Play {
			MinecraftServer server();

			/**
			 * The player who sent the payload.
			 */
			ServerPlayer player();
		}

		/**
		 * Context of a payload the client received from the server.
		 */
		@ApiStatus.NonExtendable
		interface Client extends Play {
			LocalPlayer player();
		}
	}
}
