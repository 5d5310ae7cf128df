// Stand-in for the Parse Android SDK.
package com.parse;

public class ParseInstallation extends ParseObject {
	private static final ParseInstallation current = new ParseInstallation();

	private ParseInstallation() {
		super("_Installation");
	}

	public static ParseInstallation getCurrentInstallation() {
		return current;
	}
}
