package top.valrorix.monkeylib538.common.api.text.placeholderapi;

import java.util.function.Function;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Parsed text whose placeholders are resolved on each parse call.
 */
@ApiStatus.NonExtendable
public interface PlaceholderText {

	/**
	 * Resolves the placeholders without a context.
	 */
	Component parse();

	/**
	 * Resolves the placeholders against the player.
	 */
	Component parse(Player player);

	/**
	 * Resolves the placeholders against the command source.
	 */
	Component parse(CommandSourceStack commandSourceStack);

	/**
	 * Turns a string into a PlaceholderText; build one with a builder from {@link Builder.Provider#create()}.
	 */
	@FunctionalInterface
	interface Parser {
		PlaceholderText parse(String text);

		/**
		 * Each method adds to this builder and returns it.
		 */
		@ApiStatus.NonExtendable
		interface Builder {
			Builder serverPlaceholders();

			Builder commonPlaceholders();

			Builder clientPlaceholders();

			/**
			 * Resolves placeholders through the getter, which maps a placeholder name to its text.
			 */
			Builder customVanillaPlaceholders(Function<String, Component> placeholderGetter);

			Builder quickText();

			Parser build();

			/**
			 * Loaded once; mods start a parser with {@code Provider.INSTANCE.create()}, which returns a new
			 * builder on each call.
			 */
			interface Provider {
				Builder create();

				// @formatter:off
				Provider INSTANCE = MonkeyLib538Common.load(Provider.class);
				// @formatter:on
			}
		}
	}
}
