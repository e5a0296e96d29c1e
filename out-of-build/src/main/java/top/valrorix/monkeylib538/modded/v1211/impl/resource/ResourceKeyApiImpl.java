/*
 * Converts between the library's Identifier and vanilla resource keys, unwrapping identifiers on
 * the way in and wrapping them on the way out through ModdedVersionIdentifier.
 */
package top.valrorix.monkeylib538.modded.v1211.impl.resource;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

import top.valrorix.monkeylib538.common.api.wrapper.Identifier;
import top.valrorix.monkeylib538.modded.api.resource.ResourceKeyApi;
import top.valrorix.monkeylib538.modded.v1211.api.wrapper.ModdedVersionIdentifier;

/**
 * Implements {@link ResourceKeyApi}.
 */
public final class ResourceKeyApiImpl implements ResourceKeyApi {

	@Override
	public <T> class_5321<T> createImpl(class_5321<? extends class_2378<T>> resourceKey, Identifier id) {
		// ModdedVersionIdentifier.get casts, so an id that is not a ModdedVersionIdentifier throws
		// ClassCastException here and in createRegistryImpl.
		return class_5321.method_29179(resourceKey, ModdedVersionIdentifier.get(id));
	}

	@Override
	public <T> class_5321<class_2378<T>> createRegistryImpl(Identifier id) {
		return class_5321.method_29180(ModdedVersionIdentifier.get(id));
	}

	@Override
	public Identifier getLocationImpl(class_5321<?> resourceKey) {
		return ModdedVersionIdentifier.of(resourceKey.method_29177());
	}
}
