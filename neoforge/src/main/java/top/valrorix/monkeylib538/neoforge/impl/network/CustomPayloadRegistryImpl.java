/*
 * Collects play-phase custom payload handlers, keyed by payload type and codec, and registers them
 * with NeoForge when its events fire. serverboundPlay and clientboundPlay return small views that
 * write into two maps on the registry instance. The static register methods read those maps back
 * through CustomPayloadRegistry.INSTANCE, cast to this class. A payload found in both maps is
 * registered once as bidirectional, and each handler is wrapped so it receives a library context
 * built from NeoForge's IPayloadContext.
 */
package top.valrorix.monkeylib538.neoforge.impl.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import top.valrorix.monkeylib538.common.api.network.CustomPayloadRegistry;
import top.valrorix.monkeylib538.common.api.network.PayloadContext;
import top.valrorix.monkeylib538.neoforge.MonkeyLib538Initializer;
import top.valrorix.offsetutils538.api.polyamory.couple.MonogamousCouple;

public final class CustomPayloadRegistryImpl implements CustomPayloadRegistry {
	/**
	 * Holds handlers for payloads the client sends to the server. A second registration with an
	 * equal key replaces the earlier handler, as HashMap.put does.
	 */
	private final Map<CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>, PayloadHandler<CustomPacketPayload, PayloadContext.Play.Server>> serverboundPlayPayloads = new HashMap<>();
	/**
	 * Holds handlers for payloads the server sends to the client. A key that is also in the
	 * serverbound map makes that payload bidirectional.
	 */
	private final Map<CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>, PayloadHandler<CustomPacketPayload, PayloadContext.Play.Client>> clientboundPlayPayloads = new HashMap<>();

