package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * "Next" of the cart: goes on to checkout (login and delivery address).
 */
class ProceedToCheckoutClickListener implements View.OnClickListener {
    final PreviewOrderActivity activity;

    ProceedToCheckoutClickListener(PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.proceedToCheckout();
    }
}
