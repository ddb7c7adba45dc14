/*
 * Receives the GPS location response and parses it on a new thread through GpsLocationParser. The
 * parser reaches the activity through this handler's field.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class GpsLocationResponseHandler extends ResponseHandler {

    final MainActivity activity;

    GpsLocationResponseHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        Log.e(MainActivity.TAG, "requestLocationByGPS: onResponse");
        new Thread(new GpsLocationParser(this, response)).start();
    }
}
