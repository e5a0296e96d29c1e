package top.valrorix.monkeylib538.modded.api.client.keymapping;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * registerCategory and register, not registerImpl.
 */
@ApiStatus.NonExtendable
public interface KeyMappingApi {

	// @formatter:off
	@ApiStatus.Internal KeyMappingApi INSTANCE = MonkeyLib538Common.load(KeyMappingApi.class);
	// @formatter:on

	/**
	 * Registers a key mapping category and returns it.
	 */
	static KeyMapping.Category registerCategory(Identifier id) {
		return INSTANCE.registerImpl(id);
	}

	/**
	 * Registers a key mapping; keep the one returned.
	 */
	static KeyMapping register(KeyMapping keyMapping) {
		return INSTANCE.registerImpl(keyMapping);
	}

	@ApiStatus.Internal
	KeyMapping.Category registerImpl(Identifier id);

	@ApiStatus.Internal
	KeyMapping registerImpl(KeyMapping keyMapping);
}
