package br.com.solvovia.ifood.presentation;

import android.content.DialogInterface;

/**
 * "Back" of the error shown when the order details got no order: closes the screen.
 */
class OrderDetailsDialogListener implements DialogInterface.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsDialogListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
