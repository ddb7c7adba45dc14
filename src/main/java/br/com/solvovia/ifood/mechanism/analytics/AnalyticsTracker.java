package br.com.solvovia.ifood.mechanism.analytics;

/**
 * Events of the "invite friends" card of the user area.
 */
public final class AnalyticsTracker {

	private AnalyticsTracker() {
	}

	/**
	 * A side menu entry that was opened, by its key.
	 */
	public static void track(String menuKey) {
		GoogleAnalytics.trackEvent("Menu", menuKey);
	}

	public static void trackAppInvite(String action) {
		GoogleAnalytics.trackEventWithLabel("MeuiFood", "ConviteApp", action);
	}
}
