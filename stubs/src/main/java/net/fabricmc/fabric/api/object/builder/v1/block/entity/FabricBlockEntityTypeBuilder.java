// Stand-in for Fabric API's FabricBlockEntityTypeBuilder: a block entity type from a factory, its blocks and its op-only flag.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<T> factory;
    private final Set<Block> blocks = new LinkedHashSet<>();
    private boolean canPotentiallyExecuteCommands;

    private FabricBlockEntityTypeBuilder(Factory<T> factory) {
        this.factory = factory;
    }

    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory).addBlocks(blocks);
    }

    public FabricBlockEntityTypeBuilder<T> addBlock(Block block) {
        this.blocks.add(block);
        return this;
    }

    public FabricBlockEntityTypeBuilder<T> addBlocks(Block... blocks) {
        return this.addBlocks(Arrays.asList(blocks));
    }

    public FabricBlockEntityTypeBuilder<T> addBlocks(Collection<? extends Block> blocks) {
        this.blocks.addAll(blocks);
        return this;
    }

    public FabricBlockEntityTypeBuilder<T> canPotentiallyExecuteCommands(boolean canPotentiallyExecuteCommands) {
        this.canPotentiallyExecuteCommands = canPotentiallyExecuteCommands;
        return this;
    }

    public BlockEntityType<T> build() {
        return new BlockEntityType<>(this.factory::create, Set.copyOf(this.blocks), this.canPotentiallyExecuteCommands);
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
