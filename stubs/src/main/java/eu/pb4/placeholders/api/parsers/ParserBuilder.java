// Stand-in for Placeholder API's ParserBuilder: a parser for placeholders in the given formats. Of the built-in
// placeholders it knows only the server one "player:name"; common, client and quick-text parsing add nothing here.
package eu.pb4.placeholders.api.parsers;

import eu.pb4.placeholders.api.ServerPlaceholderContext;
import eu.pb4.placeholders.api.node.TextNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public final class ParserBuilder {
    private final List<Placeholders> placeholders = new ArrayList<>();

    private ParserBuilder() {
    }

    public static ParserBuilder of() {
        return new ParserBuilder();
    }

    public ParserBuilder serverPlaceholders() {
        return this.placeholders(TagLikeParser.PLACEHOLDER, name -> name.equals("player:name")
                ? context -> context != null && context.player() != null ? context.player().getName() : Component.literal("%player:name%")
                : null);
    }

    public ParserBuilder commonPlaceholders() {
        return this;
    }

    public ParserBuilder clientPlaceholders() {
        return this;
    }

    public ParserBuilder quickText() {
        return this;
    }

    public ParserBuilder placeholders(TagLikeParser.Format format, Function<String, @Nullable TextNode> getter) {
        this.placeholders.add(new Placeholders(format, getter));
        return this;
    }

    public NodeParser build() {
        final List<Placeholders> placeholders = List.copyOf(this.placeholders);
        return text -> {
            final List<TextNode> nodes = new ArrayList<>();
            int index = 0;
            while (true) {
                Match first = null;
                for (Placeholders entry : placeholders) {
                    final Match match = entry.find(text, index);
                    if (match != null && (first == null || match.start < first.start)) first = match;
                }
                if (first == null) break;
                nodes.add(TextNode.convert(Component.literal(text.substring(index, first.start))));
                nodes.add(first.node);
                index = first.end;
            }
            nodes.add(TextNode.convert(Component.literal(text.substring(index))));
            // Parts are joined as plain strings, so any styling from a resolved placeholder is
            // lost, unlike Placeholder API, whose nodes keep their formatting.
            return context -> Component.literal(String.join("", nodes.stream().map(part -> part.toComponent(context).getString()).toList()));
        };
    }

    private record Match(int start, int end, TextNode node) {
    }

    private record Placeholders(TagLikeParser.Format format, Function<String, @Nullable TextNode> getter) {
        /**
         * The first placeholder from index on that the getter knows; unknown ones stay as text.
         */
        @Nullable Match find(String text, int index) {
            for (int start = text.indexOf(this.format.start(), index); start >= 0; start = text.indexOf(this.format.start(), start + 1)) {
                final int end = text.indexOf(this.format.end(), start + this.format.start().length());
                if (end < 0) return null;
                final TextNode node = this.getter.apply(text.substring(start + this.format.start().length(), end));
                if (node != null) return new Match(start, end + this.format.end().length(), node);
            }
            return null;
        }
    }
}
