/*
 * Opens the screen for restaurants that are open now when the now row is tapped, passing the
 * adapter's open restaurant list in the intent extras.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.solvovia.ifood.presentation.RestaurantNowActivity;

import com.alakarte.movel.R;

import java.io.Serializable;

class NowRowClickListener implements View.OnClickListener {
    
    final RestaurantListAdapter adapter;

    NowRowClickListener(RestaurantListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RestaurantNowActivity.class);
        Bundle bundle = new Bundle();
        // The list is read when the row is clicked, so it holds whatever setOpenRestaurants kept
        // last.
        bundle.putSerializable("restaurantList", (Serializable) adapter.openRestaurants);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.open_next, R.anim.close_fade);
    }
}
