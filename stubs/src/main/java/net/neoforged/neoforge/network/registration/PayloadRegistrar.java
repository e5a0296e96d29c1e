// Stand-in for NeoForge's PayloadRegistrar: the play payload types with their handler per direction; received payloads reach them.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jspecify.annotations.Nullable;

public class PayloadRegistrar {
    private final Map<CustomPacketPayload.Type<?>, Registration> registrations = new HashMap<>();

    /**
     * The codec argument is ignored, and payloads reach handlers as objects that are never
     * encoded, whereas NeoForge's registrar uses the codec to read and write them.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return this.register(type, handler, null);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return this.register(type, null, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> serverHandler, IPayloadHandler<T> clientHandler) {
        return this.register(type, serverHandler, clientHandler);
    }

    private PayloadRegistrar register(CustomPacketPayload.Type<?> type, @Nullable IPayloadHandler<?> toServer, @Nullable IPayloadHandler<?> toClient) {
        if (this.registrations.putIfAbsent(type, new Registration(toServer, toClient)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    public boolean canReceive(boolean toServer, CustomPacketPayload.Type<?> type) {
        final Registration registration = this.registrations.get(type);
        return registration != null && (toServer ? registration.toServer : registration.toClient) != null;
    }

    /**
     * Hands a payload that arrived on the listener to the handler of that direction.
     */
    @SuppressWarnings("unchecked")
    public void receive(boolean toServer, CustomPacketPayload payload, ICommonPacketListener listener, Player player) {
        // This method and canReceive are extra to NeoForge's registrar, which has neither.
        final Registration registration = this.registrations.get(payload.type());
        ((IPayloadHandler<CustomPacketPayload>) (toServer ? registration.toServer : registration.toClient)).handle(payload, new Context(listener, player));
    }

    public record Context(ICommonPacketListener listener, Player player) implements IPayloadContext {
    }

    private record Registration(@Nullable IPayloadHandler<?> toServer, @Nullable IPayloadHandler<?> toClient) {
    }
}
