/*
 * Drives the restaurant and dish search screen. Typed text is searched at once or delayed through
 * SearchDebounceTimer, and each accepted query runs a SearchTaskCallback on the task executor;
 * that callback then starts a SearchResultsTimer to report what was shown. The query field is
 * shared with these helpers, and a callback whose query no longer equals it drops its results.
 * Impressions are queued until stop; clicks are tracked at once and open the matching screen.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.async.TaskExecutor;
import br.com.solvovia.ifood.mvp.analytics.search.SearchTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantNewSearchView;

import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.search.DishSearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestaurantSearchPresenter extends BasePresenter {

    final RestaurantNewSearchView view;
    private final TaskExecutor navigator;
    final MenuSearchApi interactor;
    final SearchTracker analytics;
    private final AnalyticsTracker listTracker;
    final long locationId;
    private final boolean skipInitialLoad;
    private final List<RestaurantItem> pendingItems;
    /**
     * Holds at most one pending debounce timer; scheduleSearch and search cancel it before they
     * replace it or search directly.
     */
    private SearchDebounceTimer debounceTimer;
    SearchResultsTimer resultsTimer;
    /**
     * The last query accepted for search. New input is compared with it to skip repeats, and each
     * callback's query is compared with it to drop stale results.
     */
    String query;
    private Locale locale;

    public static RestaurantSearchPresenter create(RestaurantNewSearchView view, Activity activity, long locationId, boolean skipInitialLoad) {
        MenuSearchApi interactor = ApplicationModuleHolder.getMenuSearchApi();
        SearchTracker analytics = ApplicationModuleHolder.getSearchTracker();
        AnalyticsTracker listTracker = ApplicationModuleHolder.getAnalyticsTracker();
        return new RestaurantSearchPresenter(view, ActivityTaskRunner.of(activity), interactor, analytics, listTracker, locationId, skipInitialLoad);
    }

    RestaurantSearchPresenter(RestaurantNewSearchView view, TaskExecutor navigator, MenuSearchApi interactor, SearchTracker analytics,
                              AnalyticsTracker listTracker, long locationId, boolean skipInitialLoad) {
        super();
        this.view = view;
        this.navigator = navigator;
        this.interactor = interactor;
        this.analytics = analytics;
        this.listTracker = listTracker;
        this.locationId = locationId;
        this.skipInitialLoad = skipInitialLoad;
        this.pendingItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When skipInitialLoad is true, the view keeps what it already shows.
        if (!skipInitialLoad) {
            view.clearResults();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // send the enqueued restaurants to analytics
        if (!pendingItems.isEmpty() && locale != null) {
            listTracker.trackImpressions("ListaRestaurantes", pendingItems, locale);
            pendingItems.clear();
        }
    }

    public void addRestaurant(Restaurant restaurant, int position) {
        if (locale == null) {
            locale = restaurant.getLocale();
        }

        // enqueue the restaurant to be sent when this activity stops
        pendingItems.add(new RestaurantItem(restaurant, "Buscar por restaurantes", position));
    }

    public void onQueryChanged(String query) {
        search(query, false);
    }

    public void onQuerySubmitted(String query) {
        search(query, false);
    }

    /**
     * Restarts the 600 ms countdown on every call, so only the last text typed within that window
     * reaches search, with the two-character minimum applied. Example: typing "p", "pi", "piz"
     * quickly runs one search, for "piz".
     */
    public void scheduleSearch(String query) {
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }

        debounceTimer = new SearchDebounceTimer(this, query);
        debounceTimer.start();
    }

    void search(String query, boolean limitChars) {
        // Input equal to the current query does nothing, so the same search is not started twice.
        if (!query.equals(this.query)) {
            // A pending debounce or results report belongs to an older query, so both are
            // cancelled before the new one is handled.
            if (debounceTimer != null) {
                debounceTimer.cancel();
            }

            if (resultsTimer != null) {
                resultsTimer.cancel();
            }

            if (query.length() > 0) {
                // With limitChars set, a one-character query is ignored and this.query is left as
                // it was, so the same letter can still be accepted later. Example: a debounced "a"
                // is skipped; "ab" is searched.
                if (!limitChars || query.length() >= 2) {
                    this.query = query;
                    view.showLoading();
                    navigator.execute(new SearchTaskCallback(this, query));
                }
            } else {
                // An empty query is stored so that any later non-empty query differs from it; the
                // view is cleared only if it is not already empty.
                this.query = query;
                if (!view.isEmpty()) {
                    view.clearResults();
                }
            }
        }
    }

    public void trackSearchQuery() {
        analytics.onRestaurantsTabClick(query);
    }


    public void trackSearchAbandoned() {
        analytics.onDishesTabClick(query);
    }

    /**
     * A closed restaurant goes to showRestaurant; an open one goes to showRestaurantMenu with no
     * item preselected.
     */
    public void onRestaurantSelected(Restaurant restaurant, int position) {
        listTracker.trackProductClick("ListaRestaurantes", new RestaurantItem(restaurant, "Buscar por restaurantes", position),
                restaurant.getLocale());
        analytics.onRestaurantClicked(query, position);

        if (restaurant.getClosed()) {
            view.showRestaurant(restaurant);
        } else {
            view.showRestaurantMenu(restaurant, null);
        }
    }

    /**
     * If the dish's restaurant is closed, the view shows its empty state; otherwise the menu opens
     * at the found item.
     */
    public void onDishSelected(DishSearchResult searchResult, int position) {
        // track dish selection
        analytics.onDishClicked(query, position);

        Restaurant foundRestaurant = searchResult.getRestaurant();
        ItemMenu foundItem = searchResult.getItemMenu();
        if (foundRestaurant.getClosed()) {
            view.showEmpty();
        } else {
            view.showRestaurantMenu(foundRestaurant, foundItem);
        }
    }

}
