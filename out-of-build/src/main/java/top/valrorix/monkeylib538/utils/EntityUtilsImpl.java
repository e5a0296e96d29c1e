/*
 * Sets an entity on fire, passing the seconds unchanged to method_5639.
 */
package top.valrorix.monkeylib538.utils;

import net.minecraft.class_1297;

public class EntityUtilsImpl implements EntityUtils {
	@Override
	public void setOnFireFor(class_1297 entity, int seconds) {
		entity.method_5639(seconds);
	}
}
