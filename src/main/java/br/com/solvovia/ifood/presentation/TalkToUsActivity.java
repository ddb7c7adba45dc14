/*
 * Shows the support contact page in a WebView, with a progress dialog visible while pages load.
 * The start URL comes from the config key when present, otherwise a built-in default; tapped links
 * load inside the same WebView, and Back moves through its history before closing the activity.
 */
package br.com.solvovia.ifood.presentation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import com.alakarte.movel.R;

/**
 * Activity that shows the WebView in the contact support page.
 */
public class TalkToUsActivity extends BaseActivity {

	private WebView webView;
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_to_us);

		// The dialog is shown before any loading starts and is hidden again in onPageFinished.
		loadingDialog = new ProgressDialog(TalkToUsActivity.this);
		loadingDialog.setMessage(getString(R.string.wait_loading));
		loadingDialog.show();

		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// Once the activity is no longer alive, returning false lets the WebView handle
				// the URL itself without touching the dialog.
				if (!TalkToUsActivity.this.isActivityAlive()) {
					return false;
				}
		        
				loadingDialog.show();
				view.loadUrl(url);
				return true;
		    }
			
			@Override
			public void onPageFinished(WebView view, String url) {
				loadingDialog.hide();
			}
			
		});

		// Check if address for loading the page Contact Us was passed by Config
		String config = ConfigPreferences.getConfigString(TalkToUsActivity.this,
				"MOBILE.ANDROID.CONTACT_US_URL", null);
		// A null config value falls back to the default support address.
		if (config == null) {
			webView.loadUrl("http://support.example/hc");
		} else {
			webView.loadUrl(config);
		}

		// Setup of ActionBar and drawer
		this.setupToolbar();
		this.setupDrawerLayout();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Track the page view
		TrackingManager.trackPage("Contato");
	}
	
	@Override
	public void onBackPressed(){
		if (webView.canGoBack()){
			webView.goBack();
		}
		else{
			// The dialog is dismissed before the activity finishes, so it does not outlive its
			// window.
			loadingDialog.dismiss();
			finish();
			super.onBackPressed();
			this.overridePendingTransition(0, 0);
		}
	}
}
