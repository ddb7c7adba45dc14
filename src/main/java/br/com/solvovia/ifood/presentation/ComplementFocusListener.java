/*
 * Shows the activity's complement hint example while the watched view has focus, and sets it to
 * GONE, taking up no layout space, as soon as focus leaves.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class ComplementFocusListener
        implements View.OnFocusChangeListener {

    final AddressAddActivity activity;

    ComplementFocusListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mComplementHintExample.setVisibility(View.VISIBLE);
        } else {
            activity.mComplementHintExample.setVisibility(View.GONE);
        }
    }

}
