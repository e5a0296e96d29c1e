/*
 * Registers a mod's built-in data pack with Fabric's resource loader. It finds the owning mod from
 * the identifier's namespace and maps the library's activation type onto Fabric's.
 */
package top.valrorix.monkeylib538.fabric.impl.resource;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import top.valrorix.monkeylib538.common.api.resource.DatapackRegistry;

public final class DatapackRegistryImpl implements DatapackRegistry {
	@Override
	public void registerBuiltinPackImpl(Identifier id, Component name, ActivationType activationType) {
		// The namespace must be the id of a loaded mod; otherwise an IllegalArgumentException
		// names the namespace that was not found.
		final ModContainer container = FabricLoader.getInstance()
				.getModContainer(id.getNamespace())
				.orElseThrow(() -> new IllegalArgumentException("Tried registering default data pack for nonexistent mod '" + id.getNamespace() + "'!"));
		ResourceLoader.registerBuiltinPack(id, container, name, switch (activationType) {
			// DEFAULT_DISABLED maps to Fabric's NORMAL type, which leaves the user in control of
			// whether the pack is on.
			case DEFAULT_DISABLED -> PackActivationType.NORMAL;
			case DEFAULT_ENABLED -> PackActivationType.DEFAULT_ENABLED;
			case ALWAYS_ENABLED -> PackActivationType.ALWAYS_ENABLED;
		});
	}
}
