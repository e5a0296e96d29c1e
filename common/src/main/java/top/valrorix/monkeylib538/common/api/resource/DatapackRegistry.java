package top.valrorix.monkeylib538.common.api.resource;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * registerBuiltinPack, not registerBuiltinPackImpl.
 */
@ApiStatus.NonExtendable
public interface DatapackRegistry {

	// @formatter:off
	@ApiStatus.Internal DatapackRegistry INSTANCE = MonkeyLib538Common.load(DatapackRegistry.class);
	// @formatter:on

	/**
	 * Registers a data pack shipped inside the mod whose id is the namespace of id.
	 */
	static void registerBuiltinPack(Identifier id, Component name, ActivationType activationType) {
		INSTANCE.registerBuiltinPackImpl(id, name, activationType);
	}

	@ApiStatus.Internal
	void registerBuiltinPackImpl(Identifier id, Component name, ActivationType activationType);

	enum ActivationType {
		/**
		 * Listed, but off until the player enables it.
		 */
		DEFAULT_DISABLED,
		/**
		 * On by default; the player may disable it.
		 */
		DEFAULT_ENABLED,
		/**
		 * Always on; it cannot be disabled.
		 */
		ALWAYS_ENABLED,
	}
}
