package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * The cart's restaurant doesn't deliver to the new address, but another unit of its franchise
 * does: the top button switches the order to pickup, the bottom one moves the order to that unit
 * at the new address.
 */
class RestaurantAddressDialogCallback implements LocationNotSupportedListener {
    final PreviewOrderActivity activity;
    final Restaurant restaurant;

    RestaurantAddressDialogCallback(PreviewOrderActivity activity, Restaurant restaurant) {
        this.activity = activity;
        this.restaurant = restaurant;
    }

    private void dismiss() {
        if (this.activity.locationDialog != null && this.activity.locationDialog.isAdded()) {
            this.activity.locationDialog.dismiss();
        }
    }

    @Override
    public void onTopButtonClick() {
        dismiss();
        OrderStore.getInstance().getOrder().setTogo(true);
        OrderStore.getInstance().setAddress(OrderStore.getInstance().getRestaurant().getAddress());
        this.activity.togoCheckBox.setChecked(true);
        this.activity.awaitingTogoConfirmation = false;
        this.activity.refreshItemsView();
    }

    @Override
    public void onBottomButtonClick(Address address) {
        dismiss();
        OrderStore.getInstance().setRestaurant(this.restaurant);
        OrderStore.getInstance().setAddress(address);
        AddressStore.getInstance().saveAddress(address, true);
        this.activity.resetTogo();
    }

    @Override
    public void onMiddleButtonClick() {
        dismiss();
    }
}
