/*
 * Handles taps on restaurant cards in RestaurantListFragment. For a restaurant with a positive id
 * it records tracking events and then opens the restaurant; cards with an id of zero or less do
 * nothing.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.restaurant.list.presenter.RestaurantListPresenter;
import br.com.solvovia.ifood.presentation.adapter.RestaurantActionListener;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantListClickListener implements RestaurantActionListener {

    final RestaurantListFragment fragment;

    RestaurantListClickListener(RestaurantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRestaurantSelected(Restaurant merchant, int cardPosition) {
        if (merchant.getId() > 0) {
            ((RestaurantListPresenter) fragment.presenter).trackRestaurant(merchant, cardPosition);
            // Now-position tracking runs only when the fragment's nowFlag is TRUE; null counts as
            // false.
            if (Boolean.TRUE.equals(fragment.nowFlag)) {
                TrackingManager.trackNowPosition(String.valueOf(cardPosition));
            }
            // A null closed flag is tracked as closed.
            if (merchant.getClosed() == null || merchant.getClosed()) {
                TrackingManager.trackRestaurantSelectedClosed(String.valueOf(cardPosition), merchant);
            } else {
                TrackingManager.trackRestaurantSelectedOpen(String.valueOf(cardPosition), merchant);
            }

            // Opening happens only after all the tracking calls.
            fragment.openRestaurant(merchant);
        }
    }

    @Override
    public void setNowAvailable(boolean isAvailable) {
        // View.post queues a NowShowcaseRunnable built with this listener on the UI thread's
        // message queue instead of running it now.
        fragment.mRestaurantListRecyclerView.post(new NowShowcaseRunnable(this));
    }
}
