/*
 * Adapts Fabric's block entity type builder to the library's BlockEntityTypeBuilder interface.
 * ProviderImpl.create makes a Fabric builder from a factory and the initial blocks, then wraps it
 * in this record. Each add or flag method forwards to that one wrapped builder and returns the
 * same record, so calls chain and their effects pile up on shared mutable state until build()
 * hands back the finished type.
 */
package top.valrorix.monkeylib538.fabric.impl.block.entity;

import java.util.Collection;
import java.util.function.BiFunction;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import top.valrorix.monkeylib538.modded.api.block.entity.BlockEntityTypeBuilder;

public record BlockEntityTypeBuilderImpl<T extends BlockEntity>(
        FabricBlockEntityTypeBuilder<T> fabricBuilder) implements BlockEntityTypeBuilder<T> {

    @Override
    public BlockEntityTypeBuilder<T> addBlock(Block block) {
        this.fabricBuilder.addBlock(block);
        return this;
    }

    @Override
    public BlockEntityTypeBuilder<T> addBlocks(Block... blocks) {
        this.fabricBuilder.addBlocks(blocks);
        return this;
    }

    @Override
    public BlockEntityTypeBuilder<T> addBlocks(Collection<Block> blocks) {
        this.fabricBuilder.addBlocks(blocks);
        return this;
    }

    /**
     * The flag goes to Fabric's canPotentiallyExecuteCommands, which is the only builder setting
     * this method changes.
     */
    @Override
    public BlockEntityTypeBuilder<T> setOnlyOpCanSetNbt(boolean value) {
        this.fabricBuilder.canPotentiallyExecuteCommands(value);
        return this;
    }

    @Override
    public BlockEntityType<T> build() {
        return this.fabricBuilder.build();
    }

    /**
     * A {@link Provider}, returning {@link BlockEntityTypeBuilderImpl}
     * based on the Fabric API.
     */
    public static final class ProviderImpl implements Provider {
        @Override
        public <T extends BlockEntity> BlockEntityTypeBuilder<T> create(
                BiFunction<BlockPos, BlockState, ? extends T> factory, Block... blocks
        ) {
            // factory::apply adapts the BiFunction to the factory type that
            // FabricBlockEntityTypeBuilder.create expects. Each call returns a new wrapper over a
            // new Fabric builder.
            return new BlockEntityTypeBuilderImpl<>(
                    FabricBlockEntityTypeBuilder.create(factory::apply, blocks));
        }
    }
}
