// Stand-in for Minecraft's ItemStack: a stack of an item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() {
        return this.item;
    }

    public static boolean isSameItem(ItemStack stack, ItemStack other) {
        return stack.item == other.item;
    }
}
