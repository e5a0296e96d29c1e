// Stand-in for Minecraft's BlockGetter: only passed along here.
package net.minecraft.world.level;

public interface BlockGetter {
}
