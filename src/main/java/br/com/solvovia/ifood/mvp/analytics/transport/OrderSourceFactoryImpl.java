/*
 * Reports searches by passing the query and count straight to AnswersTracker.trackSearch, holding
 * no state of its own.
 */
package br.com.solvovia.ifood.mvp.analytics.transport;

import br.com.solvovia.ifood.mechanism.analytics.AnswersTracker;

public class OrderSourceFactoryImpl implements OrderSourceFactory {
    @Override
    public void trackSearch(String query, int quantity) {
        AnswersTracker.trackSearch(query, quantity);
    }
}
