/*
 * Parses a hex color string and turns a parse failure into a checked Exception that carries the
 * error message.
 */
package top.valrorix.monkeylib538.utils;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_5251;

public class TextUtilsImpl implements TextUtils {
	@Override
	public class_5251 parseHexColor(String hexColor) throws Exception {
		AtomicReference<Exception> error = new AtomicReference<>();
		// The callback stores the failure in the AtomicReference, because a lambda cannot assign a
		// local variable.
		class_5251 result = class_5251.method_27719(hexColor).getOrThrow(false, errorString -> error.set(new Exception(errorString)));
		if (error.get() != null)
			throw error.get();

		return result;
	}
}
