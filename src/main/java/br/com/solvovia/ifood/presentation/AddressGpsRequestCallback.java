/*
 * Lifecycle hooks for the GPS address request. Start and response only log and progress messages
 * are ignored. An error opens the activity's error dialog together with the request that failed.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class AddressGpsRequestCallback extends RequestCallback {
    final AddressAddActivity activity;
    final BaseRequest request;

    AddressGpsRequestCallback(AddressAddActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onStart() {
        Log.e(AddressAddActivity.TAG, "requestLocationByGPS: pre");
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.e(AddressAddActivity.TAG, "requestLocationByGPS: post");
    }

    @Override
    public void onError(String title, String message) {
        Log.e(AddressAddActivity.TAG, "requestLocationByGPS: alert");
        // The failed request is handed to the dialog along with the title and message.
        this.activity.showErrorDialog(title, message, this.request);
    }
}
