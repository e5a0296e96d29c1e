// Stand-in for NeoForge's RegisterPayloadHandlersEvent: hands out one registrar per version.
package net.neoforged.neoforge.network.event;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    private final Map<String, PayloadRegistrar> registrars = new HashMap<>();

    public PayloadRegistrar registrar(String version) {
        // Cached per version; NeoForge creates one per call.
        return this.registrars.computeIfAbsent(version, ignored -> new PayloadRegistrar());
    }
}
