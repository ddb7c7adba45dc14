/*
 * Click handler that LocationNotSupportedDialog$$ViewBinder attaches to the middle button.
 * ButterKnife's DebouncingOnClickListener drops clicks that follow another too closely, then
 * doClick forwards to onClickMiddleButton.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MiddleButtonClickListener extends DebouncingOnClickListener {

    final LocationNotSupportedDialog$$ViewBinder binder;
    final LocationNotSupportedDialog dialog;

    MiddleButtonClickListener(LocationNotSupportedDialog$$ViewBinder binder, LocationNotSupportedDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClickMiddleButton();
    }
}
