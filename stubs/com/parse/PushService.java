// Stand-in for the Parse Android SDK.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the registered activity only when openNotification is called. The Parse SDK opens it when
 * the user taps a received push.
 */
public class PushService {
	private static Context context;
	private static Class<? extends Activity> defaultActivity;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
		PushService.context = context;
		defaultActivity = activity;
		ParseInstallation.getCurrentInstallation().save();
	}

	public static void openNotification(String data) {
		context.startActivity(new Intent(context, defaultActivity).putExtra("com.parse.Data", data)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
