package top.valrorix.monkeylib538.common.api.text;

import net.minecraft.network.chat.Component;

/**
 * Text that can be turned into a vanilla Component; mods implement it.
 */
public interface MonkeyText {
	Component vanilla();
}
