/*
 * Collects setup and registry callbacks, then replays them when NeoForge fires its common-setup
 * and register events. Repeated calls are chained so that work runs in the order it was added.
 */
package top.valrorix.monkeylib538.neoforge.impl.lifecycle;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import top.valrorix.monkeylib538.modded.api.lifecycle.ModdedLifecycleApi;

public final class ModdedLifecycleApiImpl implements ModdedLifecycleApi {
    private final Map<ResourceKey<? extends Registry<?>>, Runnable> registryWork;
    private Runnable miscSetupWork;

    {
        this.registryWork = new HashMap<>();
        this.miscSetupWork = () -> {};
    }

    @Override
    public void onMiscSetupImpl(Runnable work) {
        final var previousWork = this.miscSetupWork;
        // Earlier work runs first: adding A and then B yields a runnable that runs A, then B.
        this.miscSetupWork = () -> {
            previousWork.run();
            work.run();
        };
    }

    @Override
    public void onRegisterImpl(ResourceKey<? extends Registry<?>> registryKey, Runnable initializer) {
        // A second initializer for the same registry key is chained after the first rather than
        // replacing it.
        this.registryWork.merge(registryKey, initializer, (earlier, later) -> () -> {
            earlier.run();
            later.run();
        });
    }

    public void onCommonSetup(FMLCommonSetupEvent event) {
        // Hands over the chain built so far, so work added after this point is not run.
        event.enqueueWork(this.miscSetupWork);
    }

    public void register(RegisterEvent event) {
        for (final var entry : this.registryWork.entrySet()) {
            // The raw cast lets the wildcard key satisfy the typed signature.
            event.register((ResourceKey) entry.getKey(), helper -> entry.getValue().run());
        }
    }
}
