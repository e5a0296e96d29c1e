/*
 * Builds menu types on Fabric's ExtendedMenuType, so a menu can be opened with extra data sent
 * from server to client.
 */
package top.valrorix.monkeylib538.fabric.impl.menu;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import top.valrorix.monkeylib538.modded.api.menu.MenuTypeApi;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

public final class MenuTypeApiImpl implements MenuTypeApi {
    @Override
    public <T extends AbstractContainerMenu, D> MenuType<T> createImpl(TriPolyFunction<Integer, Inventory, D, T> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec) {
        // The method reference adapts the factory to the (containerId, inventory, data) call
        // ExtendedMenuType makes, and the codec carries that data across the network.
        return new ExtendedMenuType<>(factory::apply, streamCodec);
    }
}
