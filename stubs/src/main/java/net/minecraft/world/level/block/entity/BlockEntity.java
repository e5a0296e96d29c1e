// Stand-in for Minecraft's BlockEntity: a Fabric attachment target and a NeoForge attachment holder, as the loaders make it.
package net.minecraft.world.level.block.entity;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class BlockEntity extends AttachmentHolder implements AttachmentTarget {
    private final BlockPos pos;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return this.pos;
    }
}
