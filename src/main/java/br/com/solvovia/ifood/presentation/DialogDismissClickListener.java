/*
 * Dismisses the activity's numberDialog on every click, so that dialog must already exist when a
 * click arrives.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class DialogDismissClickListener
        implements View.OnClickListener {

    final AddressAddActivity activity;

    DialogDismissClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.numberDialog.dismiss();
    }

}
