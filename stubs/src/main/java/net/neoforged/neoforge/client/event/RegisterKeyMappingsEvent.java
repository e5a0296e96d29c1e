// Stand-in for NeoForge's RegisterKeyMappingsEvent: key mappings go into the options, each in a category registered before it.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    public void registerCategory(KeyMapping.Category category) {
        KeyMapping.Category.SORT_ORDER.add(category);
    }

    public void register(KeyMapping key) {
        if (!KeyMapping.Category.SORT_ORDER.contains(key.getCategory())) {
            throw new IllegalArgumentException("Category " + key.getCategory().id() + " of " + key.getName() + " is not registered");
        }
        this.keyMappings.add(key);
    }

    public List<KeyMapping> getKeyMappings() {
        return this.keyMappings;
    }
}
