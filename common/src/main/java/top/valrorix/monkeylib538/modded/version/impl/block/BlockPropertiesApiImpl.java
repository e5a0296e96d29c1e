/*
 * Adapts a state-only predicate to the three-argument emissive rendering callback of block
 * properties and returns whatever properties object that call yields.
 */
package top.valrorix.monkeylib538.modded.version.impl.block;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import top.valrorix.monkeylib538.modded.api.block.BlockPropertiesApi;

public final class BlockPropertiesApiImpl implements BlockPropertiesApi {

    @Override
    public BlockBehaviour.Properties emissiveRenderingImpl(BlockBehaviour.Properties properties, Predicate<BlockState> predicate) {
        // The level and position arguments are ignored, so whether a block renders emissive
        // depends only on its state.
        return properties.emissiveRendering((state, world, pos) -> predicate.test(state));
    }
}
