// Stand-in for Minecraft's Registry: values by identifier, and the key of a value.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<T, ResourceKey<T>> keys = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <T, V extends T> V register(Registry<T> registry, Identifier id, V value) {
        // Minecraft throws on a repeated id or value; here a repeated value's key is simply
        // replaced.
        registry.keys.put(value, ResourceKey.create(registry.key, id));
        return value;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(this.keys.get(value));
    }
}
