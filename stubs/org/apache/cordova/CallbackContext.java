// Stand-in for Cordova's Android framework.
package org.apache.cordova;

public class CallbackContext {
	public Boolean succeeded;
	public String message;

	/**
	 * This only records the outcome, unlike Cordova, which sends a plugin result back to the web
	 * page.
	 */
	public void success() {
		succeeded = true;
	}

	public void error(String message) {
		succeeded = false;
		this.message = message;
	}
}
