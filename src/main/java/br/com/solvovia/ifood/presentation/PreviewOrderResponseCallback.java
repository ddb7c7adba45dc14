package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Hands the response on to the activity's place list handling.
 */
class PreviewOrderResponseCallback extends ResponseHandler {

    final PreviewOrderActivity activity;

    PreviewOrderResponseCallback(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse2(JSONResponse response) {
        activity.handlePlaceList(response);
    }

}
