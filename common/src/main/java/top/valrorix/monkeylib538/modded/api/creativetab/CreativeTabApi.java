package top.valrorix.monkeylib538.modded.api.creativetab;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Contract;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.monkeylib538.common.api.text.MonkeyText;
import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;
import top.valrorix.monkeylib538.modded.impl.creativetab.ItemGroupApiImpl;
import top.valrorix.offsetutils538.api.event.Event;

/**
 * API for doing creative tab (Item group) related stuffs
 *
 * @see CreativeModeTab
 */
@SuppressWarnings({"unused", "UnstableApiUsage"})
public final class CreativeTabApi {

	// Holder of constants and static helpers only; it is never instantiated.
	private CreativeTabApi() {
	}

	// @formatter:off
	// @formatter:skip
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("building_blocks"));
	// Like BUILDING_BLOCKS above, these keys name the vanilla tabs in the default namespace. Pass
	// them to modifyEntries, or compare against them inside MODIFY_ALL_ENTRIES handlers.
	public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("colored_blocks"));
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("natural_blocks"));
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"));
	public static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("redstone_blocks"));
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"));
	public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"));
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("food_and_drinks"));
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));
	public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("spawn_eggs"));
	public static final ResourceKey<CreativeModeTab> OP_BLOCKS = ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("op_blocks"));
	// @formatter:on

	public static Event<ModifyEntries> modifyEntries(ResourceKey<CreativeModeTab> tabKey) {
		// On NeoForge, handlers registered here run before the MODIFY_ALL_ENTRIES handlers for the
		// same tab, because the initializer fires the per-tab event first.
		return ItemGroupApiImpl.getOrCreateModifyEntries(tabKey);
	}

	/**
	 * Fired when creative tabs are loading entries.
	 * <p>
	 * If you seek to modify the contents of the vanilla tabs, then read on; otherwise, use {@link #modifyEntries}
	 * in order to append your items.
	 * <p>
	 * The recommended approach is to handle each tab separately:
	 * <pre>
	 * {@code
	 * // Check which vanilla tab is being loaded
	 * CreativeTabApi.MODIFY_ALL_ENTRIES.listen((group, entries) -> {
	 * 	if (BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(group).is(CreativeTabApi.FOOD_AND_DRINKS)) {
	 * 		entries.addAfter(Items.GOLDEN_CARROT, ModItems.RENDERED_BREAD);
	 * 		entries.addAfter(ModItems.RENDERED_BREAD, ModItems.BUNDLE_OF_RENDERS);
	 * 		entries.add(ModItems.RENDERED_BREAD);
	 * 	}
	 * });
	 * }
	 * </pre>
	 */
	public static final Event<ModifyAllEntries> MODIFY_ALL_ENTRIES =
			Event.createEvent(ModifyAllEntries.class, handlers -> (group, entries) -> {
				// Every handler gets the same group and entries. If one handler throws, the
				// handlers after it do not run for that tab.
				for (ModifyAllEntries handler : handlers) {
					handler.modify(group, entries);
				}
			});

	/**
	 * Creates a new builder for configuring a creative tab.
	 *
	 * @return A new {@link MonkeyCreativeTabBuilder}
	 */
	public static MonkeyCreativeTabBuilder builder() {
		// Delegates to the platform Provider; the javadoc promises a new builder for each call.
		return MonkeyCreativeTabBuilder.Provider.INSTANCE.get();
	}

	/**
	 * @see CreativeTabApi#MODIFY_ALL_ENTRIES
	 */
	@FunctionalInterface
	public interface ModifyEntries {

		/**
		 * No tab argument is passed: the tab is the one whose key was given to modifyEntries.
		 */
		void modify(MonkeyCreativeTabEntries entries);
	}

	/**
	 * Fired when creative tabs are loading entries.
	 * <p>
	 * If you seek to modify the contents of the vanilla tabs, then read on; otherwise, use {@link #modifyEntries}
	 * in order to append your items.
	 * <p>
	 * The recommended approach is to handle each tab separately:
	 * <pre>
	 * {@code
	 * // Check which vanilla tab is being loaded
	 * CreativeTabApi.MODIFY_ALL_ENTRIES.listen((group, entries) -> {
	 * 	if (BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(group).is(CreativeTabApi.FOOD_AND_DRINKS)) {
	 * 		entries.addAfter(Items.GOLDEN_CARROT, ModItems.RENDERED_BREAD);
	 * 		entries.addAfter(ModItems.RENDERED_BREAD, ModItems.BUNDLE_OF_RENDERS);
	 * 		entries.add(ModItems.RENDERED_BREAD);
	 * 	}
	 * });
	 * }
	 * </pre>
	 */
	@FunctionalInterface
	public interface ModifyAllEntries {

		/**
		 * Runs for every tab being filled, so a handler that targets one tab must check group
		 * itself.
		 */
		void modify(CreativeModeTab group, MonkeyCreativeTabEntries entries);
	}

	/**
	 * A wrapper for a creative tab's entry list.
	 *
	 * <p>Use event {@link CreativeTabApi#modifyEntries} to add items
	 * to a specific creative tab, or use {@link CreativeTabApi#MODIFY_ALL_ENTRIES} to apply
	 * your modifications to all tabs.
	 *
	 * @see CreativeTabApi#MODIFY_ALL_ENTRIES
	 */
	@ApiStatus.NonExtendable
	public interface MonkeyCreativeTabEntries {

		/**
		 * Adds the stacks after an entry.
		 *
		 * @param after     the entry after which the stacks will be added
		 * @param newStacks the stacks
		 */
		default void addAfter(ItemLike after, ItemStack... newStacks) {
			// Arrays.asList wraps the varargs array; with no stacks given, the collection is
			// empty.
			this.addAfter(after, Arrays.asList(newStacks));
		}

		/**
		 * Adds the items after an entry.
		 *
		 * @param after    the entry after which the items will be added
		 * @param newItems the items
		 */
		default void addAfter(ItemLike after, ItemLike... newItems) {
			// Each ItemLike becomes its item's default stack before delegating. Passing an item is
			// therefore the same as passing item.getDefaultInstance().
			this.addAfter(after, Arrays.stream(newItems)
					.map(ItemLike::asItem)
					.map(Item::getDefaultInstance)
					.toList());
		}

		/**
		 * Adds the stacks after an entry.
		 *
		 * @param after     the entry after which the stacks will be added
		 * @param newStacks the stacks
		 */
		void addAfter(ItemLike after, Collection<ItemStack> newStacks);

		/**
		 * Adds the stacks before an entry.
		 *
		 * @param before    the entry before which the stacks will be added
		 * @param newStacks the stacks
		 */
		default void addBefore(ItemLike before, ItemStack... newStacks) {
			// Same wrapping as the ItemStack addAfter overload.
			this.addBefore(before, Arrays.asList(newStacks));
		}

		/**
		 * Adds the items before an entry.
		 *
		 * @param before   the entry before which the items will be added
		 * @param newItems the items
		 */
		default void addBefore(ItemLike before, ItemLike... newItems) {
			// Same default-stack conversion as the ItemLike addAfter overload.
			this.addBefore(before, Arrays.stream(newItems)
					.map(ItemLike::asItem)
					.map(Item::getDefaultInstance)
					.toList());
		}

		/**
		 * Adds the stacks before an entry.
		 *
		 * @param before    the entry before which the stacks will be added
		 * @param newStacks the stacks
		 */
		void addBefore(ItemLike before, Collection<ItemStack> newStacks);

		/**
		 * Adds the stacks.
		 *
		 * @param newStacks the stacks
		 */
		default void add(ItemStack... newStacks) {
			// Same wrapping as the ItemStack addAfter overload; with no stacks given, the
			// collection is empty.
			this.add(Arrays.asList(newStacks));
		}

		/**
		 * Adds the items.
		 *
		 * @param newItems the items
		 */
		default void add(ItemLike... newItems) {
			// Same default-stack conversion as the ItemLike addAfter overload.
			this.add(Arrays.stream(newItems).map(ItemLike::asItem).map(Item::getDefaultInstance).toList());
		}

		/**
		 * Adds the stacks.
		 *
		 * @param newStacks the stacks
		 */
		void add(Collection<ItemStack> newStacks);
	}

	/**
	 * A builder for constructing {@link CreativeModeTab} instances.
	 * <p></p>
	 *
	 * Example: a creative mode tab with all entries added to the parent tab
	 * (only mod's entries):
	 * <pre>
	 * {@code
	 *         CreativeModeTab AWESOME_TAB = CreativeTabApi.builder()
	 *                 .backgroundTexture(Identifier.fromNamespaceAndPath(MODID, "example_background"))
	 *                 .icon(() -> ModBlocks.AWESOME_BLOCK.asItem().getDefaultInstance())
	 *                 .displayItems((params, output) -> {
	 *                   output.accept(ModItems.COOL_ITEM);
	 *                   output.accept(ModItems.BRAIN_ITEM);
	 *                   output.accept(ModItems.DEBUG_ITEM);
	 *
	 *                   output.accept(ModBlocks.RENDERED_DIRT);
	 *                   output.accept(ModBlocks.COOL_BLOCK);
	 *                   output.accept(ModBlocks.DEBUG_BLOCK);
	 *                 })
	 *                 .build();
	 *    }
	 * </pre>
	 */
	@ApiStatus.NonExtendable
	public interface MonkeyCreativeTabBuilder {

		/**
		 * Sets the title of the tab to display in the creative tab.
		 *
		 * @param title the title of the tab
		 *
		 * @return This builder instance
		 */
		@Contract("_->this")
		MonkeyCreativeTabBuilder title(Component title);

		/**
		 * Converts to a vanilla Component and delegates to title(Component).
		 */
		@Contract("_->this")
		default MonkeyCreativeTabBuilder title(MonkeyText title) {
			return this.title(title.vanilla());
		}

		@Contract("_->this")
		default MonkeyCreativeTabBuilder title(PlaceholderText title) {
			// The placeholder text is parsed when this method is called, not each time the tab is
			// shown.
			return this.title(title.parse());
		}

		/**
		 * Sets the icon of the tab to display in the creative tab.
		 *
		 * @param icon the icon supplier of the tab
		 *
		 * @return This builder instance
		 */
		@Contract("_->this")
		MonkeyCreativeTabBuilder icon(Supplier<ItemStack> icon);

		/**
		 * Adds entries to the creative tab upon opening.
		 *
		 * @param displayItems a callback to populate the tab with items
		 *
		 * @return This builder instance
		 */
		@Contract("_->this")
		MonkeyCreativeTabBuilder displayItems(BiConsumer<CreativeModeTab.ItemDisplayParameters, Output> displayItems);

		/**
		 * Sets the tab to be aligned to the right side of the GUI, e.g. like the
		 * "Inventory" and "Search Items" tabs.
		 *
		 * @return This builder instance
		 */
		@Contract("->this")
		MonkeyCreativeTabBuilder alignedRight();

		/**
		 * Makes the title not render on the top of the tab.
		 *
		 * @return This builder instance
		 */
		@Contract("->this")
		MonkeyCreativeTabBuilder hideTitle();

		/**
		 * Makes the scroll bar not render on the tab.
		 *
		 * @return This builder instance
		 */
		@Contract("->this")
		MonkeyCreativeTabBuilder noScrollBar();

		/**
		 * Sets the background texture of the tab.
		 *
		 * @param backgroundTexture the texture
		 *
		 * @return This builder instance
		 * @implNote This is typically `textures/gui/container/creative_inventory/tab_*.png`.
		 */
		@Contract("_->this")
		MonkeyCreativeTabBuilder backgroundTexture(Identifier backgroundTexture);

		/**
		 * Builds the constructed creative tab.
		 *
		 * @return The newly constructed creative tab
		 */
		CreativeModeTab build();

		/**
		 * Helper class to allow closer integration between item group code and the more generic output for all other
		 * similar recipe book things
		 */
		@ApiStatus.NonExtendable
		interface Output {

			/**
			 * Each accept and acceptAll comes in a pair: one takes an explicit TabVisibility, the
			 * other leaves visibility to the implementation.
			 */
			void accept(ItemStack stack, TabVisibility tabVisibility);

			void accept(ItemStack stack);

			void accept(ItemLike item, TabVisibility tabVisibility);

			void accept(ItemLike item);

			void acceptAll(Collection<ItemStack> stacks, TabVisibility tabVisibility);

			void acceptAll(Collection<ItemStack> stacks);
		}

		/**
		 * Provides methods for controlling which tabs an item is present in.
		 */
		enum TabVisibility {
			/**
			 * The item will be shown for this creative tab and the 'Search' tab.
			 */
			PARENT_AND_SEARCH_TABS,
			/**
			 * The item will only be shown for this creative tab, as the name implies. It won't show up in the 'Search' tab.
			 */
			PARENT_TAB_ONLY,
			/**
			 * The item will only be shown in the 'Search' tab. It won't show up for this creative tab.
			 */
			SEARCH_TAB_ONLY,
		}

		/**
		 * Loaded once through MonkeyLib538Common.load; builder() gets every builder from this
		 * single instance.
		 */
		@ApiStatus.Internal
		interface Provider extends Supplier<MonkeyCreativeTabBuilder> {

			// @formatter:off
			Provider INSTANCE = MonkeyLib538Common.load(Provider.class);
			// @formatter:on
		}
	}
}
