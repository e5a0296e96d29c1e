// Stand-in for Minecraft's MenuType: makes its menu from a container id and an inventory.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return this.constructor.create(containerId, inventory);
    }

    /**
     * NeoForge's addition: the client makes the menu with the extra data the server sent on opening.
     */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        return this.constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, inventory, extraData) : this.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
