// Stand-in for Minecraft's Entity: a Fabric attachment target and a NeoForge attachment holder, as the loaders make it.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Entity extends AttachmentHolder implements AttachmentTarget {
}
