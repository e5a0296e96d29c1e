/*
 * Supplies the version-specific operator check for command sources by delegating to the vanilla
 * source.
 */
package top.valrorix.monkeylib538.modded.v1211.impl.command;

import net.minecraft.class_2168;

import top.valrorix.monkeylib538.modded.api.command.ModdedCommandAbstractionApi;

/**
 * Implements {@link ModdedCommandAbstractionApi.VersionSpecific}.
 */
public final class ModdedCommandAbstractionApiVersionSpecificImpl implements ModdedCommandAbstractionApi.VersionSpecific {
	@Override
	public boolean isOp(class_2168 source) {
		// The threshold comes from the source's method_9211 result, not a constant.
		return source.method_9259(source.method_9211().method_3798());
	}
}
