/*
 * Common view holder type for the restaurant results adapter. Its three bind methods do nothing,
 * so a subclass overrides only the one its row needs, and the adapter can call any of them on any
 * holder without a type check.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

class RestaurantBaseViewHolder extends RecyclerView.ViewHolder {

    final RestaurantResultsAdapter adapter;

    public RestaurantBaseViewHolder(RestaurantResultsAdapter adapter, View v) {
        super(v);
        this.adapter   = adapter;
    }

    public void bind(Restaurant restaurant, int position, boolean highlight) {}

    public void bindClosedCount(List<Restaurant> restaurants) {}

    public void bindEmpty() {}
}
