package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel of the delete confirmation: closes the dialog; nothing is removed.
 */
class AddressListCancelListener implements MaterialDialog.SingleButtonCallback {
    final AddressListActivity activity;

    AddressListCancelListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
