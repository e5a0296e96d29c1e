// Stand-in for NeoForge's RegisterClientPayloadHandlersEvent: client handlers of clientbound payloads; received payloads reach them.
package net.neoforged.neoforge.client.network.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterClientPayloadHandlersEvent extends Event {
    private final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> handlers = new HashMap<>();

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        if (this.handlers.putIfAbsent(type, handler) != null) {
            throw new IllegalStateException("Client handler for " + type.id() + " is already registered");
        }
    }

    public boolean has(CustomPacketPayload.Type<?> type) {
        return this.handlers.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public void receive(CustomPacketPayload payload, ICommonPacketListener listener, Player player) {
        ((IPayloadHandler<CustomPacketPayload>) this.handlers.get(payload.type())).handle(payload, new PayloadRegistrar.Context(listener, player));
    }
}
