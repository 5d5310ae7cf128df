/*
 * Robolectric tests that run the throwback_mobile activity and ParsePlugin against an in-process
 * Parse store and a small Cordova activity. They check four things: the splash image and loading
 * text stay up until the start page finishes, the version check on resume, the marking of opened
 * push notifications, and the plugin's answers. Every test shares the static installation and the
 * Parse tables. Each one drives callbacks by idling the main looper, sleeping, and idling again,
 * so that work posted back from other threads also runs.
 */
package com.pelvadex.throwbackapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseCloud;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.PushService;

import java.util.Map;
import java.util.function.Function;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.Config;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThrowbackTest {
	/**
	 * One installation object for the whole class; fetch() reloads its fields from what the
	 * activity or plugin saved.
	 */
	static ParseInstallation installation = ParseInstallation.getCurrentInstallation();

	@Test
	public void mainScreenShowsSplashAndLoadingTextWhileStartPageLoads() {
		throwback_mobile activity = Robolectric.buildActivity(throwback_mobile.class).setup().get();
		// The screen is the root layout. Child 0 is the WebView, child 1 the splash image and
		// child 2 the loading text, in the order loadUrl adds them.
		ViewGroup screen = (ViewGroup) activity.appView.getParent();
		assertEquals(Config.getStartUrl(), shadowOf(activity.appView).getLastLoadedUrl());
		assertEquals(Color.parseColor("#34495e"), shadowOf(activity.appView).getBackgroundColor());
		assertEquals(R.drawable.splash, shadowOf(((ImageView) screen.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals("Loading...", ((TextView) screen.getChildAt(2)).getText().toString());
		finishLoading(activity);
		// Once the page has finished, only the WebView is left.
		assertEquals(1, screen.getChildCount());
	}

	static void finishLoading(throwback_mobile activity) {
		shadowOf(activity.appView).getWebViewClient().onPageFinished(activity.appView, Config.getStartUrl());
	}

	@Test
	public void versionCheckRecordsFirstVersionAndReloadsOnlyOnANewOne() throws Exception {
		ActivityController<throwback_mobile> controller = Robolectric.buildActivity(throwback_mobile.class).setup();
		finishLoading(controller.get());
		// No version is stored yet, so 3 is recorded without a reload and the count stays 1.
		assertEquals(1, resume(controller, params -> 3));
		assertEquals(3, installation.get("version"));
		// A failing cloud call leaves the stored 3 and triggers no reload.
		assertEquals(1, resume(controller, params -> {
			throw new IllegalStateException("offline");
		}));
		assertEquals(3, installation.get("version"));
		// 4 differs from the stored 3, so the page reloads and the splash and text come back: 3
		// children.
		assertEquals(3, resume(controller, params -> 4));
		assertEquals(4, installation.get("version"));
		// Removes the re-added splash and text so the next count starts from 1; the unchanged 4
		// then causes no reload.
		finishLoading(controller.get());
		assertEquals(1, resume(controller, params -> 4));
	}

	// Resumes under this latest version and counts the screen's views.
	static int resume(ActivityController<throwback_mobile> controller, Function<Map<String, ?>, Object> version)
			throws Exception {
		ParseCloud.define("getMostRecentVersion", version);
		controller.pause().resume();
		// The first idle runs the posted cloud callback. The sleep and second idle let results
		// sent back from other threads run too.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		installation.fetch();
		// This gives 1 when nothing reloaded and 3 when loadUrl added the splash and text again.
		return ((ViewGroup) controller.get().appView.getParent()).getChildCount();
	}

	@Test
	public void openedPushMarksOnlyItsNotificationToTheInstallationUser() throws Exception {
		storeNotification("n1", "Hi", "u1");
		storeNotification("n2", "Hi", "u2");
		storeNotification("n3", "Bye", "u1");
		// Only rows whose toUser is u1 and whose message matches the push should be marked.
		installation.put("forUser", ParseObject.createWithoutData("_User", "u1"));
		installation.save();
		ActivityController<throwback_mobile> controller =
				Robolectric.buildActivity(throwback_mobile.class, openNotification("{\"alert\":\"Hi\"}")).setup();
		assertTrue(directOpen("n1"));
		// n2 has the right message but another user, and n3 has the right user but another
		// message.
		assertFalse(directOpen("n2") || directOpen("n3"));
		controller.newIntent(openNotification("{\"title\":\"Bye\"}"));
		// A push with only a title, and no alert, marks nothing.
		assertFalse(directOpen("n3"));
		controller.newIntent(openNotification("{\"alert\":\"Bye\"}"));
		assertTrue(directOpen("n3"));
	}

	static Intent openNotification(String data) {
		PushService.openNotification(data);
		// The stub push service starts the activity; the captured intent is what the test hands to
		// the activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(throwback_mobile.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void storeNotification(String id, String message, String toUser) {
		ParseObject row = ParseObject.createWithoutData("PushNotifications", id);
		row.put("message", message);
		row.put("toUser", ParseObject.createWithoutData("_User", toUser));
		row.save();
	}

	static boolean directOpen(String id) throws Exception {
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		ParseObject row = ParseObject.createWithoutData("PushNotifications", id);
		row.fetch();
		// A row counts as opened once any directOpen value has been saved on it.
		return row.get("directOpen") != null;
	}

	@Test
	public void pluginSetsForUserAndAnswersErrors() throws Exception {
		ParsePlugin plugin = new ParsePlugin();
		CallbackContext answer = new CallbackContext();
		assertTrue(plugin.execute("setForUserInInstallation", new JSONArray("[{\"forUserID\":\"u9\"}]"), answer));
		assertTrue(answer.succeeded);
		installation.fetch();
		// Pointers compare by class name and object id, so a fresh pointer to u9 matches the saved
		// one.
		assertEquals(ParseObject.createWithoutData("_User", "u9"), installation.get("forUser"));
		// An unknown action returns false and reports through the same callback context.
		assertFalse(plugin.execute("other", new JSONArray(), answer));
		assertEquals("Invalid action", answer.message);
		// A fresh context, so the success recorded earlier cannot hide the failure.
		answer = new CallbackContext();
		// With no forUserID in the argument object, the call returns false and reports an error.
		assertFalse(plugin.execute("setForUserInInstallation", new JSONArray("[{}]"), answer));
		assertFalse(answer.succeeded);
		assertNotNull(answer.message);
	}
}
