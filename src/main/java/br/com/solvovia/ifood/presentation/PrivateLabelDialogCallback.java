package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

/**
 * "Leave with items in the cart?" on the private-label home: proceeding drops the cart and
 * leaves.
 */
class PrivateLabelDialogCallback implements MaterialDialog.SingleButtonCallback {
    final MainPrivateLabelActivity activity;

    PrivateLabelDialogCallback(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        OrderStore.getInstance().setOrder(new Order());
        this.activity.finish();
    }
}
