/*
 * Builds an object from a factory and its properties, then registers it through
 * class_2378.method_39197 under a key made from the given id. The block path can also register a
 * class_1747 that wraps the new block under the same id, by way of the item method.
 */
package top.valrorix.monkeylib538.modded.v1211.impl.registry;

import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import top.valrorix.monkeylib538.common.api.wrapper.Identifier;
import top.valrorix.monkeylib538.modded.api.registry.RegistryUtils;
import top.valrorix.monkeylib538.modded.api.resource.ResourceKeyApi;

public final class RegistryUtilsImpl implements RegistryUtils {
    @Override
    public <T extends class_2248> T registerBlockImpl(Identifier id, Function<class_4970.class_2251, T> blockFactory, class_4970.class_2251 properties, boolean withItem) {
        // The factory runs before registration, so the instance it returns is the one stored under
        // the key and returned to the caller.
        T block = class_2378.method_39197(class_7923.field_41175, ResourceKeyApi.create(class_7924.field_41254, id), blockFactory.apply(properties));

        if (!withItem) {
            return block;
        }

        // The companion item reuses the block's id and gets a fresh class_1792.class_1793, not the
        // block's properties.
        registerItemImpl(id, settings -> new class_1747(block, settings), new class_1792.class_1793());
        return block;
    }

    @Override
    public <T extends class_1792> T registerItemImpl(Identifier id, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 properties) {
        // The factory is applied to the given properties, and the result of method_39197 is passed
        // straight back.
        return class_2378.method_39197(class_7923.field_41178, ResourceKeyApi.create(class_7924.field_41197, id), itemFactory.apply(properties));
    }
}
