// Stand-in for Minecraft's PreparableReloadListener: a reload step, the state its reload shares, and the barrier between its phases.
package net.minecraft.server.packs.resources;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface PreparableReloadListener {
    CompletableFuture<Void> reload(SharedState currentReload, Executor taskExecutor, PreparationBarrier preparationBarrier, Executor reloadExecutor);

    default void prepareSharedState(SharedState currentReload) {
    }

    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }

    final class StateKey<T> {
    }

    final class SharedState {
        private final Map<StateKey<?>, Object> values = new HashMap<>();

        public <T> void set(StateKey<T> key, T value) {
            this.values.put(key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(StateKey<T> key) {
            return (T) this.values.get(key);
        }
    }
}
