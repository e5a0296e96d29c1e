// Stand-in for Minecraft's ChunkAccess: a Fabric attachment target and a NeoForge attachment holder, as the loaders make it.
package net.minecraft.world.level.chunk;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class ChunkAccess extends AttachmentHolder implements AttachmentTarget {
}
