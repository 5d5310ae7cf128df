// Stand-in for the Parse Android SDK.
package com.parse;

public class ParseException extends Exception {
	public static final int OBJECT_NOT_FOUND = 101;
	public static final int SCRIPT_ERROR = 141;
	public final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}
}
