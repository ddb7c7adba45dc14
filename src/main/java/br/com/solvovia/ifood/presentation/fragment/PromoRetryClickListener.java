/*
 * Retry button for the promo list. It hides the no-connection layout and restarts the request that
 * PromoListCallback.onStart last recorded.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

class PromoRetryClickListener implements View.OnClickListener {
    final PromoListFragment fragment;

    PromoRetryClickListener(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing while request is null, that is, before any promo request has reached
        // onStart.
        if (this.fragment.request != null) {
            this.fragment.mNoConnectionLayout.setVisibility(View.GONE);
            this.fragment.request.start();
        }

    }
}
