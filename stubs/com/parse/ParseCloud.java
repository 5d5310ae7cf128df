// Stand-in for the Parse Android SDK.
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Runs functions registered with define in this process, unlike the Parse SDK, which calls Cloud
 * Code on the server.
 */
public class ParseCloud {
	private static final Map<String, Function<Map<String, ?>, Object>> functions = new HashMap<>();

	public static void define(String name, Function<Map<String, ?>, Object> function) {
		functions.put(name, function);
	}

	@SuppressWarnings("unchecked")
	public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
		Parse.answer(() -> {
			Object result;
			try {
				result = functions.getOrDefault(name, undefined -> {
					throw new IllegalArgumentException("Invalid function: " + name);
				}).apply(params);
			} catch (RuntimeException e) {
				callback.done(null, new ParseException(e.getMessage()));
				return;
			}
			callback.done((T) result, null);
		});
	}
}
