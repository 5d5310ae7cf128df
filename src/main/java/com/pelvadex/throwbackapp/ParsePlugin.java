/*
 * Bridges one action from the Cordova web layer to Parse. It links the current device installation
 * to a user by storing a pointer and saving synchronously, then reports success or the exception
 * message back through the callback.
 */
package com.pelvadex.throwbackapp;

import com.parse.ParseInstallation;
import com.parse.ParseObject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePlugin extends CordovaPlugin {

    public static final String ACTION_SET_FOR_USER_IN_INSTALLATION = "setForUserInInstallation";

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        try {
            if (ACTION_SET_FOR_USER_IN_INSTALLATION.equals(action)) {
                JSONObject arg_object = args.getJSONObject(0);

                System.out.println("Settings for user in Installation");
                System.out.println(arg_object);
                System.out.println("userID: " + arg_object.get("forUserID"));

                ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                // The pointer is built from the id alone without fetching the user; a missing or
                // non-string forUserID throws and ends in the catch below.
                installation.put("forUser", ParseObject.createWithoutData("_User", (String) arg_object.get("forUserID")));
                installation.save();
                callbackContext.success();
            } else {
                callbackContext.error("Invalid action");
                // Returning false tells Cordova the action name is not handled here.
                return false;
            }
        } catch (Exception e) {
            System.err.println("Exception: " + e.getMessage());
            callbackContext.error(e.getMessage());
            return false;
        }

        return true;
    }
}
