// Stand-in for Cordova's Android framework.
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CordovaActivity extends Activity {
	public WebView appView;
	private FrameLayout root;

	public void init() {
		appView = new WebView(this);
		root = new FrameLayout(this);
		root.addView(appView);
		setContentView(root);
	}

	// Properties are kept in the intent's extras.
	public void setStringProperty(String name, String value) {
		getIntent().putExtra(name, value);
	}

	public void setIntegerProperty(String name, int value) {
		getIntent().putExtra(name, value);
	}

	// The splash image and the loading text show until the page has loaded.
	public void loadUrl(String url) {
		final ImageView splash = new ImageView(this);
		splash.setImageResource(getIntent().getIntExtra("splashscreen", 0));
		final TextView loading = new TextView(this);
		loading.setText(getIntent().getStringExtra("loadingDialog"));
		root.addView(splash);
		root.addView(loading);
		appView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				root.removeView(splash);
				root.removeView(loading);
			}
		});
		appView.loadUrl(url);
	}
}
