/*
 * Delegates the fertilizable check to the block's own method_9651 with the same world, position
 * and state, adding no logic.
 */
package top.valrorix.monkeylib538.utils;

import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class FertilizableBlockUtilsImpl implements FertilizableBlockUtils {
	public boolean isFertilizable(class_2256 fertilizable, class_1937 world, class_2338 pos, class_2680 state) {
		return fertilizable.method_9651(world, pos, state);
	}
}
