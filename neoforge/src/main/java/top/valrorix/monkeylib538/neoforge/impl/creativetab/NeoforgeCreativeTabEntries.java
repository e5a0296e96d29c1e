/*
 * Feeds a library tab entry request into NeoForge's BuildCreativeModeTabContentsEvent for the tab
 * being built. Every method places its stacks with parent-and-search visibility. addAfter and
 * addBefore anchor the stacks on an item's default stack, and add appends them.
 */
package top.valrorix.monkeylib538.neoforge.impl.creativetab;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;

public record NeoforgeCreativeTabEntries(BuildCreativeModeTabContentsEvent event) implements CreativeTabApi.MonkeyCreativeTabEntries {
	@Override
	public void addAfter(ItemLike after, Collection<ItemStack> newStacks) {
		// The first stack goes after the item's default stack, each next one after the stack
		// before it, so they keep the order given.
		ItemStack anchor = after.asItem().getDefaultInstance();
		for (ItemStack stack : newStacks) {
			this.event.insertAfter(anchor, stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			anchor = stack;
		}
	}

	@Override
	public void addBefore(ItemLike before, Collection<ItemStack> newStacks) {
		// Unlike addAfter, every stack here is inserted before the same anchor, the item's default
		// stack. For stacks A then B, both calls use that one anchor.
		for (ItemStack stack : newStacks) {
			this.event.insertBefore(before.asItem().getDefaultInstance(), stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}

	@Override
	public void add(Collection<ItemStack> newStacks) {
		for (ItemStack stack : newStacks) {
			this.event.accept(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}
}
