// Stand-in for Minecraft's KeyMapping: a named key in a category.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final Category category;

    /**
     * The default key is dropped here; Minecraft's KeyMapping keeps it as the default and current
     * key.
     */
    public KeyMapping(String name, int defaultKey, Category category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return this.name;
    }

    public Category getCategory() {
        return this.category;
    }

    public record Category(Identifier id) {
        public static final List<Category> SORT_ORDER = new ArrayList<>();

        public static Category register(Identifier id) {
            final Category category = new Category(id);
            SORT_ORDER.add(category);
            return category;
        }
    }
}
