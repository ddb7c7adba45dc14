package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Shows the reference hint example while the reference field has the focus.
 */
class ReferenceFocusListener
        implements View.OnFocusChangeListener {

    final AddressAddActivity activity;

    ReferenceFocusListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.mReferenceHintExample.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

}
