/*
 * Registers server data reload listeners with Fabric's resource loader. Plain vanilla listeners
 * are passed straight through. The library's own listener type is wrapped in an anonymous vanilla
 * listener instead. That wrapper forwards prepareSharedState unchanged, and on reload it adds the
 * registry lookup taken from the reload's shared state as an extra argument.
 */
package top.valrorix.monkeylib538.fabric.impl.resource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import top.valrorix.monkeylib538.modded.api.resource.MonkeyReloadListener;
import top.valrorix.monkeylib538.modded.api.resource.ServerReloadListenerRegistry;

public final class ServerReloadListenerRegistryImpl implements ServerReloadListenerRegistry {
	@Override
	public <T extends PreparableReloadListener> void registerImpl(Identifier identifier, T listener) {
		ResourceLoader.get(PackType.SERVER_DATA).registerReloadListener(identifier, listener);
	}

	@Override
	public <T extends MonkeyReloadListener> void registerImpl(Identifier identifier, T listener) {
		// This delegates to the overload above, so both listener kinds end up registered the same
		// way under the given identifier.
		this.registerImpl(identifier, new PreparableReloadListener() {
			@Override
			public CompletableFuture<Void> reload(SharedState currentReload, Executor taskExecutor, PreparationBarrier preparationBarrier, Executor reloadExecutor) {
				// The registry lookup is read from the shared state under Fabric's key; this fails
				// with ClassCastException if the stored value is not a HolderLookup.Provider.
				return listener.reload(
						currentReload,
						taskExecutor,
						preparationBarrier,
						reloadExecutor,
						currentReload.get(ResourceLoader.REGISTRY_LOOKUP_KEY)
				);
			}

			// This is forwarded so the wrapped listener can place its own entries in the shared
			// state before its reload reads from it.
			@Override
			public void prepareSharedState(SharedState currentReload) {
				listener.prepareSharedState(currentReload);
			}
		});
	}
}
