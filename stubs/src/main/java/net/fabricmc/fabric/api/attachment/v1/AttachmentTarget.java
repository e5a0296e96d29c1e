// Stand-in for Fabric API's AttachmentTarget: Fabric mixes storage into each target; here it is kept per target in a weak map.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

import org.jspecify.annotations.Nullable;

public interface AttachmentTarget {
    default boolean hasAttached(AttachmentType<?> type) {
        return this.getAttached(type) != null;
    }

    @SuppressWarnings("unchecked")
    default <A> @Nullable A getAttached(AttachmentType<A> type) {
        return (A) Store.of(this).values.get(type);
    }

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        final A value = this.getAttached(type);
        if (value != null) {
            return value;
        }
        final A created = Objects.requireNonNull(type.initializer(), "no initializer for " + type.identifier()).get();
        this.setAttached(type, created);
        return created;
    }

    default <A> A getAttachedOrGet(AttachmentType<A> type, Supplier<A> defaultValue) {
        final A value = this.getAttached(type);
        return value != null ? value : defaultValue.get();
    }

    @SuppressWarnings("unchecked")
    default <A> @Nullable A setAttached(AttachmentType<A> type, @Nullable A value) {
        final Store store = Store.of(this);
        // Values live only in memory here; Fabric API also marks persistent values for saving and
        // sends synced ones to clients.
        final A previous = (A) (value == null ? store.values.remove(type) : store.values.put(type, value));
        final Event<OnAttachedSet<A>> event = (Event<OnAttachedSet<A>>) store.events.get(type);
        if (event != null) {
            event.invoker().onAttachedSet(previous, value);
        }
        return previous;
    }

    default <A> @Nullable A removeAttached(AttachmentType<A> type) {
        return this.setAttached(type, null);
    }

    @SuppressWarnings("unchecked")
    default <A> Event<OnAttachedSet<A>> onAttachedSet(AttachmentType<A> type) {
        return (Event<OnAttachedSet<A>>) Store.of(this).events.computeIfAbsent(type, ignored -> EventFactory.<OnAttachedSet<Object>>createArrayBacked(OnAttachedSet.class, listeners -> (oldValue, newValue) -> {
            for (OnAttachedSet<Object> listener : listeners) {
                listener.onAttachedSet(oldValue, newValue);
            }
        }));
    }

    @FunctionalInterface
    interface OnAttachedSet<A> {
        void onAttachedSet(@Nullable A oldValue, @Nullable A newValue);
    }
}

final class Store {
    /**
     * Nothing is written to saved data, so persistent attachments are lost on reload, unlike
     * Fabric API.
     */
    private static final Map<AttachmentTarget, Store> STORES = new WeakHashMap<>();
    final Map<AttachmentType<?>, Object> values = new HashMap<>();
    final Map<AttachmentType<?>, Event<?>> events = new HashMap<>();

    static synchronized Store of(AttachmentTarget target) {
        return STORES.computeIfAbsent(target, ignored -> new Store());
    }
}
