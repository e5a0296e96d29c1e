/*
 * Creates menu types through NeoForge's extended menu type factory, whose client side receives
 * extra data in a buffer. That buffer is decoded with the given StreamCodec, and the library
 * factory is then called with the window id, the inventory and the decoded data.
 */
package top.valrorix.monkeylib538.neoforge.impl.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

import top.valrorix.monkeylib538.modded.api.menu.MenuTypeApi;
import top.valrorix.offsetutils538.api.polyamory.function.TriPolyFunction;

public final class MenuTypeApiImpl implements MenuTypeApi {
	@Override
	public <T extends AbstractContainerMenu, D> MenuType<T> createImpl(TriPolyFunction<Integer, Inventory, D, T> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec) {
		return IMenuTypeExtension.create((windowId, inv, data) -> factory.apply(windowId, inv, streamCodec.decode(data)));
	}
}
