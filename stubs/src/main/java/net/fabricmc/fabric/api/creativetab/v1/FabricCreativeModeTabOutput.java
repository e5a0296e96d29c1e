// Stand-in for Fabric API's FabricCreativeModeTabOutput: inserts stacks into a tab's list and its search list.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    public FabricCreativeModeTabOutput(List<ItemStack> displayStacks, List<ItemStack> searchTabStacks) {
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    /**
     * Any stack is added as given, with no count check, unlike Fabric API, which throws when a
     * stack's count is not exactly one.
     */
    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        this.insert(null, 0, List.of(stack), visibility);
    }

    public void insertAfter(ItemLike after, Collection<ItemStack> stacks, CreativeModeTab.TabVisibility visibility) {
        this.insert(after, 1, stacks, visibility);
    }

    public void insertBefore(ItemLike before, Collection<ItemStack> stacks, CreativeModeTab.TabVisibility visibility) {
        this.insert(before, 0, stacks, visibility);
    }

    /**
     * Next to the first stack of the anchor's item, or at the end when there is no anchor or no such stack.
     */
    private void insert(@Nullable ItemLike anchor, int offset, Collection<ItemStack> stacks, CreativeModeTab.TabVisibility visibility) {
        for (List<ItemStack> list : visibility == CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS ? List.of(this.displayStacks, this.searchTabStacks)
                : List.of(visibility == CreativeModeTab.TabVisibility.PARENT_TAB_ONLY ? this.displayStacks : this.searchTabStacks)) {
            final int index = anchor == null ? -1 : IntStream.range(0, list.size()).filter(i -> list.get(i).getItem() == anchor.asItem()).findFirst().orElse(-1);
            list.addAll(index < 0 ? list.size() : index + offset, stacks);
        }
    }
}
