/*
 * Holds the Parse application id and client key read at startup.
 */
package com.pelvadex.throwbackapp;

public class ThrowbackConfig {

    static String parseApplicationID = "YOUR_PARSE_APPLICATION_ID";
    static String parseClientKey = "YOUR_PARSE_CLIENT_KEY";


}
