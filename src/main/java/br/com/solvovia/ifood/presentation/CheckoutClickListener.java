/*
 * Sends the single item shown on PreviewOrderNowActivity straight to checkout. It logs a tracking
 * event, replaces the shared cart's restaurant with this one, adds the item, then lets the
 * activity continue.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;

class CheckoutClickListener implements View.OnClickListener {

    final PreviewOrderNowActivity activity;

    CheckoutClickListener(final PreviewOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackingManager.trackNowCategory("FoiPagamento");

        // Clearing comes before setting, so any earlier restaurant is dropped before the item is
        // added.
        OrderStore.getInstance().clearRestaurant();
        OrderStore.getInstance().setRestaurant(activity.restaurant);
        OrderStore.getInstance().addItem(activity.itemOrder);
        activity.proceedToCheckout();
    }
}
