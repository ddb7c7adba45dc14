/*
 * A countdown that waits 600 ms and then runs the presenter's search with its saved query and the
 * two-character minimum turned on; ticks do nothing.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import android.os.CountDownTimer;

class SearchDebounceTimer extends CountDownTimer {

    final RestaurantSearchPresenter presenter;
    private final String query;

    public SearchDebounceTimer(RestaurantSearchPresenter presenter, String query) {
        super(600L, 600L);

        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void onTick(long millis) {
        // nop
    }

    @Override
    public void onFinish() {
        presenter.search(query, true);
    }

}
