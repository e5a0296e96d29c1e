/*
 * Adapts the common payload registration API to Fabric's play networking, once for payloads sent
 * to the server and once for payloads sent to the client. Each register call first adds the
 * payload's type and codec to Fabric's payload type registry for that direction. It then installs
 * a global receiver that wraps Fabric's context in a small record and hands the payload to the
 * caller's handler. Both records route send through Fabric's response sender, so a handler's reply
 * goes back over the connection the payload came in on.
 */
package top.valrorix.monkeylib538.fabric.impl.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import top.valrorix.monkeylib538.common.api.network.CustomPayloadRegistry;
import top.valrorix.monkeylib538.common.api.network.PayloadContext;

public final class CustomPayloadRegistryImpl implements CustomPayloadRegistry {
	@Override
	public CustomPayloadRegistry.Api<RegistryFriendlyByteBuf, PayloadContext.Play.Server> serverboundPlay() {
		return new CustomPayloadRegistry.Api<>() {
			@Override
			public <T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> payloadType, PayloadHandler<T, PayloadContext.Play.Server> handler) {
				// The codec is registered before the receiver so that Fabric knows how to decode
				// the payload type the receiver is bound to.
				PayloadTypeRegistry.serverboundPlay().register(payloadType.type(), payloadType.codec());
				ServerPlayNetworking.registerGlobalReceiver(payloadType.type(), (payload, context) -> {
					// A fresh context record is built for every received payload, copying out the
					// response sender, the server and the sending player.
					handler.handle(payload, new PlayServerPayloadContextImpl(context.responseSender(), context.server(), context.player()));
				});
			}
		};
	}

	@Override
	public CustomPayloadRegistry.Api<RegistryFriendlyByteBuf, PayloadContext.Play.Client> clientboundPlay() {
		return new CustomPayloadRegistry.Api<>() {
			@Override
			public <T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> payloadType, PayloadHandler<T, PayloadContext.Play.Client> handler) {
				// This mirrors the serverbound path, but the client context carries only the local
				// player and no server.
				PayloadTypeRegistry.clientboundPlay().register(payloadType.type(), payloadType.codec());
				ClientPlayNetworking.registerGlobalReceiver(payloadType.type(), (payload, context) -> {
					handler.handle(payload, new PlayClientPayloadContextImpl(context.responseSender(), context.player()));
				});
			}
		};
	}

	/**
	 * This is the server-side context; send pushes the payload back through the sender of the
	 * connection that delivered the incoming payload.
	 */
	private record PlayServerPayloadContextImpl(PacketSender responseSender, MinecraftServer server, ServerPlayer player) implements PayloadContext.Play.Server {
		@Override
		public void send(CustomPacketPayload payload) {
			this.responseSender.sendPacket(payload);
		}
	}

	private record PlayClientPayloadContextImpl(PacketSender responseSender, LocalPlayer player) implements PayloadContext.Play.Client {
		@Override
		public void send(CustomPacketPayload payload) {
			this.responseSender.sendPacket(payload);
		}
	}
}
