// Stand-in for Minecraft's BlockEntityType: its factory, valid blocks and op-only flag.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;
    private final boolean onlyOpCanSetNbt;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, boolean onlyOpCanSetNbt) {
        this.factory = factory;
        this.validBlocks = validBlocks;
        this.onlyOpCanSetNbt = onlyOpCanSetNbt;
    }

    public T create(BlockPos pos, BlockState state) {
        return this.factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return this.validBlocks.contains(state.getBlock());
    }

    public boolean onlyOpCanSetNbt() {
        return this.onlyOpCanSetNbt;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
