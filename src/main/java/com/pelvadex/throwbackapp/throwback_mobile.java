/*
 * Hosts the Cordova web view and adds two Parse-driven behaviours. On each resume it asks a cloud
 * function for the latest version number, compares it on a worker thread with the version stored
 * on the device installation, and reloads the start page when they differ. On launch and on each
 * new intent it reads the push payload, and for a user-linked installation it flags the matching
 * stored notification record as opened directly.
 */
package com.pelvadex.throwbackapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.HashMap;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class throwback_mobile extends CordovaActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		super.init();
		super.setStringProperty("loadingDialog", "Loading...");
		super.setIntegerProperty("splashscreen", R.drawable.splash);
		super.loadUrl(Config.getStartUrl());

		// Set the web view background colour
		appView.setBackgroundColor(Color.parseColor("#34495e"));

		// Covers a push tap that starts the activity fresh; intents delivered to a running
		// activity arrive through onNewIntent.
		trackDirectPushNotificationOpen(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");

		HashMap<String, Object> params = new HashMap<String, Object>();
		// The blocking fetch and save calls are moved onto a new thread inside this callback.
		ParseCloud.callFunctionInBackground("getMostRecentVersion", params, new ThrowbackFunctionCallback<Integer>(this) {
			@Override
			public void done(Integer result, ParseException e) {
				if (e == null) {
					if (result != null) {
						System.out.println("result: " + result);
						ParseInstallation currentParseInstallation = ParseInstallation.getCurrentInstallation();
						System.out.println(currentParseInstallation);
						if (currentParseInstallation != null) {
							// The installation is refreshed from the server first, so the
							// comparison uses the stored version rather than a stale local copy.
							new Thread(() -> {
								try {
									currentParseInstallation.fetch();
									// A first run has no stored version, so it is recorded without
									// a reload; for example, the server returns 5 and the stored
									// value is null, so 5 is saved.
									if (currentParseInstallation.get("version") == null) {
										currentParseInstallation.put("version", result);
										currentParseInstallation.save();
									} else if (result.intValue() != ((Integer) currentParseInstallation.get("version")).intValue()) {
										// A newer app version exists: store it and reload the start page
										System.out.println("installation version doesn't match most recent version");
										currentParseInstallation.put("version", result);
										currentParseInstallation.save();
										// Any difference, even a lower server number, lands here;
										// for example, stored 4 and server 5 saves 5 and reloads.
										// loadUrl touches the web view, so it is posted to the UI
										// thread.
										cordovaActivity.runOnUiThread(() -> cordovaActivity.loadUrl(Config.getStartUrl()));

									} else {
										System.out.println("versions are equal");
									}
								} catch (ParseException e1) {
									System.out.println("error fetching currentInstallation");
									System.out.println(e1);
								}
							}).start();
						}
					} else {
						System.out.println("result does not exist");
					}
				} else {
					System.out.println("error in getMostRecentVersion");
					System.out.println(e);
				}
			}
		});
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets a push tap that reaches an already running activity be tracked too.
		trackDirectPushNotificationOpen(intent);
	}

	protected void trackDirectPushNotificationOpen(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String parseData = extras.getString("com.parse.Data");

			if (parseData != null) {
				try {
					JSONObject json = new JSONObject(parseData);

					// A payload without an alert key makes getString throw, which ends in the
					// JSONException handler.
					String input_message = json.getString("alert");
					if (input_message != null) {
						ParseInstallation currentParseInstallation = ParseInstallation.getCurrentInstallation();
						if (currentParseInstallation != null) {
							new Thread(() -> {
								try {
									currentParseInstallation.fetch();
									// Only installations already linked to a user, as ParsePlugin
									// sets, are tracked, because the query matches on toUser.
									if (currentParseInstallation.get("forUser") != null) {
										// Mark the matching notification as opened directly
										ParseQuery<ParseObject> query = ParseQuery.getQuery("PushNotifications");
										query.whereEqualTo("message", input_message);
										query.whereEqualTo("toUser", currentParseInstallation.get("forUser"));
										// Takes the first record whose message equals the alert
										// text and whose toUser is this user; no match gives an
										// error that is only logged.
										query.getFirstInBackground(new GetCallback<ParseObject>() {
											@Override
											public void done(ParseObject object, ParseException e) {
												if (object == null || e != null) {
													System.out.println(e);
												} else {
													System.out.println("Tracking direct push notification");
													object.put("directOpen", true);
													// saveEventually queues the change, so it is sent
													// later if the device is offline.
													object.saveEventually();
												}
											}
										});
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}).start();
						} else {
							System.out.println("No currentInstallation exists.");
						}
					} else {
						System.out.println("No input message was provided.");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			System.out.println("No intent extras were found.");
		}
	}
}
