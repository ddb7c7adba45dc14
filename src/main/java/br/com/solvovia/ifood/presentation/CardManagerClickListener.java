/*
 * Passes a click on its view to the card manager's openAddCard, with no checks of its own.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class CardManagerClickListener implements View.OnClickListener {
    final CardManagerActivity activity;

    CardManagerClickListener(final CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddCard();
    }
}
