// Stand-in for Minecraft's Commands: only its CommandSelection is used here.
package net.minecraft.commands;

public class Commands {
    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
