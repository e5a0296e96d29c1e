package top.valrorix.monkeylib538.modded.api.block.entity;

import java.util.Collection;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * A builder for {@link BlockEntityType}s; start one with {@link #create}.
 */
@ApiStatus.NonExtendable
public interface BlockEntityTypeBuilder<T extends BlockEntity> {

	/**
	 * Creates a builder whose block entities are made by factory and that starts with the given blocks.
	 */
	static <T extends BlockEntity> BlockEntityTypeBuilder<T> create(BiFunction<BlockPos, BlockState, ? extends T> factory, Block... blocks) {
		return Provider.INSTANCE.create(factory, blocks);
	}

	BlockEntityTypeBuilder<T> addBlock(Block block);

	BlockEntityTypeBuilder<T> addBlocks(Block... blocks);

	BlockEntityTypeBuilder<T> addBlocks(Collection<Block> blocks);

	/**
	 * Whether only operators may set this block entity's NBT (as for blocks that can run commands).
	 */
	BlockEntityTypeBuilder<T> setOnlyOpCanSetNbt(boolean value);

	BlockEntityType<T> build();

	/**
	 * Loaded once through MonkeyLib538Common.load; create() gets every builder from this single instance.
	 */
	@ApiStatus.Internal
	interface Provider {
		<T extends BlockEntity> BlockEntityTypeBuilder<T> create(BiFunction<BlockPos, BlockState, ? extends T> factory, Block... blocks);

		// @formatter:off
		Provider INSTANCE = MonkeyLib538Common.load(Provider.class);
		// @formatter:on
	}
}
