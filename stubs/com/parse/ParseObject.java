// Stand-in for the Parse Android SDK.
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParseObject {
	final String className;
	String objectId;
	final Map<String, Object> fields = new HashMap<>();

	ParseObject(String className) {
		this.className = className;
	}

	public static ParseObject createWithoutData(String className, String objectId) {
		ParseObject object = new ParseObject(className);
		object.objectId = objectId;
		return object;
	}

	public synchronized void put(String key, Object value) {
		fields.put(key, value);
	}

	public synchronized Object get(String key) {
		return fields.get(key);
	}

	public synchronized void save() {
		if (objectId == null) {
			objectId = UUID.randomUUID().toString();
		}
		Parse.table(className).computeIfAbsent(objectId, id -> new HashMap<>()).putAll(fields);
	}

	/**
	 * This saves at once in this stub, while Parse's saveEventually may defer the save until a
	 * connection is available.
	 */
	public void saveEventually() {
		save();
	}

	public synchronized void fetch() throws ParseException {
		Map<String, Object> stored = Parse.table(className).get(objectId);
		if (stored == null) {
			throw new ParseException("Object not found.");
		}
		fields.clear();
		fields.putAll(stored);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ParseObject o && objectId != null && className.equals(o.className) && objectId.equals(o.objectId);
	}

	@Override
	public int hashCode() {
		return (className + objectId).hashCode();
	}
}
