package top.valrorix.monkeylib538.common.api.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Registers custom payloads and their handlers, one Api per direction.
 */
@ApiStatus.NonExtendable
public interface CustomPayloadRegistry {

	/**
	 * Public: mods register through it, e.g. {@code CustomPayloadRegistry.INSTANCE.serverboundPlay().register(...)}.
	 */
	CustomPayloadRegistry INSTANCE = MonkeyLib538Common.load(CustomPayloadRegistry.class);

	/**
	 * Payloads sent by clients to the server during play.
	 */
	Api<RegistryFriendlyByteBuf, PayloadContext.Play.Server> serverboundPlay();

	/**
	 * Payloads sent by the server to clients during play.
	 */
	Api<RegistryFriendlyByteBuf, PayloadContext.Play.Client> clientboundPlay();

	@ApiStatus.NonExtendable
	interface Api<B extends FriendlyByteBuf, C extends PayloadContext> {

		/**
		 * Registers the payload type with its codec, and the handler that receives it.
		 */
		<T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<B, T> payloadType, PayloadHandler<T, C> handler);
	}

	@FunctionalInterface
	interface PayloadHandler<T extends CustomPacketPayload, C extends PayloadContext> {
		void handle(T payload, C context);
	}
}
