package top.valrorix.monkeylib538.modded.api.resource;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * register, not registerImpl.
 */
@ApiStatus.NonExtendable
public interface ServerReloadListenerRegistry {

	// @formatter:off
	@ApiStatus.Internal ServerReloadListenerRegistry INSTANCE = MonkeyLib538Common.load(ServerReloadListenerRegistry.class);
	// @formatter:on

	/**
	 * Registers a vanilla listener for server data reloads.
	 */
	static <T extends PreparableReloadListener> void register(Identifier identifier, T listener) {
		INSTANCE.registerImpl(identifier, listener);
	}

	/**
	 * Registers a {@link MonkeyReloadListener} for server data reloads.
	 */
	static <T extends MonkeyReloadListener> void register(Identifier identifier, T listener) {
		INSTANCE.registerImpl(identifier, listener);
	}

	@ApiStatus.Internal
	<T extends PreparableReloadListener> void registerImpl(Identifier identifier, T listener);

	@ApiStatus.Internal
	<T extends MonkeyReloadListener> void registerImpl(Identifier identifier, T listener);
}
