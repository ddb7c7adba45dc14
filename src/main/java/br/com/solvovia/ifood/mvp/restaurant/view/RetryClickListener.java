/*
 * Calls showDetails on the category items activity's presenter when clicked.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final RestaurantMenuCategoryItemsActivity activity;

    RetryClickListener(RestaurantMenuCategoryItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.showDetails();
    }
}
