package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;

/**
 * The cart's restaurant doesn't deliver to the new address but serves at the counter: the top
 * button switches the order to pickup, the bottom one (cancel) keeps it as it was.
 */
class PreviewAddressDialogCallback implements LocationNotSupportedListener {
    final PreviewOrderActivity activity;

    PreviewAddressDialogCallback(PreviewOrderActivity activity) {
        this.activity = activity;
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
    }

    @Override
    public void onMiddleButtonClick() {
        dismiss();
    }
}
