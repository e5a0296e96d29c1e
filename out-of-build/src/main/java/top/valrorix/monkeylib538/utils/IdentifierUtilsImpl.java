/*
 * Builds identifiers through two class_2960 constructors: one takes a namespace and a path, the
 * other a single string.
 */
package top.valrorix.monkeylib538.utils;

import net.minecraft.class_2960;

public class IdentifierUtilsImpl implements IdentifierUtils {
	@Override
	public class_2960 of(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	@Override
	public class_2960 of(String path) {
		return new class_2960(path);
	}
}
