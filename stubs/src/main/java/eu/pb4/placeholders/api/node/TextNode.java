// Stand-in for Placeholder API's TextNode: parsed text that becomes a Component, with placeholders resolved for a context.
package eu.pb4.placeholders.api.node;

import eu.pb4.placeholders.api.ServerPlaceholderContext;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

@FunctionalInterface
public interface TextNode {
    Component toComponent(@Nullable ServerPlaceholderContext context);

    default Component toComponent() {
        return this.toComponent(null);
    }

    static TextNode convert(Component component) {
        return context -> component;
    }
}
