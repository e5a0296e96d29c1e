// Stand-in for Polymer's PolymerCreativeModeTabUtils: the keys of creative tabs registered with Polymer instead of the game's registry.
package eu.pb4.polymer.core.api.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

import org.jspecify.annotations.Nullable;

public final class PolymerCreativeModeTabUtils {
    private static final Map<CreativeModeTab, ResourceKey<CreativeModeTab>> KEYS = new HashMap<>();

    private PolymerCreativeModeTabUtils() {
    }

    public static void registerPolymerCreativeModeTab(Identifier id, CreativeModeTab tab) {
        // Only the key is kept; Polymer also adds the tab to its registry.
        KEYS.put(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id));
    }

    public static @Nullable ResourceKey<CreativeModeTab> getKey(CreativeModeTab tab) {
        return KEYS.get(tab);
    }
}
