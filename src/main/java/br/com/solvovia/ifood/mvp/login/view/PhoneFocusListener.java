/*
 * Shows mWarningText while the phone field has focus and removes it from the layout with GONE when
 * focus leaves, so the warning appears only during phone entry.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.mWarningText.setVisibility(View.VISIBLE);
        } else {
            activity.mWarningText.setVisibility(View.GONE);
        }
    }
}
