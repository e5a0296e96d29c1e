package top.valrorix.monkeylib538.modded.api.resource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.HolderLookup;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/**
 * A server data reload listener that is also given the registries; mods implement it.
 */
public interface MonkeyReloadListener {

	/**
	 * Same as {@link PreparableReloadListener#reload}, with the registries of the reload added.
	 */
	CompletableFuture<Void> reload(PreparableReloadListener.SharedState currentReload, Executor taskExecutor, PreparableReloadListener.PreparationBarrier preparationBarrier, Executor reloadExecutor, HolderLookup.Provider registries);

	/**
	 * Runs before reload; puts values into the shared state.
	 */
	default void prepareSharedState(PreparableReloadListener.SharedState currentReload) {
	}
}
