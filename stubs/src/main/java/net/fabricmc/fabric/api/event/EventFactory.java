// Stand-in for Fabric API's EventFactory: an event whose invoker is rebuilt from every registered callback.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>() {
            private T[] listeners = (T[]) Array.newInstance(type, 0);

            {
                this.invoker = invokerFactory.apply(this.listeners);
            }

            // A null listener is stored here, unlike Fabric API, which rejects it with an
            // exception.
            @Override
            public void register(T listener) {
                this.listeners = Arrays.copyOf(this.listeners, this.listeners.length + 1);
                this.listeners[this.listeners.length - 1] = listener;
                this.invoker = invokerFactory.apply(this.listeners);
            }
        };
    }
}
