/*
 * Forwards generic TrackingEvent objects to GoogleAnalytics, choosing one of three calls by which
 * optional fields the event supplies.
 */
package br.com.solvovia.ifood.mvp.analytics;

import br.com.solvovia.ifood.mechanism.analytics.GoogleAnalytics;

public class CatalogRepositoryFactory implements CatalogRepository {
    public static CatalogRepositoryFactory create(){
        return new CatalogRepositoryFactory();
    }

    private CatalogRepositoryFactory() {
    }

    @Override
    public void track(TrackingEvent event){
        // A value is sent only together with a label: an event that has a value but no label goes
        // through trackEvent with category and action alone, and the value is dropped.
        if(event.getLabel() != null){
            if(event.getValueObject() != null){
                GoogleAnalytics.trackEventWithValue(event.getCategory(),event.getAction(),event.getLabel(),event.getValue());
            }else{
                GoogleAnalytics.trackEventWithLabel(event.getCategory(),event.getAction(),event.getLabel());
            }
        }else{
            GoogleAnalytics.trackEvent(event.getCategory(),event.getAction());
        }

    }
}
