/*
 * Adapts the vanilla CreativeModeTab.Builder to the library's own tab builder interface. Each
 * setter forwards to the one wrapped builder and returns this record, so calls chain as they do on
 * vanilla, and build makes the tab from whatever was set. The display items callback is wrapped so
 * the caller receives an OutputImpl, which converts the library's visibility enum to vanilla's
 * before passing stacks on. ProviderImpl hands out a fresh wrapper around a new vanilla builder on
 * each call.
 */
package top.valrorix.monkeylib538.neoforge.impl.creativetab;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;

public record MonkeyCreativeTabBuilderImpl(CreativeModeTab.Builder builder) implements CreativeTabApi.MonkeyCreativeTabBuilder {
	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder title(Component title) {
		this.builder.title(title);
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder icon(Supplier<ItemStack> iconGenerator) {
		this.builder.icon(iconGenerator);
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder displayItems(BiConsumer<CreativeModeTab.ItemDisplayParameters, CreativeTabApi.MonkeyCreativeTabBuilder.Output> displayItemsGenerator) {
		// A new OutputImpl is made around each vanilla output the generator is called with, so the
		// library callback never handles the vanilla output type itself.
		this.builder.displayItems((parameters, output) -> displayItemsGenerator.accept(parameters, new OutputImpl(output)));
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder alignedRight() {
		this.builder.alignedRight();
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder hideTitle() {
		this.builder.hideTitle();
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder noScrollBar() {
		this.builder.noScrollBar();
		return this;
	}

	@Override
	public CreativeTabApi.MonkeyCreativeTabBuilder backgroundTexture(Identifier backgroundTexture) {
		this.builder.backgroundTexture(backgroundTexture);
		return this;
	}

	@Override
	public CreativeModeTab build() {
		return this.builder.build();
	}

	/**
	 * The overloads without a visibility leave vanilla's own default in place, and those with one
	 * convert it through toVanilla first.
	 */
	private record OutputImpl(CreativeModeTab.Output vanilla) implements CreativeTabApi.MonkeyCreativeTabBuilder.Output {
		@Override
		public void accept(ItemStack stack, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility tabVisibility) {
			this.vanilla.accept(stack, toVanilla(tabVisibility));
		}

		@Override
		public void accept(ItemStack stack) {
			this.vanilla.accept(stack);
		}

		@Override
		public void accept(ItemLike item, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility tabVisibility) {
			this.vanilla.accept(item, toVanilla(tabVisibility));
		}

		@Override
		public void accept(ItemLike item) {
			this.vanilla.accept(item);
		}

		@Override
		public void acceptAll(Collection<ItemStack> stacks, CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility tabVisibility) {
			this.vanilla.acceptAll(stacks, toVanilla(tabVisibility));
		}

		@Override
		public void acceptAll(Collection<ItemStack> stacks) {
			this.vanilla.acceptAll(stacks);
		}

		private static CreativeModeTab.TabVisibility toVanilla(CreativeTabApi.MonkeyCreativeTabBuilder.TabVisibility tabVisibility) {
			// The switch names all three library constants with no default branch. A constant
			// added to the library enum makes it fail to compile until it is mapped, and a null
			// visibility throws NullPointerException.
			return switch (tabVisibility) {
				case PARENT_AND_SEARCH_TABS -> CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
				case PARENT_TAB_ONLY -> CreativeModeTab.TabVisibility.PARENT_TAB_ONLY;
				case SEARCH_TAB_ONLY -> CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY;
			};
		}
	}


	public static final class ProviderImpl implements CreativeTabApi.MonkeyCreativeTabBuilder.Provider {
		@Override
		public MonkeyCreativeTabBuilderImpl get() {
			// Each call returns a new wrapper over a new vanilla builder, so tabs built from
			// separate get calls share no state.
			return new MonkeyCreativeTabBuilderImpl(CreativeModeTab.builder());
		}
	}
}
