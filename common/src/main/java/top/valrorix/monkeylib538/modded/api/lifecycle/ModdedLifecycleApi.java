package top.valrorix.monkeylib538.modded.api.lifecycle;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * onMiscSetup and onRegister, not the *Impl methods.
 */
@ApiStatus.NonExtendable
public interface ModdedLifecycleApi {

	// @formatter:off
	@ApiStatus.Internal ModdedLifecycleApi INSTANCE = MonkeyLib538Common.load(ModdedLifecycleApi.class);
	// @formatter:on

	/**
	 * Runs work at the loader's setup stage (at once on Fabric).
	 */
	static void onMiscSetup(Runnable work) {
		INSTANCE.onMiscSetupImpl(work);
	}

	/**
	 * Runs work when the registry named by registryKey is open for registration (at once on Fabric).
	 */
	static void onRegister(ResourceKey<? extends Registry<?>> registryKey, Runnable work) {
		INSTANCE.onRegisterImpl(registryKey, work);
	}

	@ApiStatus.Internal
	void onMiscSetupImpl(Runnable work);

	@ApiStatus.Internal
	void onRegisterImpl(ResourceKey<? extends Registry<?>> registryKey, Runnable work);
}
