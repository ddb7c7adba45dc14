package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.restaurant.presenter.RestaurantDetailPresenter;

/**
 * Asks the activity's presenter to show the details again.
 */
class RetryClickListener implements View.OnClickListener {

    final RestaurantMenuCategoryItemsActivity activity;

    RetryClickListener(RestaurantMenuCategoryItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((RestaurantDetailPresenter) activity.presenter).showDetails();
    }
}
