// Stand-in for Minecraft's CommandBuildContext: only passed along here.
package net.minecraft.commands;

public interface CommandBuildContext {
}
