// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: a tab's entries, which listeners add to.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> parentEntries;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.tab = tab;
        this.tabKey = tabKey;
        this.parentEntries = new ArrayList<>(tab.getDisplayItems());
    }

    public CreativeModeTab getTab() {
        return this.tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return this.tabKey;
    }

    public List<ItemStack> getParentEntries() {
        return this.parentEntries;
    }

    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        this.insert(null, stack, visibility, 0);
    }

    public void insertAfter(ItemStack existing, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        this.insert(existing, stack, visibility, 1);
    }

    public void insertBefore(ItemStack existing, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        this.insert(existing, stack, visibility, 0);
    }

    private void insert(ItemStack existing, ItemStack stack, CreativeModeTab.TabVisibility visibility, int offset) {
        // Search-tab-only entries are dropped, as this stub keeps no search list; NeoForge's event
        // keeps one for the search tab.
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) insert(this.parentEntries, existing, stack, offset);
    }

    private static void insert(List<ItemStack> entries, ItemStack existing, ItemStack stack, int offset) {
        if (existing == null) {
            entries.add(stack);
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (ItemStack.isSameItem(entries.get(i), existing)) {
                entries.add(i + offset, stack);
                return;
            }
        }
        throw new IllegalArgumentException("Itemstack " + existing.getItem() + " does not exist in the tab's list");
    }
}
