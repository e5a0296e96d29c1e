/*
 * Wraps a vanilla creative tab builder behind the library's MonkeyCreativeTabBuilder interface.
 * Every setter forwards to the one wrapped builder and returns this record, so settings accumulate
 * on shared mutable state and must be made before build(). Filling the tab with items works
 * indirectly: displayItems hands vanilla a lambda that, when it runs, wraps vanilla's output in
 * OutputImpl so the library generator only sees the library Output type. ProviderImpl supplies a
 * fresh builder obtained from Fabric.
 */
package top.valrorix.monkeylib538.fabric.impl.creativetab;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;

public record MonkeyCreativeTabBuilderImpl(
        CreativeModeTab.Builder builder) implements CreativeTabApi.MonkeyCreativeTabBuilder {
    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder title(Component title) {
        this.builder.title(title);
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder icon(Supplier<ItemStack> iconGenerator) {
        this.builder.icon(iconGenerator);
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder displayItems(
            BiConsumer<CreativeModeTab.ItemDisplayParameters, Output> displayItemsGenerator) {
        // The lambda is stored, not run here. Each time vanilla invokes it, a new OutputImpl wraps
        // that call's output, and the library generator receives the same parameters unchanged.
        this.builder.displayItems((parameters, output) -> displayItemsGenerator.accept(parameters,
                new MonkeyCreativeTabBuilderImpl.OutputImpl(output)));
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder alignedRight() {
        this.builder.alignedRight();
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder hideTitle() {
        this.builder.hideTitle();
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder noScrollBar() {
        this.builder.noScrollBar();
        return this;
    }

    @Override
    public CreativeTabApi.MonkeyCreativeTabBuilder backgroundTexture(Identifier backgroundTexture) {
        this.builder.backgroundTexture(backgroundTexture);
        return this;
    }

    @Override
    public CreativeModeTab build() {
        return this.builder.build();
    }

    /**
     * Translates library Output calls into vanilla ones. Overloads that take a visibility convert
     * it with toVanilla; those without one pass straight through and leave the visibility to
     * vanilla's own default.
     */
    private record OutputImpl(CreativeModeTab.Output vanilla) implements Output {
        // Add item stack
        @Override
        public void accept(ItemStack stack, TabVisibility tabVisibility) {
            this.vanilla.accept(stack, toVanilla(tabVisibility));
        }

        @Override
        public void accept(ItemStack stack) {
            this.vanilla.accept(stack);
        }

        // Add item
        @Override
        public void accept(ItemLike item, TabVisibility tabVisibility) {
            this.vanilla.accept(item, toVanilla(tabVisibility));
        }

        @Override
        public void accept(ItemLike item) {
            this.vanilla.accept(item);
        }

        // Add Collection of item stacks
        @Override
        public void acceptAll(Collection<ItemStack> stacks, TabVisibility tabVisibility) {
            this.vanilla.acceptAll(stacks, toVanilla(tabVisibility));
        }

        @Override
        public void acceptAll(Collection<ItemStack> stacks) {
            this.vanilla.acceptAll(stacks);
        }

        /**
         * This is an exhaustive switch with no default, so a library constant added later breaks
         * compilation until it is mapped here. A null visibility throws NullPointerException.
         */
        private static CreativeModeTab.TabVisibility toVanilla(TabVisibility tabVisibility) {
            return switch (tabVisibility) {
                case PARENT_AND_SEARCH_TABS -> CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
                case PARENT_TAB_ONLY -> CreativeModeTab.TabVisibility.PARENT_TAB_ONLY;
                case SEARCH_TAB_ONLY -> CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY;
            };
        }
    }

    /**
     * A {@link Provider}, returning {@link MonkeyCreativeTabBuilderImpl}
     * based on the Fabric API.
     */
    public static final class ProviderImpl implements Provider {
        @Override
        public MonkeyCreativeTabBuilderImpl get() {
            // Each call starts a new Fabric builder, so builders from separate get() calls share
            // no settings.
            return new MonkeyCreativeTabBuilderImpl(FabricCreativeModeTab.builder());
        }
    }
}
