// Stand-in for Minecraft's BlockEntityRenderer: nothing is rendered here.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
}
