package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/**
 * Address list request: the screen's progress bar shows while it runs, and a failure can be
 * retried from the error dialog.
 */
class AddressListRequestCallback extends RequestCallback {
    final AddressListActivity activity;
    final BaseRequest request;

    AddressListRequestCallback(AddressListActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onStart() {
        this.activity.mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String title, String message) {
        this.activity.mLoading.setVisibility(View.GONE);
        this.activity.showErrorDialog(title, message, this.request);
    }
}
