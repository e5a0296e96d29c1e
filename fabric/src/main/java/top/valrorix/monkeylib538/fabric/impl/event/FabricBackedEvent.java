/*
 * Wraps a Fabric event as an offsetutils538 Event, converting each listener with the stored
 * function before registering it; only listening is supported through it.
 */
package top.valrorix.monkeylib538.fabric.impl.event;

import java.util.function.Function;

import top.valrorix.offsetutils538.api.event.Event;

public record FabricBackedEvent<T, F>(net.fabricmc.fabric.api.event.Event<F> fabricEvent, Function<T, F> toFabricHandler) implements Event<T> {
    @Override
    public void listen(T listener) {
        this.fabricEvent.register(this.toFabricHandler.apply(listener));
    }

    @Override
    public T getInvoker() {
        throw new UnsupportedOperationException("Unsupported!");
    }
}
