package br.com.solvovia.ifood.mechanism.analytics;

/**
 * Events of the "invite friends" card of the user area.
 */
public final class AnalyticsTracker {

	private AnalyticsTracker() {
	}

	public static void trackAppInvite(String action) {
		GoogleAnalytics.trackEventWithLabel("MeuiFood", "ConviteApp", action);
	}
}
