package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Only button of the address-in-use dialog, and cancel of the delete confirmation: closes the
 * dialog and leaves the selection as it is; nothing is removed.
 */
class AddressListDismissListener implements MaterialDialog.SingleButtonCallback {
    final AddressListActivity activity;

    AddressListDismissListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
