// Stand-in for the Parse Android SDK and its server, kept in this process.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Parse {
	static String applicationId;
	private static final Map<String, Map<String, Map<String, Object>>> classes = new ConcurrentHashMap<>();

	/**
	 * The context and client key are ignored in this stub, unlike Parse, which uses both for
	 * setup.
	 */
	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
	}

	static Map<String, Map<String, Object>> table(String className) {
		if (applicationId == null) {
			throw new IllegalStateException("Parse.initialize() was not called");
		}
		return classes.computeIfAbsent(className, name -> new LinkedHashMap<>());
	}

	static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
