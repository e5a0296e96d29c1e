// Stand-in for Minecraft's BlockState: a block, asked through its properties whether it renders emissive.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    public boolean emissiveRendering(BlockGetter level, BlockPos pos) {
        return this.block.properties.emissiveRendering.test(this, level, pos);
    }
}
