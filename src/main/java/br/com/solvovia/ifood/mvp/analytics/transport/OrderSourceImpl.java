/*
 * Sends category, action and label triples as labelled GoogleAnalytics events; the Context given
 * to the constructor is not kept.
 */
package br.com.solvovia.ifood.mvp.analytics.transport;

import android.content.Context;

import br.com.solvovia.ifood.mechanism.analytics.GoogleAnalytics;

public class OrderSourceImpl implements OrderSource {
    public OrderSourceImpl(Context context) {
    }

    @Override
    public void send(String category, String action, String label) {
        GoogleAnalytics.trackEventWithLabel(category, action, label);
    }
}
