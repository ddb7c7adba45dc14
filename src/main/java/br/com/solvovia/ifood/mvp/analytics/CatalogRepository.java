/*
 * Contract for handing one TrackingEvent to an analytics backend.
 */
package br.com.solvovia.ifood.mvp.analytics;

public interface CatalogRepository {
    void track(TrackingEvent event);
}
