// Stand-in for the Parse Android SDK.
package com.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Scans the in-memory rows of Parse.table with exact equality on each key, unlike the Parse SDK,
 * which runs the query on the server.
 */
public class ParseQuery<T extends ParseObject> {
	private final String className;
	private final Map<String, Object> where = new HashMap<>();

	private ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<>(className);
	}

	public ParseQuery<T> whereEqualTo(String key, Object value) {
		where.put(key, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public void getFirstInBackground(GetCallback<T> callback) {
		Parse.answer(() -> {
			for (Map.Entry<String, Map<String, Object>> row : Parse.table(className).entrySet()) {
				if (row.getValue().entrySet().containsAll(where.entrySet())) {
					T first = (T) ParseObject.createWithoutData(className, row.getKey());
					first.fields.putAll(row.getValue());
					callback.done(first, null);
					return;
				}
			}
			callback.done(null, new ParseException("No results found for query."));
		});
	}
}
