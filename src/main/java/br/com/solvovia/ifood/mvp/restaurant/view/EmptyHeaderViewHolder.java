/*
 * Header holder with no views or binding of its own. The menu adapter creates it for section
 * headers while expanded.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

class EmptyHeaderViewHolder extends BaseMenuItemHolder {

    final RestaurantMenuAdapter adapter;

    public EmptyHeaderViewHolder(RestaurantMenuAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
    }
}
