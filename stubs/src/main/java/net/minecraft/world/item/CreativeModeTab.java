// Stand-in for Minecraft's CreativeModeTab: what its builder set, and the stacks its generator put in the tab and in search.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public class CreativeModeTab {
    private final Builder builder;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private final List<ItemStack> searchTabDisplayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return this.builder.displayName;
    }

    /**
     * The generator is called on every call here, while Minecraft calls it once and keeps that
     * stack.
     */
    public ItemStack getIconItem() {
        return this.builder.iconGenerator.get();
    }

    public boolean isAlignedRight() {
        return this.builder.alignedRight;
    }

    public boolean showTitle() {
        return this.builder.showTitle;
    }

    public boolean canScroll() {
        return this.builder.canScroll;
    }

    public @Nullable Identifier getBackgroundTexture() {
        return this.builder.backgroundTexture;
    }

    public void buildContents(ItemDisplayParameters parameters) {
        this.displayItems.clear();
        this.searchTabDisplayItems.clear();
        // Minecraft throws when the same item stack is added to a tab twice; this stub adds
        // duplicates to both lists.
        this.builder.displayItemsGenerator.accept(parameters, (stack, visibility) -> {
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) this.displayItems.add(stack);
            if (visibility != TabVisibility.PARENT_TAB_ONLY) this.searchTabDisplayItems.add(stack);
        });
    }

    public List<ItemStack> getDisplayItems() {
        return this.displayItems;
    }

    public List<ItemStack> getSearchTabDisplayItems() {
        return this.searchTabDisplayItems;
    }

    /**
     * Empty here; Minecraft's parameters carry the enabled features, the permission flag and a
     * registry lookup.
     */
    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) {
            this.accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item, TabVisibility visibility) {
            this.accept(new ItemStack(item), visibility);
        }

        default void accept(ItemLike item) {
            this.accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void acceptAll(Collection<ItemStack> stacks, TabVisibility visibility) {
            stacks.forEach(stack -> this.accept(stack, visibility));
        }

        default void acceptAll(Collection<ItemStack> stacks) {
            this.acceptAll(stacks, TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }

    public static class Builder {
        private Component displayName = Component.literal("");
        /**
         * With no icon set this stub gives null, where Minecraft's default gives an empty stack.
         */
        private Supplier<ItemStack> iconGenerator = () -> null;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};
        private boolean alignedRight;
        private boolean showTitle = true;
        private boolean canScroll = true;
        private @Nullable Identifier backgroundTexture;

        public Builder title(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder icon(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public Builder alignedRight() {
            this.alignedRight = true;
            return this;
        }

        public Builder hideTitle() {
            this.showTitle = false;
            return this;
        }

        public Builder noScrollBar() {
            this.canScroll = false;
            return this;
        }

        public Builder backgroundTexture(Identifier backgroundTexture) {
            this.backgroundTexture = backgroundTexture;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
