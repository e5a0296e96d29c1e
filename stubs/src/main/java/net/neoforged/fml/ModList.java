// Stand-in for FML's ModList: the mods FML loaded.
package net.neoforged.fml;

import java.util.List;

public final class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<ModContainer> mods;

    private ModList(List<ModContainer> mods) {
        this.mods = mods;
    }

    public static ModList of(List<ModContainer> mods) {
        instance = new ModList(List.copyOf(mods));
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return this.mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }
}
