package br.com.solvovia.ifood.presentation;

import android.app.Activity;

import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

/**
 * "Leave with items in the cart?" on the home screen and the private-label home: proceeding drops
 * the cart and leaves.
 */
class LogoutDialogCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    LogoutDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        OrderStore.getInstance().setOrder(new Order());
        this.activity.finish();
    }
}
