/*
 * Tracks the promo request's lifecycle on PromoListFragment. loading is set on start and cleared
 * only on error, and progress messages go to the activity's loading overlay.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class PromoListCallback extends RequestCallback {
    final PromoListFragment fragment;

    PromoListCallback(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(String... messages) {
        ((BaseActivity)this.fragment.getActivity()).showLoadingMessage(messages);
    }

    @Override
    public void onStart() {
        this.fragment.loading = true;
        // pendingRequest is copied into request when the call starts; PromoRetryClickListener
        // restarts that request.
        this.fragment.request = this.fragment.pendingRequest;
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String code, String message) {
        this.fragment.loading = false;
    }
}
