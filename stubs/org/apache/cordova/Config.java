// Stand-in for Cordova's Android framework.
package org.apache.cordova;

public class Config {
	/**
	 * This is a fixed URL here, while Cordova reads the start page from config.xml.
	 */
	public static String getStartUrl() {
		return "file:///android_asset/www/index.html";
	}
}
