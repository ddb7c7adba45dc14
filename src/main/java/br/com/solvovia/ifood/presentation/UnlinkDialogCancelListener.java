package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Cancel only dismisses the dialog.
 */
class UnlinkDialogCancelListener implements v {

    final PaypalUnlinkClickListener outer;

    UnlinkDialogCancelListener(final PaypalUnlinkClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void a(h dialog, c which) {
        dialog.dismiss();
    }

}
