/*
 * Follows the lifecycle of the GPS location request and logs its start and response. On error it
 * shows the activity's error dialog, passing the code, the message and the request that failed.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class GpsLocationRequestCallback extends RequestCallback {

    final MainActivity activity;
    final BaseRequest request;

    GpsLocationRequestCallback(final MainActivity activity, final BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onProgress(final String... progress) { }

    @Override
    public void onStart() {
        Log.e(MainActivity.TAG, "requestLocationByGPS: pre");
    }

    @Override
    public void onResponse(final JSONResponse response) {
        Log.e(MainActivity.TAG, "requestLocationByGPS: post");
    }

    @Override
    public void onError(final String code, final String message) {
        Log.e(MainActivity.TAG, "requestLocationByGPS: alert");
        activity.showErrorDialog(code, message, request);
    }
}
