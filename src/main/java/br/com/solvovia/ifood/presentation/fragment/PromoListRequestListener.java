/*
 * Tracks a promo list request's lifecycle on PromoListFragment. When the request starts it raises
 * the loading flag and records which page was requested. It forwards progress messages to the host
 * activity and lowers the flag on error.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class PromoListRequestListener extends RequestCallback {

    final PromoListFragment fragment;

    PromoListRequestListener(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(String... progressMessage) {
        ((BaseActivity) fragment.getActivity()).showLoadingMessage(progressMessage);
    }

    @Override
    public void onStart() {
        fragment.loading = true;
        fragment.lastRequestedPage = fragment.page;
    }

    /**
     * Left empty; PromoListResponseCallback and PromoListFallbackCallback each clear loading when
     * they handle a response.
     */
    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String code, String message) {
        fragment.loading = false;
    }
}
