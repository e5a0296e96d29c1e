package top.valrorix.monkeylib538.modded.api.text.placeholderapi;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.api.text.placeholderapi.PlaceholderText;

/**
 * A {@link PlaceholderText} on a modded loader.
 */
@ApiStatus.NonExtendable
public interface ModdedPlaceholderText extends PlaceholderText {
}
