/*
 * Click handler that LocationNotSupportedDialog$$ViewBinder attaches to the bottom button.
 * ButterKnife's DebouncingOnClickListener drops clicks that follow another too closely, then
 * doClick forwards to onClickBottomButton.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomButtonClickListener extends DebouncingOnClickListener {

    final LocationNotSupportedDialog$$ViewBinder binder;
    final LocationNotSupportedDialog dialog;

    BottomButtonClickListener(LocationNotSupportedDialog$$ViewBinder binder, LocationNotSupportedDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClickBottomButton();
    }
}
