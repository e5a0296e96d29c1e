/*
 * Finds the smelting output for an item stack by matching it against class_3956.field_17546
 * recipes through one match getter held in a static field and shared by all calls.
 */
package top.valrorix.monkeylib538.utils;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;

public class RecipeManagerUtilsImpl implements RecipeManagerUtils {
	private static final class_1863.class_7266<class_1263, class_3861> CACHED_MATCH_GETTER
			= class_1863.method_42302(class_3956.field_17546);

	@Override
	@Nullable
	public class_1799 getSmeltingResult(class_1799 input, class_1937 world) {
		// A new class_1277 wraps the input on every call.
		Optional<class_8786<class_3861>> optionalRecipeEntry = CACHED_MATCH_GETTER.method_42303(new class_1277(input), world);

		// Returns null rather than a stack when no recipe matches.
		if (optionalRecipeEntry.isEmpty())
			return null;

		class_8786<class_3861> recipeEntry = optionalRecipeEntry.get();
		// The output is read using the world's registry manager.
		return recipeEntry.comp_1933().method_8110(world.method_30349());
	}
}
