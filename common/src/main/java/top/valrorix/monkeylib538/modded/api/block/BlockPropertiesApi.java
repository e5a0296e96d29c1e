package top.valrorix.monkeylib538.modded.api.block;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * emissiveRendering, not emissiveRenderingImpl.
 */
@ApiStatus.NonExtendable
public interface BlockPropertiesApi {

	// @formatter:off
	@ApiStatus.Internal BlockPropertiesApi INSTANCE = MonkeyLib538Common.load(BlockPropertiesApi.class);
	// @formatter:on

	/**
	 * Makes the block render emissive in the states the predicate accepts; returns the properties.
	 */
	static BlockBehaviour.Properties emissiveRendering(BlockBehaviour.Properties properties, Predicate<BlockState> predicate) {
		return INSTANCE.emissiveRenderingImpl(properties, predicate);
	}

	@ApiStatus.Internal
	BlockBehaviour.Properties emissiveRenderingImpl(BlockBehaviour.Properties properties, Predicate<BlockState> predicate);
}
