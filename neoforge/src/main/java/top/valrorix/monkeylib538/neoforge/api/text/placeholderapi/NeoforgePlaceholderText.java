package top.valrorix.monkeylib538.neoforge.api.text.placeholderapi;

import eu.pb4.placeholders.api.node.TextNode;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;
import top.valrorix.monkeylib538.modded.api.text.placeholderapi.ModdedPlaceholderText;

/**
 * Wrapper for PlaceholderAPI's TextNode
 */
@ApiStatus.NonExtendable
public interface NeoforgePlaceholderText extends ModdedPlaceholderText {
    /**
     * Get the underlying PlaceholderAPI TextNode
     *
     * @return The underlying PlaceHolderAPI TextNode
     */
    TextNode get();

    /**
     * Get the underlying PlaceholderAPI TextNode from the generic {@link PlaceholderText}
     *
     * @param text The text to get the underlying PlaceholderAPI TextNode from
     * @return The underlying PlaceHolderAPI TextNode
     */
    static TextNode get(PlaceholderText text) {
        // Throws ClassCastException if text is not a NeoforgePlaceholderText, and
        // NullPointerException if text is null, because the cast of null succeeds and get() is
        // then called on it.
        return ((NeoforgePlaceholderText) text).get();
    }
}
