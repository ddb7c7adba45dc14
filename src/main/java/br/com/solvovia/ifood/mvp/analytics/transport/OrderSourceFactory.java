/*
 * Contract for reporting a finished search with its query and a result count.
 */
package br.com.solvovia.ifood.mvp.analytics.transport;

public interface OrderSourceFactory {
    void trackSearch(String query, int quantity);
}
