package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * OK of the delete confirmation: starts removing the selected addresses, one request at a time.
 */
class AddressListConfirmListener implements MaterialDialog.SingleButtonCallback {
    final AddressListActivity activity;

    AddressListConfirmListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        this.activity.removeNextSelected();
    }
}
