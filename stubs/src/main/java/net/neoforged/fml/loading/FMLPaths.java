// Stand-in for FML's FMLPaths: the folders in the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Has only mods and config; NeoForge's FMLPaths also has GAMEDIR.
 */
public enum FMLPaths {
    MODSDIR("mods"),
    CONFIGDIR("config");

    private final String relative;
    private Path absolutePath;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path rootPath) {
        for (FMLPaths path : values()) {
            path.absolutePath = rootPath.resolve(path.relative).toAbsolutePath().normalize();
        }
    }

    public Path get() {
        return this.absolutePath;
    }
}
