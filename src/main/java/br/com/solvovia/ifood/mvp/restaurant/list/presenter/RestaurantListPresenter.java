/*
 * Collects restaurant impressions for a restaurant list screen and sends them to analytics in one
 * batch when the screen stops, while clicks are sent at once. Each restaurant is labelled open or
 * closed according to getClosed. The locale of the first restaurant added is kept and used for the
 * whole batch.
 */
package br.com.solvovia.ifood.mvp.restaurant.list.presenter;

import android.app.Activity;

import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.restaurant.list.view.RestaurantListView;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;

import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestaurantListPresenter extends BasePresenter {

    private final AnalyticsTracker tracker;
    private final List<RestaurantItem> items;
    private final RestaurantListView view;
    /**
     * Set from the first restaurant passed to addRestaurant and never replaced after that; while
     * it is null, onStop sends nothing.
     */
    private Locale locale;

    /**
     * Takes the analytics tracker from the application holder.
     */
    public static RestaurantListPresenter create(RestaurantListView view, Activity activity) {
        AnalyticsTracker tracker = ApplicationModuleHolder.getAnalyticsTracker();
        return new RestaurantListPresenter(view, tracker);
    }

    RestaurantListPresenter(RestaurantListView view, AnalyticsTracker tracker) {
        super();

        this.view = view;
        this.tracker = tracker;
        this.items = new ArrayList<>();
    }

    @Override
    public void onStop() {
        super.onStop();

        // send the enqueued restaurants to analytics
        if (!items.isEmpty() && locale != null) {
            // Clearing after sending keeps a later stop from reporting the same impressions again;
            // while locale is still null the items stay queued.
            tracker.trackImpressions("ListaRestaurantes", items, locale);
            items.clear();
        }
    }

    public void addRestaurant(Restaurant restaurant, int position) {
        if (locale == null) {
            locale = restaurant.getLocale();
        }

        // enqueue the restaurant to be sent when this activity stops
        String kind = restaurant.getClosed() ? "Restaurantes Listados (Fechado)" : "Restaurantes Listados (Aberto)";
        items.add(new RestaurantItem(restaurant, kind, position));
    }

    /**
     * Uses the restaurant's own locale rather than the stored one, so a click can be tracked
     * before any restaurant has been added.
     */
    public void trackRestaurant(Restaurant restaurant, int position) {
        // send the restaurant event to analytics right away
        String kind = restaurant.getClosed() ? "Restaurantes Listados (Fechado)" : "Restaurantes Listados (Aberto)";
        tracker.trackProductClick("ListaRestaurantes", new RestaurantItem(restaurant, kind, position), restaurant.getLocale());
    }

}
