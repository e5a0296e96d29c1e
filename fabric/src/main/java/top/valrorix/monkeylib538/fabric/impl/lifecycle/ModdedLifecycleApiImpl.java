/*
 * Runs each lifecycle task at once on the calling thread rather than deferring it to a later
 * event.
 */
package top.valrorix.monkeylib538.fabric.impl.lifecycle;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import top.valrorix.monkeylib538.modded.api.lifecycle.ModdedLifecycleApi;

public final class ModdedLifecycleApiImpl implements ModdedLifecycleApi {
    @Override
    public void onMiscSetupImpl(Runnable work) {
        work.run();
    }

    @Override
    public void onRegisterImpl(ResourceKey<? extends Registry<?>> registryKey, Runnable work) {
        // The registry key goes unused; work runs regardless of which registry it names.
        work.run();
    }
}
