/*
 * Creates menu types whose extra data D is carried by a StreamCodec over RegistryFriendlyByteBuf,
 * built from a factory that takes an Integer, the player Inventory and a D value and returns the
 * menu. The static create method forwards to one implementation object obtained from
 * MonkeyLib538Common.load and returns the MenuType it builds.
 */
package top.valrorix.monkeylib538.modded.api.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

@ApiStatus.NonExtendable
public interface MenuTypeApi {

	// @formatter:off
	@ApiStatus.Internal MenuTypeApi INSTANCE = MonkeyLib538Common.load(MenuTypeApi.class);
	// @formatter:on

	static <T extends AbstractContainerMenu, D>
	MenuType<T> create(TriPolyFunction<Integer, Inventory, D, T> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec) {
		return INSTANCE.createImpl(factory, streamCodec);
	}

	/**
	 * Implementation hook behind create.
	 */
	@ApiStatus.Internal
	<T extends AbstractContainerMenu, D>
	MenuType<T> createImpl(TriPolyFunction<Integer, Inventory, D, T> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec);
}
