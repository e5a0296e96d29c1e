/*
 * Public entry point for attaching a renderer provider to a block entity type, with the provider
 * typed over the block entity T and its render state S. The static register method forwards each
 * call to one implementation object obtained from MonkeyLib538Common.load, so this interface holds
 * no state of its own.
 */
package top.valrorix.monkeylib538.modded.api.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

@ApiStatus.NonExtendable
public interface BlockEntityRendererRegistry {

	// @formatter:off
	@ApiStatus.Internal BlockEntityRendererRegistry INSTANCE = MonkeyLib538Common.load(BlockEntityRendererRegistry.class);
	// @formatter:on

	static <T extends BlockEntity, S extends BlockEntityRenderState>
	void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> renderer) {
		INSTANCE.registerImpl(type, renderer);
	}

	/**
	 * Implementation hook behind register, not meant to be called directly.
	 */
	@ApiStatus.Internal
	<T extends BlockEntity, S extends BlockEntityRenderState>
	void registerImpl(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> renderer);
}
