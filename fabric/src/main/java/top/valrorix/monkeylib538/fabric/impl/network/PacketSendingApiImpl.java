/*
 * Sends custom payloads through Fabric's play networking. The server-side sender can target one
 * player, every player in a level, or every player on the server, and the client-side sender sends
 * to the server. The level-wide and server-wide variants loop over their players and reuse the
 * single-player send for each one.
 */
package top.valrorix.monkeylib538.fabric.impl.network;

import java.util.Objects;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import top.valrorix.monkeylib538.common.api.network.PacketSendingApi;
import top.valrorix.monkeylib538.fabric.MonkeyLib538Initializer;

public final class PacketSendingApiImpl {
	private PacketSendingApiImpl() {
	}

	public static final class ServerPlayApiImpl implements PacketSendingApi.ServerPlayApi {
		@Override
		public <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
			ServerPlayNetworking.send(player, payload);
		}

		@Override
		public <T extends CustomPacketPayload> void send(ServerLevel level, T payload) {
			// PlayerLookup.level yields the players in this level, and each of them is sent the
			// same payload instance separately.
			PlayerLookup.level(level).forEach(player -> send(player, payload));
		}

		@Override
		public <T extends CustomPacketPayload> void send(T payload) {
			// This throws NullPointerException when the initializer holds no server, instead of
			// silently sending to nobody.
			PlayerLookup.all(Objects.requireNonNull(MonkeyLib538Initializer.getServer())).forEach(player -> send(player, payload));
		}
	}

	public static final class ClientPlayApiImpl implements PacketSendingApi.ClientPlayApi {
		@Override
		public <T extends CustomPacketPayload> void send(T payload) {
			ClientPlayNetworking.send(payload);
		}
	}
}
