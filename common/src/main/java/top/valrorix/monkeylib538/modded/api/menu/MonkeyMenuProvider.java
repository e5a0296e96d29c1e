package top.valrorix.monkeylib538.modded.api.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * A menu provider that sends opening data D to the client; mods implement it and open it through
 * {@link #asMenuProvider}.
 */
public interface MonkeyMenuProvider<D> {

	/**
	 * Turns the provider into a vanilla MenuProvider for the running loader.
	 */
	static <D> MenuProvider asMenuProvider(MonkeyMenuProvider<D> provider) {
		return ProviderFunction.INSTANCE.asMenuProvider(provider);
	}

	default boolean shouldCloseCurrentScreen() {
		return true;
	}

	/**
	 * The data sent to the client when the menu opens.
	 */
	D getScreenOpeningData();

	Component getDisplayName();

	@Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);

	/**
	 * Loaded once through MonkeyLib538Common.load; asMenuProvider goes through this single instance.
	 */
	@ApiStatus.Internal
	interface ProviderFunction {
		<D> MenuProvider asMenuProvider(MonkeyMenuProvider<D> provider);

		// @formatter:off
		ProviderFunction INSTANCE = MonkeyLib538Common.load(ProviderFunction.class);
		// @formatter:on
	}
}
