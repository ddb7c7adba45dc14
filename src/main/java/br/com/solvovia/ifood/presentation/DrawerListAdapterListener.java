package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.adapter.RestaurantActionListener;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Restaurant list listener that only wants the tapped restaurant, as an item.
 */
public abstract class DrawerListAdapterListener implements RestaurantActionListener {

    public abstract void onItemSelected(Object item);

    @Override
    public void onRestaurantSelected(Restaurant r, int position) {
        onItemSelected(r);
    }

    @Override
    public void setNowAvailable(boolean available) {
    }
}
