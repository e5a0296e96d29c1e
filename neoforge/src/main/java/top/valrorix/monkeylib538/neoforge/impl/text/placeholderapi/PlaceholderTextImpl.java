/*
 * Adapts Placeholder API's parser builder and parsed text to the library's Parser and
 * NeoforgePlaceholderText types. ProviderImpl starts a fresh ParserBuilder. ParserBuilderImpl
 * forwards each enabled option to that builder. build() turns the builder into a Parser that maps
 * each input string to a PlaceholderTextImpl holding the parsed TextNode. The Component is
 * produced later, by one of the parse() overloads, for no context, a player or a command source.
 */
package top.valrorix.monkeylib538.neoforge.impl.text.placeholderapi;

import eu.pb4.placeholders.api.ServerPlaceholderContext;
import eu.pb4.placeholders.api.node.TextNode;
import eu.pb4.placeholders.api.parsers.ParserBuilder;
import eu.pb4.placeholders.api.parsers.TagLikeParser;

import java.util.function.Function;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import top.valrorix.monkeylib538.neoforge.api.text.placeholderapi.NeoforgePlaceholderText;

/**
 * Holds text that was parsed once; each parse() call only resolves placeholders against the given
 * context, and get() hands back the parsed node.
 */
public record PlaceholderTextImpl(TextNode textNode) implements NeoforgePlaceholderText {
	@Override
	public TextNode get() {
		return this.textNode;
	}

	@Override
	public Component parse() {
		return this.textNode.toComponent();
	}

	@Override
	public Component parse(Player player) {
		// A new context is made from the player on each call, so one parsed node can be rendered
		// for any number of players.
		return this.textNode.toComponent(ServerPlaceholderContext.of(player));
	}

	@Override
	public Component parse(CommandSourceStack commandSourceStack) {
		return this.textNode.toComponent(ServerPlaceholderContext.of(commandSourceStack));
	}

	public record ParserBuilderImpl(ParserBuilder parserBuilder) implements Parser.Builder {
		@Override
		public Parser.Builder serverPlaceholders() {
			// The wrapped builder's own return value is dropped and this wrapper is returned, so
			// chained options all land on the single builder it holds.
			this.parserBuilder.serverPlaceholders();
			return this;
		}

		@Override
		public Parser.Builder commonPlaceholders() {
			this.parserBuilder.commonPlaceholders();
			return this;
		}

		@Override
		public Parser.Builder clientPlaceholders() {
			this.parserBuilder.clientPlaceholders();
			return this;
		}

		@Override
		public Parser.Builder customVanillaPlaceholders(Function<String, Component> placeholderGetter) {
			// Registers a handler for the %name% tag format: each name found is passed to
			// placeholderGetter, and the Component it gives back is converted into a TextNode.
			this.parserBuilder.placeholders(TagLikeParser.PLACEHOLDER, placeholder -> TextNode.convert(placeholderGetter.apply(placeholder)));
			return this;
		}

		@Override
		public Parser.Builder quickText() {
			this.parserBuilder.quickText();
			return this;
		}

		@Override
		public Parser build() {
			// Built once and reused for every text the returned Parser handles.
			final var parser = this.parserBuilder.build();
			return text -> new PlaceholderTextImpl(parser.parseNode(text));
		}

		public static final class ProviderImpl implements Parser.Builder.Provider {
			@Override
			public Parser.Builder create() {
				// Each create() starts a separate builder, so options set through one
				// Parser.Builder never reach another.
				return new ParserBuilderImpl(ParserBuilder.of());
			}
		}
	}
}
