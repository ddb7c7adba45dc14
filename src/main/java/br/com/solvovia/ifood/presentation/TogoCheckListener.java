/*
 * Handles the togo check box of PreviewOrderActivity. Checked marks the shared order as togo with
 * the restaurant's address. Unchecked restores the saved address, or, when a config flag is set,
 * keeps the box checked and asks for an address. The item views are refreshed in every case.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConfigPreferences;

class TogoCheckListener implements View.OnClickListener {

    final PreviewOrderActivity activity;

    TogoCheckListener(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.togoCheckBox.isChecked()) {
            OrderStore.getInstance().getOrder().setTogo(true);
            OrderStore.getInstance().setAddress(OrderStore.getInstance().getRestaurant().getAddress());
            activity.awaitingTogoConfirmation = false;
        } else {
            // With the config flag on, the box is re-checked and the address dialog is shown
            // instead of unchecking.
            boolean skipAddresses = ConfigPreferences.getConfigBoolean(activity, "MOBILE.ANDROID.SKIP_RESTAURANTS", null);
            if (skipAddresses) {
                // The listener is removed around setChecked, and a fresh one from
                // createTogoClickListener is attached afterwards.
                activity.togoCheckBox.setOnClickListener(null);
                activity.togoCheckBox.setChecked(true);
                activity.togoCheckBox.setOnClickListener(activity.createTogoClickListener());

                activity.showAddressSelectionDialog();
            } else {
                OrderStore.getInstance().getOrder().setTogo(false);
                OrderStore.getInstance().setAddress(AddressStore.getInstance().getSavedAddress());
                // Leaving togo sets the activity's awaitingTogoConfirmation flag, which the
                // checked branch clears.
                activity.awaitingTogoConfirmation = true;
            }
        }
        activity.refreshItemsView();
    }

}
