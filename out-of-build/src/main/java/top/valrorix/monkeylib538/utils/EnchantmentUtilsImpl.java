/*
 * Looks up an enchantment by identifier in the registry reached through the given world, then
 * either reads its level on a stack or removes it from the stack's enchantment map.
 */
package top.valrorix.monkeylib538.utils;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

/**
 * Implementation of {@link EnchantmentUtils}, do not use directly
 */
public class EnchantmentUtilsImpl implements EnchantmentUtils {
	@Override
	public int getLevel(class_2960 enchantment, class_1937 world, class_1799 stack) {
		return class_1890.method_8225(getEnchantment(enchantment, world.method_30349()), stack);
	}

	@Override
	public void removeEnchantment(class_2960 enchantment, class_1937 world, class_1799 stack) {
		// The stack's enchantments are read into a map, the resolved entry is removed, and the map
		// is written back; an enchantment the stack lacks leaves the map unchanged, but it is
		// still written.
		Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
		enchantments.remove(getEnchantment(enchantment, world.method_30349()));
		class_1890.method_8214(enchantments, stack);
	}

	private class_1887 getEnchantment(class_2960 enchantment, class_5455 registryManager) {
		var enchantmentRegistry = class_7924.field_41265;

		// orElseThrow fails when the identifier has no registered entry, so both public methods
		// throw for unknown identifiers.
		return registryManager.method_30530(enchantmentRegistry).method_40264(class_5321.method_29179(enchantmentRegistry, enchantment)).orElseThrow().comp_349();
	}
}
