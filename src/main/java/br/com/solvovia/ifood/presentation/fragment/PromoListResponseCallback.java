/*
 * Same routing as PromoListFallbackCallback: it clears the fragment's loading flag, then sends
 * list type 1 to handleLoadResponse and every other type to handleRefreshResponse.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class PromoListResponseCallback extends ResponseHandler {

    final PromoListFragment fragment;

    PromoListResponseCallback(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        fragment.loading = false;
        if (fragment.listType.intValue() == 1) {
            fragment.handleLoadResponse(response);
        } else {
            fragment.handleRefreshResponse(response);
        }
    }
}
