/*
 * Shows the terms and conditions page in a WebView, with a progress dialog while it loads. The
 * start URL comes from config or the terms_url resource, and after that only the terms_url address
 * may be navigated to. The fromMenu extra decides whether the side menu can be opened: only a
 * caller that sets it to true gets the drawer.
 */
package br.com.solvovia.ifood.presentation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import com.alakarte.movel.R;

/**
 * Activity that shows the WebView in Terms and Conditions of the page.
 */
public class TermsAndConditionActivity extends BaseActivity {

	private WebView webView;
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);

		// A missing extra defaults to false, which locks the drawer below.
		boolean fromMenu = this.getIntent().getBooleanExtra("fromMenu", false);

		// Setup of the dialog to inform the user that the page is loading
		loadingDialog = new ProgressDialog(TermsAndConditionActivity.this);
		loadingDialog.setMessage(getString(R.string.wait_loading));
		loadingDialog.show();

		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				loadingDialog.show();
				// Only an exact match with terms_url is loaded; any other link is consumed by
				// returning true and dropped, and the dialog shown just before is hidden again.
				// For example, tapping a link to another page leaves the current page on screen.
				if (url.equals(getResources().getString(R.string.terms_url))) {
					view.loadUrl(url);
				} else {
					loadingDialog.hide();
				}
				return true;
			}

			// Close the dialog and show the content of page when it is
			// fully loaded
			@Override
			public void onPageFinished(WebView view, String url) {
				loadingDialog.hide();
			}
		});

		// Check if address for page loading was passed by Config
		final String config = ConfigPreferences.getConfigString(TermsAndConditionActivity.this,
				"MOBILE.ANDROID.TERMS_AND_CONDITION_URL", null);
		// With no config value, the terms_url resource is loaded instead.
		if (config == null) {
			webView.loadUrl(this.getResources().getString(R.string.terms_url));
		} else {
			webView.loadUrl(config);
		}

		// Setup of ActionBar and drawer
		this.setupToolbar();

		// the following logic checks from where this activity was called
		// and disables or not the side menu correspondingly

		// this menu setup occurs when the 'termos e condicoes' menu option is selected, which is
		// present on the side menu.
		// in this situation, the side menu must be opened.
		if (fromMenu) {
			this.setupDrawerLayout();
		}
		// if this activity was not called from the menu, the side menu must not
		// be opened
		else {
			this.lockDrawer();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Track the page view
		TrackingManager.trackPage("Contato");
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and only leaves the activity when there is
		// nothing to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// The dialog is dismissed before finishing so it does not outlive the activity's
			// window.
			loadingDialog.dismiss();
			finish();
			super.onBackPressed();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The toolbar home button closes the screen the same way as finishing it.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
