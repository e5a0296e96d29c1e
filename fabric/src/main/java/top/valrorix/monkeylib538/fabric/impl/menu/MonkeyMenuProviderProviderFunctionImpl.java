/*
 * Adapts a MonkeyMenuProvider to Fabric's ExtendedMenuProvider by forwarding each call to it, so
 * opening the menu also sends opening data to the client. The anonymous object keeps the provider
 * and reads from it on every call rather than copying values up front, so later changes to the
 * provider's state show through.
 */
package top.valrorix.monkeylib538.fabric.impl.menu;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.modded.api.menu.MonkeyMenuProvider;

public final class MonkeyMenuProviderProviderFunctionImpl implements MonkeyMenuProvider.ProviderFunction {
    @Override
    public <D> MenuProvider asMenuProvider(MonkeyMenuProvider<D> provider) {
        return new ExtendedMenuProvider<D>() {
            @Override
            public boolean shouldCloseCurrentScreen() {
                return provider.shouldCloseCurrentScreen();
            }

            @Override
            public D getScreenOpeningData(ServerPlayer player) {
                // The player argument is dropped, so every player gets the data the provider
                // returns.
                return provider.getScreenOpeningData();
            }

            @Override
            public Component getDisplayName() {
                return provider.getDisplayName();
            }

            @Override
            public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
                // A null menu from the provider is passed straight through.
                return provider.createMenu(containerId, inventory, player);
            }
        };
    }
}
