/*
 * Takes the user from the cart preview back to the menu of the restaurant held in OrderStore,
 * closing the preview rather than leaving it underneath.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;

/**
 * "Add more" row under the cart items: back to the menu of the cart's restaurant.
 */
class RestaurantDetailsClickListener implements View.OnClickListener {
    final PreviewOrderActivity activity;

    RestaurantDetailsClickListener(PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, RestaurantDetailsActivity.class);
        intent.putExtra("restaurant", OrderStore.getInstance().getRestaurant());
        // CLEAR_TOP closes any screens above a restaurant screen already in the task, rather than
        // stacking a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Comes after startActivity and finish so these animations apply to this switch.
        this.activity.overridePendingTransition(R.anim.open_fade, R.anim.close_fab);
    }
}
