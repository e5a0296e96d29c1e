/*
 * Public entry point for pairing a menu type with the factory that builds its screen, typed over
 * the menu, the player Inventory, a Component and a screen U that is also a MenuAccess for that
 * menu. The static register method forwards each call to one implementation object obtained from
 * MonkeyLib538Common.load. On NeoForge, the client initializer casts that object to
 * MenuScreenRegistryImpl and passes it RegisterMenuScreensEvent.
 */
package top.valrorix.monkeylib538.modded.api.client.gui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

@ApiStatus.NonExtendable
public interface MenuScreenRegistry {

	// @formatter:off
	@ApiStatus.Internal MenuScreenRegistry INSTANCE = MonkeyLib538Common.load(MenuScreenRegistry.class);
	// @formatter:on

	static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>>
	void register(MenuType<? extends M> type, TriPolyFunction<M, Inventory, Component, U> factory) {
		INSTANCE.registerImpl(type, factory);
	}

	/**
	 * Implementation hook behind register; callers use the static method instead.
	 */
	@ApiStatus.Internal
	<M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>>
	void registerImpl(MenuType<? extends M> type, TriPolyFunction<M, Inventory, Component, U> factory);
}
