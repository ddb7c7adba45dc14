/*
 * Handles a promo list response by clearing the fragment's loading flag and then routing it. List
 * type 1 goes to handleLoadResponse and any other type to handleRefreshResponse; listType is
 * unboxed with intValue.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class PromoListFallbackCallback extends ResponseHandler {

    final PromoListFragment fragment;

    PromoListFallbackCallback(PromoListFragment fragment) {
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
