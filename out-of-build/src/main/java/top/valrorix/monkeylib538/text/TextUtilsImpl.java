/*
 * Turns a color string into a class_5251 value, and turns any parse error message the result
 * reports into a checked Exception for the caller.
 */
package top.valrorix.monkeylib538.text;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_5251;

public class TextUtilsImpl implements TextUtils {
	@Override
	public class_5251 parseHexColor(String hexColor) throws Exception {
		// The lambda cannot assign a local variable, so this holder carries the error out of it.
		AtomicReference<Exception> error = new AtomicReference<>();

		class_5251 result = class_5251.method_27719(hexColor).getOrThrow(false, errorString -> error.set(new Exception(errorString)));

		if(error.get() != null) {
			throw error.get();
		}

		return result;
	}
}
