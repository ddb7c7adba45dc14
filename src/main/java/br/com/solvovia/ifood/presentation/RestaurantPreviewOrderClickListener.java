/*
 * Click handler that opens PreviewOrderActivity from RestaurantDetailsActivity with custom
 * transition animations.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import com.alakarte.movel.R;

class RestaurantPreviewOrderClickListener implements View.OnClickListener {
    final RestaurantDetailsActivity activity;


    RestaurantPreviewOrderClickListener(RestaurantDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, PreviewOrderActivity.class);
        this.activity.startActivity(intent);
        // This has to follow startActivity directly to apply to this transition. open_fab animates
        // the entering screen and close_fade the leaving one.
        this.activity.overridePendingTransition(R.anim.open_fab, R.anim.close_fade);
    }
}
