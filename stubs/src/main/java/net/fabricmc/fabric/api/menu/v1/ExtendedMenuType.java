// Stand-in for Fabric API's ExtendedMenuType: a menu type whose menu is made with the opening data its codec carries.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;
    private final StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec;

    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec) {
        super((containerId, inventory) -> {
            throw new UnsupportedOperationException("An extended menu needs its opening data");
        });
        this.factory = factory;
        this.streamCodec = streamCodec;
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, D> getStreamCodec() {
        return this.streamCodec;
    }

    public T create(int containerId, Inventory inventory, D data) {
        return this.factory.create(containerId, inventory, data);
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int containerId, Inventory inventory, D data);
    }
}
