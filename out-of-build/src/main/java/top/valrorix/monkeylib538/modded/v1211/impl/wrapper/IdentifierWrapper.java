/*
 * Adapts a vanilla identifier to the library's Identifier type as a record, so equality and
 * hashing follow the wrapped value. Accessors and toString delegate straight to it. The codec maps
 * the vanilla codec through this wrapper in both directions, and the instantiator builds wrappers
 * from strings or from a raw vanilla object.
 */
package top.valrorix.monkeylib538.modded.v1211.impl.wrapper;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

import top.valrorix.monkeylib538.common.api.wrapper.Identifier;
import top.valrorix.monkeylib538.modded.api.wrapper.ModdedIdentifier;
import top.valrorix.monkeylib538.modded.v1211.api.wrapper.ModdedVersionIdentifier;

/**
 * Wraps a {@link class_2960 vanilla identifier} in an instance of {@link ModdedVersionIdentifier}.
 */
public record IdentifierWrapper(class_2960 vanillaIdentifier) implements ModdedVersionIdentifier {
	@Override
	public String getNamespace() {
		return this.vanillaIdentifier.method_12836();
	}

	@Override
	public String getPath() {
		return this.vanillaIdentifier.method_12832();
	}

	@Override
	public String toString() {
		return this.vanillaIdentifier.toString();
	}

	@Override
	public class_2960 get() {
		return this.vanillaIdentifier;
	}

	/**
	 * Implements {@link Identifier.CodecProvider}.
	 */
	public static final class CodecProviderImpl implements Identifier.CodecProvider {
		@Override
		public Codec<Identifier> get() {
			// Decoding wraps each vanilla value; encoding unwraps by cast, so encoding an
			// Identifier from another implementation throws ClassCastException.
			return class_2960.field_25139.xmap(IdentifierWrapper::new, ModdedVersionIdentifier::get);
		}
	}

	/**
	 * Implements {@link ModdedIdentifier.ModdedInstantiator}.
	 */
	public static final class InstantiatorImpl implements ModdedIdentifier.ModdedInstantiator {
		@Override
		public ModdedVersionIdentifier of(String location) {
			return new IdentifierWrapper(class_2960.method_60654(location));
		}

		@Override
		public ModdedVersionIdentifier of(String namespace, String path) {
			return new IdentifierWrapper(class_2960.method_60655(namespace, path));
		}

		@Override
		public Identifier of(Object identifier) {
			// The argument must be a class_2960; anything else throws ClassCastException.
			return new IdentifierWrapper((class_2960) identifier);
		}
	}
}
