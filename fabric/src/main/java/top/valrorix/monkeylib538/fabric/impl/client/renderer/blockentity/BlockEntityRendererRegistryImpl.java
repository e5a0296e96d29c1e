/*
 * Registers block entity renderers on Fabric by handing each type and its provider to vanilla's
 * BlockEntityRenderers registry.
 */
package top.valrorix.monkeylib538.fabric.impl.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import top.valrorix.monkeylib538.modded.api.client.renderer.blockentity.BlockEntityRendererRegistry;

public final class BlockEntityRendererRegistryImpl implements BlockEntityRendererRegistry {
    /**
     * T may be a supertype of the block entity the type creates, and S is the render state class
     * the provider's renderers work with.
     */
    @Override
    public <T extends BlockEntity, S extends BlockEntityRenderState> void registerImpl(
            BlockEntityType<? extends T> type,
            BlockEntityRendererProvider<T, S> renderer
    ) {
        // The renderer provider is passed on unchanged.
        BlockEntityRenderers.register(type, renderer);
    }
}
