/*
 * Registers key-mapping categories and key mappings for the library's KeyMappingApi on Fabric.
 */
package top.valrorix.monkeylib538.fabric.impl.client.keymapping;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi;

/**
 * Fabric implementation of {@link KeyMappingApi}.
 */
public final class KeyMappingApiImpl implements KeyMappingApi {
    @Override
    public KeyMapping.Category registerImpl(Identifier id) {
        // Categories go through vanilla's KeyMapping.Category.register and mappings go through
        // Fabric's KeyMappingHelper, and each method returns whatever that call returns.
        return KeyMapping.Category.register(id);
    }

    @Override
    public KeyMapping registerImpl(KeyMapping keyMapping) {
        return KeyMappingHelper.registerKeyMapping(keyMapping);
    }
}
