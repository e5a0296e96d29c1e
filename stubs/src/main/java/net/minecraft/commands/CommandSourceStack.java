// Stand-in for Minecraft's CommandSourceStack: the player running a command, if any.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

public class CommandSourceStack {
    private final @Nullable ServerPlayer player;

    public CommandSourceStack(@Nullable ServerPlayer player) {
        this.player = player;
    }

    public @Nullable ServerPlayer getPlayer() {
        return this.player;
    }
}
