package top.valrorix.monkeylib538.modded.v1211.api.wrapper;

import net.minecraft.class_2960;

import top.valrorix.monkeylib538.common.api.wrapper.Identifier;
import top.valrorix.monkeylib538.modded.api.wrapper.ModdedIdentifier;

/**
 * An interface that provides version-specific identifier implementations.
 */
public interface ModdedVersionIdentifier extends ModdedIdentifier {
	/**
	 * Wraps a vanilla identifier in an implementation of this interface.
	 *
	 * @param identifier The vanilla identifier
	 *
	 * @return An implementation of this interface wrapping the provided vanilla identifier
	 */
	static Identifier of(class_2960 identifier) {
		// Goes through the shared instantiator instead of constructing a wrapper here, so the
		// implementation held by that instance decides the returned type.
		return ModdedIdentifier.ModdedInstantiator.INSTANCE.of(identifier);
	}

	/**
	 * Gets a vanilla identifier from an identifier.
	 *
	 * @param identifier The identifier
	 *
	 * @return The vanilla identifier
	 *
	 * @implNote This method assumes that the provided identifier is actually an implementation of {@link ModdedVersionIdentifier}, so calling this method with any other identifier will throw {@link ClassCastException}.
	 */
	static class_2960 get(Identifier identifier) {
		// Any Identifier not implementing this interface throws ClassCastException here; null
		// passes the cast and then throws NullPointerException.
		return ((ModdedVersionIdentifier) identifier).get();
	}

	/**
	 * @return The vanilla identifier wrapped by this object.
	 */
	class_2960 get();
}
