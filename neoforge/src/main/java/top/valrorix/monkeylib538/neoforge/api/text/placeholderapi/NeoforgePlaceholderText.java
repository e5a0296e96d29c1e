package top.valrorix.monkeylib538.neoforge.api.text.placeholderapi;

import eu.pb4.placeholders.api.node.TextNode;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;
import top.valrorix.monkeylib538.modded.api.text.placeholderapi.ModdedPlaceholderText;

/**
 * Wrapper for Placeholder API's TextNode
 */
@ApiStatus.NonExtendable
public interface NeoforgePlaceholderText extends ModdedPlaceholderText {
    /**
     * Get the underlying Placeholder API TextNode
     *
     * @return The underlying Placeholder API TextNode
     */
    TextNode get();

    /**
     * Get the underlying Placeholder API TextNode from the generic {@link PlaceholderText}
     *
     * @param text The text to get the underlying Placeholder API TextNode from
     * @return The underlying Placeholder API TextNode
     */
    static TextNode get(PlaceholderText text) {
        // Throws ClassCastException if text is not a NeoforgePlaceholderText, and
        // NullPointerException if text is null, because the cast of null succeeds and get() is
        // then called on it.
        return ((NeoforgePlaceholderText) text).get();
    }
}
