package top.valrorix.monkeylib538.common.api.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Sends registered payloads during play, from the server or from the client.
 */
public final class PacketSendingApi {
	private PacketSendingApi() {
	}

	@ApiStatus.NonExtendable
	public interface ServerPlayApi {

		/**
		 * Loaded once; every send goes through this single instance.
		 */
		ServerPlayApi INSTANCE = MonkeyLib538Common.load(ServerPlayApi.class);

		/**
		 * Sends the payload to one player.
		 */
		<T extends CustomPacketPayload> void send(ServerPlayer player, T payload);

		/**
		 * Sends the payload to every player in the level.
		 */
		<T extends CustomPacketPayload> void send(ServerLevel level, T payload);

		/**
		 * Sends the payload to every player on the server.
		 */
		<T extends CustomPacketPayload> void send(T payload);
	}

	@ApiStatus.NonExtendable
	public interface ClientPlayApi {

		/**
		 * Loaded once; every send goes through this single instance.
		 */
		ClientPlayApi INSTANCE = MonkeyLib538Common.load(ClientPlayApi.class);

		/**
		 * Sends the payload to the server this client is connected to.
		 */
		<T extends CustomPacketPayload> void send(T payload);
	}
}
