/*
 * Registers menu screens on Fabric by passing the menu type and a screen factory straight to
 * vanilla's MenuScreens registry.
 */
package top.valrorix.monkeylib538.fabric.impl.client.gui.screens;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

public final class MenuScreenRegistryImpl implements MenuScreenRegistry {
    /**
     * M may be a supertype of the menu the type creates, and U must be both a Screen and a
     * MenuAccess of M, so each screen the factory makes can reach its menu.
     */
    @Override
    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerImpl(
            MenuType<? extends M> type, TriPolyFunction<M, Inventory, Component, U> factory
    ) {
        // factory::apply adapts the three-argument function to the vanilla screen constructor.
        MenuScreens.register(type, factory::apply);
    }
}
