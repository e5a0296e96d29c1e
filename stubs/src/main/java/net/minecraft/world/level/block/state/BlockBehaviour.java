// Stand-in for Minecraft's BlockBehaviour: its properties, of which only emissive rendering is used here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        StatePredicate emissiveRendering = (state, level, pos) -> false;

        public static Properties of() {
            return new Properties();
        }

        public Properties emissiveRendering(StatePredicate predicate) {
            this.emissiveRendering = predicate;
            return this;
        }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
