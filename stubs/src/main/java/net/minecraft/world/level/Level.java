// Stand-in for Minecraft's Level: a Fabric attachment target and a NeoForge attachment holder, as the loaders make it.
package net.minecraft.world.level;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Level extends AttachmentHolder implements AttachmentTarget {
}