	@Override
	public Api<RegistryFriendlyByteBuf, PayloadContext.Play.Server> serverboundPlay() {
		// Each call returns a new anonymous view, but every view writes to the same map, so it
		// does not matter which one a caller keeps.
		return new Api<>() {
			@Override
			public <T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> payloadType, PayloadHandler<T, PayloadContext.Play.Server> handler) {
				// The unchecked casts erase T so handlers for different payload types fit in one
				// map. Each handler is stored under its own type and codec, so it is only called
				// with payloads decoded by that codec.
				CustomPayloadRegistryImpl.this.serverboundPlayPayloads.put((CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) payloadType, (PayloadHandler<CustomPacketPayload, PayloadContext.Play.Server>) handler);
			}
		};
	}

	@Override
	public Api<RegistryFriendlyByteBuf, PayloadContext.Play.Client> clientboundPlay() {
		return new Api<>() {
			@Override
			public <T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> payloadType, PayloadHandler<T, PayloadContext.Play.Client> handler) {
				CustomPayloadRegistryImpl.this.clientboundPlayPayloads.put((CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) payloadType, (PayloadHandler<CustomPacketPayload, PayloadContext.Play.Client>) handler);
			}
		};
	}

	private record ApiImpl<B extends FriendlyByteBuf, C extends PayloadContext>(
			Map<CustomPacketPayload.TypeAndCodec<B, CustomPacketPayload>, PayloadHandler<CustomPacketPayload, C>> payloads, RegisterMethod<B> registerMethod, Function<IPayloadContext, C> contextFunction) implements Api<B, C> {
		@Override
		public <T extends CustomPacketPayload> void register(CustomPacketPayload.TypeAndCodec<B, T> payloadType, PayloadHandler<T, C> handler) {
			this.payloads.put((CustomPacketPayload.TypeAndCodec<B, CustomPacketPayload>) payloadType, (PayloadHandler<CustomPacketPayload, C>) handler);
		}

		void register(PayloadRegistrar registrar) {
			payloads.forEach((key, value) -> this.registerMethod.register(registrar, key.type(), key.codec(), (payload, context) -> value.handle(payload, this.contextFunction.apply(context))));
		}

		void register(RegisterClientPayloadHandlersEvent event) {
			payloads.forEach((key, value) -> event.register(key.type(), (payload, context) -> value.handle(payload, this.contextFunction.apply(context))));
		}
	}

	@FunctionalInterface
	private interface RegisterMethod<B extends FriendlyByteBuf> {
		<T extends CustomPacketPayload> void register(PayloadRegistrar registrar, CustomPacketPayload.Type<T> type, StreamCodec<B, T> codec, IPayloadHandler<T> handler);
	}

	/**
	 * Context given to serverbound handlers, whose send replies through the connection listener
	 * the payload arrived on.
	 */
	private record PlayServerPayloadContextImpl(ICommonPacketListener packetListener,
	                                            MinecraftServer server, ServerPlayer player) implements PayloadContext.Play.Server {
		@Override
		public void send(CustomPacketPayload payload) {
			this.packetListener.send(payload);
		}
	}

	/**
	 * Context given to clientbound handlers, holding the client's local player.
	 */
	private record PlayClientPayloadContextImpl(ICommonPacketListener packetListener,
	                                            LocalPlayer player) implements PayloadContext.Play.Client {
		@Override
		public void send(CustomPacketPayload payload) {
			this.packetListener.send(payload);
		}
	}

	/**
	 * Registers every stored play handler with NeoForge in three groups. Keys only in the
	 * serverbound map go through playToServer, keys only in the clientbound map go through
	 * playToClient, and keys in both go through playBidirectional, which receives the serverbound
	 * handler and then the clientbound one. For example, with serverbound keys A and B and
	 * clientbound keys B and C, A goes to the server only, C to the client only and B both ways,
	 * so no key is registered twice. Server contexts need MonkeyLib538Initializer.getServer() to
	 * be non-null when a payload arrives, or requireNonNull throws.
	 */
	public static void register(RegisterPayloadHandlersEvent event) {
		// All payloads here share this one registrar, so they are registered under the same
		// version string.
		PayloadRegistrar registrar = event.registrar("67");
		// The cast throws ClassCastException if INSTANCE is a different implementation.
		Map<CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>, PayloadHandler<CustomPacketPayload, PayloadContext.Play.Server>> serverboundPlay
				= ((CustomPayloadRegistryImpl) CustomPayloadRegistry.INSTANCE).serverboundPlayPayloads;
		// Both maps are read as they stand when this event fires, so the bidirectional set built
		// next is their key intersection at that moment.
		Map<CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>, PayloadHandler<CustomPacketPayload, PayloadContext.Play.Client>> clientboundPlay
				= ((CustomPayloadRegistryImpl) CustomPayloadRegistry.INSTANCE).clientboundPlayPayloads;
		// Payloads registered in both directions are handled as bidirectional
		Map<CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, CustomPacketPayload>, MonogamousCouple<PayloadHandler<CustomPacketPayload, PayloadContext.Play.Server>, PayloadHandler<CustomPacketPayload, PayloadContext.Play.Client>>> bidirectionalPlay =
				serverboundPlay.keySet()
						.stream()
						.filter(clientboundPlay::containsKey)
						.collect(
								Collectors.toMap(key -> key,
										key ->
												MonogamousCouple.of(
														serverboundPlay.get(key),
														clientboundPlay.get(key)
												)
								)
						);

		// Serverbound play
		serverboundPlay.entrySet()
				.stream()
				.filter(entry -> !bidirectionalPlay.containsKey(entry.getKey()))
				.forEach(entry -> registrar.playToServer(entry.getKey().type(), entry.getKey().codec(), (payload, context) -> entry.getValue().handle(payload, new PlayServerPayloadContextImpl(context.listener(), Objects.requireNonNull(MonkeyLib538Initializer.getServer()), ((ServerPlayer) context.player())))));
		// Clientbound play
		clientboundPlay.entrySet()
				.stream()
				.filter(entry -> !bidirectionalPlay.containsKey(entry.getKey()))
				.forEach(entry -> registrar.playToClient(entry.getKey().type(), entry.getKey().codec(), (payload, context) -> entry.getValue().handle(payload, new PlayClientPayloadContextImpl(context.listener(), (LocalPlayer) context.player()))));
		// Bidirectional play
		bidirectionalPlay.forEach((key, value) ->
				registrar.playBidirectional(
						key.type(),
						key.codec(),
						(payload, context) -> value.a().handle(payload, new PlayServerPayloadContextImpl(context.listener(), Objects.requireNonNull(MonkeyLib538Initializer.getServer()), ((ServerPlayer) context.player()))),
						(payload, context) -> value.b().handle(payload, new PlayClientPayloadContextImpl(context.listener(), (LocalPlayer) context.player())))
		);
	}

	/**
	 * Registers client-side handlers only for clientbound payloads whose key is not in the
	 * serverbound map, because the bidirectional registration covers the shared keys. Each handler
	 * gets a client context holding the listener and the player cast to LocalPlayer.
	 */
	public static void register(RegisterClientPayloadHandlersEvent event) {
		((CustomPayloadRegistryImpl) CustomPayloadRegistry.INSTANCE).clientboundPlayPayloads
				.entrySet()
				.stream()
				.filter(entry -> !((CustomPayloadRegistryImpl) CustomPayloadRegistry.INSTANCE).serverboundPlayPayloads.containsKey(entry.getKey()))
				.forEach(entry -> event.register(entry.getKey().type(), (payload, context) -> entry.getValue().handle(payload, new PlayClientPayloadContextImpl(context.listener(), (LocalPlayer) context.player()))));
	}
}
