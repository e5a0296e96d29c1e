// Stand-in for Minecraft's Block: its properties, default state and item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultBlockState = new BlockState(this);
    /**
     * Each block gets its own new item here; Minecraft looks up the item registered for the block.
     */
    private final Item item = new Item();

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return this.defaultBlockState;
    }

    @Override
    public Item asItem() {
        return this.item;
    }
}
