/*
 * Initializes Parse with the configured keys when the process starts, before any activity runs,
 * and sends taps on push notifications to the main Cordova activity.
 */
package com.pelvadex.throwbackapp;

import android.app.Application;

import com.parse.Parse;
import com.parse.PushService;

public class ThrowbackApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Parse.initialize(this, ThrowbackConfig.parseApplicationID, ThrowbackConfig.parseClientKey);


        PushService.setDefaultPushCallback(this, throwback_mobile.class);
    }

}
