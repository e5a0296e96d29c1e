package top.valrorix.monkeylib538.neoforge.impl.creativetab;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;

/**
 * Adds entries to an existing tab during NeoForge's tab-contents event. Every entry is shown in
 * both the parent tab and search.
 */
public record NeoforgeCreativeTabEntries(BuildCreativeModeTabContentsEvent event) implements CreativeTabApi.MonkeyCreativeTabEntries {
	@Override
	public void addAfter(ItemLike after, Collection<ItemStack> newStacks) {
		for (ItemStack stack : newStacks) {
			// The anchor is the item's default stack. Each new stack is inserted against it
			// separately.
			this.event.insertAfter(after.asItem().getDefaultInstance(), stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}

	@Override
	public void addBefore(ItemLike before, Collection<ItemStack> newStacks) {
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
