// Stand-in for Fabric API's ResourceLoader: built-in packs of mods, and the reload listeners of each pack type.
package net.fabricmc.fabric.api.resource.v1;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public final class ResourceLoader {
    public static final PreparableReloadListener.StateKey<HolderLookup.Provider> REGISTRY_LOOKUP_KEY = new PreparableReloadListener.StateKey<>();
    public static final List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();
    private static final Map<PackType, ResourceLoader> LOADERS = new EnumMap<>(PackType.class);
    public final Map<Identifier, PreparableReloadListener> reloadListeners = new LinkedHashMap<>();

    public static ResourceLoader get(PackType type) {
        return LOADERS.computeIfAbsent(type, ignored -> new ResourceLoader());
    }

    public static void registerBuiltinPack(Identifier id, ModContainer container, Component name, PackActivationType activationType) {
        BUILTIN_PACKS.add(new BuiltinPack(id, container, name, activationType));
    }

    public void registerReloadListener(Identifier id, PreparableReloadListener listener) {
        this.reloadListeners.put(id, listener);
    }

    /**
     * For the host: one reload of this pack type, with the registries in the shared state.
     */
    public void reload(HolderLookup.Provider registries) {
        final PreparableReloadListener.SharedState state = new PreparableReloadListener.SharedState();
        state.set(REGISTRY_LOOKUP_KEY, registries);
        this.reloadListeners.values().forEach(listener -> listener.prepareSharedState(state));
        // Listeners reload one after another on the calling thread, each joined before the next
        // starts, and the barrier completes at once; Minecraft instead starts them all together on
        // its executors and holds each at the barrier until every listener has prepared.
        this.reloadListeners.values().forEach(listener -> listener.reload(state, Runnable::run, CompletableFuture::completedFuture, Runnable::run).join());
    }

    public record BuiltinPack(Identifier id, ModContainer container, Component name, PackActivationType activationType) {
    }
}
