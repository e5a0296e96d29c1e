/*
 * Defers menu screen registration until NeoForge's RegisterMenuScreensEvent fires. registerImpl
 * stores one closure per call, and register replays every stored closure on the event in the order
 * they were added. A call made after the event has been handled is still stored, but it reaches
 * the game only if register runs again.
 */
package top.valrorix.monkeylib538.neoforge.impl.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import top.valrorix.monkeylib538.modded.api.client.gui.screens.MenuScreenRegistry;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

public final class MenuScreenRegistryImpl implements MenuScreenRegistry {
	/**
	 * Holds one entry per registerImpl call with no duplicate check, so a type registered twice
	 * reaches the event twice.
	 */
	private final List<RegisterMethod> list = new ArrayList<>();

	@Override
	public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerImpl(MenuType<? extends M> type, TriPolyFunction<M, Inventory, Component, U> factory) {
		// factory::apply adapts the three-argument function to the screen constructor shape that
		// the event expects.
		this.list.add(event -> event.register(type, factory::apply));
	}

	public void register(RegisterMenuScreensEvent event) {
		this.list.forEach(registerMethod -> registerMethod.register(event));
	}

	private interface RegisterMethod {
		void register(RegisterMenuScreensEvent event);
	}
}
