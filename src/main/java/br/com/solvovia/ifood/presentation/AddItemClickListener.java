/*
 * Handles the add-to-cart button of AddItemActivity. A closed restaurant gets a toast. Otherwise
 * the item is added only when the shared OrderStore cart is empty or already belongs to this
 * restaurant.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;

import br.com.solvovia.ifood.session.OrderStore;

class AddItemClickListener implements View.OnClickListener {

    final AddItemActivity activity;

    AddItemClickListener(final AddItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderStore store = OrderStore.getInstance();
        if (activity.restaurant.getClosed()) {
            Toast.makeText(activity, R.string.add_item_restaurant_closed, Toast.LENGTH_SHORT).show();
        } else {
            // The short-circuit keeps getRestaurant() from being read on an empty cart. A
            // different restaurant id shows the dialog instead of adding the item.
            if (!store.hasOrderItems() || store.getRestaurant().getId().equals(activity.restaurant.getId())) {
                activity.addItemToCart();
            } else {
                activity.showAlreadyOrderDialog();
            }
        }
    }

}
