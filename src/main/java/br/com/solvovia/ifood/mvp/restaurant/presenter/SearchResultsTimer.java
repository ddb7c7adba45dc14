/*
 * Reports a displayed result set to analytics 2000 ms after it appears, unless the presenter
 * cancels the timer first because the query changed.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import android.os.CountDownTimer;

import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

class SearchResultsTimer extends CountDownTimer {

    final RestaurantSearchPresenter presenter;
    private final String query;
    private final List<SearchResult> results;

    public SearchResultsTimer(RestaurantSearchPresenter presenter, String query, List results) {
        super(2000L, 2000L);

        this.presenter = presenter;
        this.query = query;
        this.results = results;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nop
    }

    @Override
    public void onFinish() {

        // Counts the results by type; any type other than restaurant or dish counts only toward
        // the total.
        int numRestaurants = 0;
        int numDishes = 0;

        // iterate search results and categorize the results found
        for (SearchResult searchResult : results) {
            switch (searchResult.getType()) {
                case RESTAURANT:
                    numRestaurants++;
                    break;
                case DISH:
                    numDishes++;
                    break;
                default:
                    break;
            }
        }

        // send the results found to analytics
        presenter.analytics.forwardSearchEvent(query, results.size());

        // The larger group decides which view event is sent, and a tie goes to dishes. Example: 3
        // restaurants and 3 dishes send onDishViewed with 3; 4 restaurants and 3 dishes send
        // onRestaurantViewed with 4.
        if (numRestaurants > numDishes) {
            presenter.analytics.onRestaurantViewed(query, numRestaurants);
        } else {
            presenter.analytics.onDishViewed(query, numDishes);
        }
    }

}
