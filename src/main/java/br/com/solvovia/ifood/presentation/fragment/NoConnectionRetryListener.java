/*
 * Click handler for the no-connection retry control that restarts the fragment's last recorded
 * request after swapping the no-connection layout for the loading state.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

class NoConnectionRetryListener
implements View.OnClickListener {
    final RestaurantListFragment fragment;

    NoConnectionRetryListener(RestaurantListFragment restaurantListFragment) {
        this.fragment = restaurantListFragment;
    }

    @Override
    public void onClick(View view) {
        // mCurrentRequest is set only in RestaurantListCallback.onStart, so before any request has
        // started a click does nothing.
        if (this.fragment.mCurrentRequest != null) {
            // Hides the no-connection layout before the loading indicator appears.
            this.fragment.mNoConnectionLayout.setVisibility(View.GONE);
            this.fragment.showLoading();
            this.fragment.mCurrentRequest.start();
        }
    }
}
