/*
 * Lets library code insert item stacks into a creative tab through Fabric's tab output, either at
 * the end or next to an existing item. Each of the three interface methods delegates to its
 * overload with PARENT_AND_SEARCH_TABS. Each overload converts the library visibility with
 * asVanilla before calling the matching Fabric insert method.
 */
package top.valrorix.monkeylib538.fabric.impl.creativetab;

import java.util.Collection;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;

/**
 * Adapter over Fabric's tab output. Every call converts the library visibility to vanilla before
 * inserting the stacks; the interface methods show them in the parent and search tabs.
 */
public record FabricCreativeTabEntries(FabricCreativeModeTabOutput output) implements CreativeTabApi.MonkeyCreativeTabEntries {
    /**
     * The stacks go next to the existing entry for after, and the default visibility shows them in
     * both the parent tab and the search tab.
     */
    @Override
    public void addAfter(ItemLike after, Collection<ItemStack> newStacks) {
        this.addAfter(after, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.PARENT_AND_SEARCH_TABS, newStacks);
    }

    @Override
    public void addBefore(ItemLike before, Collection<ItemStack> newStacks) {
        this.addBefore(before, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.PARENT_AND_SEARCH_TABS, newStacks);
    }

    @Override
    public void add(Collection<ItemStack> newStacks) {
        this.add(CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility.PARENT_AND_SEARCH_TABS, newStacks);
    }

    public void addAfter(ItemLike after, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility visibility, Collection<ItemStack> newStacks) {
        this.output.insertAfter(after, newStacks, asVanilla(visibility));
    }

    public void addBefore(ItemLike before, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility visibility, Collection<ItemStack> newStacks) {
        this.output.insertBefore(before, newStacks, asVanilla(visibility));
    }

    public void add(CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility visibility, Collection<ItemStack> newStacks) {
        // Appends to the tab's entries instead of placing the stacks relative to an existing item.
        this.output.acceptAll(newStacks, asVanilla(visibility));
    }

    /**
     * The switch covers every library constant and has no default. A constant added to the library
     * enum stops this from compiling until it is mapped here, and a null visibility throws
     * NullPointerException.
     */
    private static CreativeModeTab.TabVisibility asVanilla(CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility tabVisibility) {
        return switch (tabVisibility) {
            case PARENT_AND_SEARCH_TABS -> CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
            case PARENT_TAB_ONLY -> CreativeModeTab.TabVisibility.PARENT_TAB_ONLY;
            case SEARCH_TAB_ONLY -> CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY;
        };
    }
}
