/*
 * Wraps each driver-position response in a runnable and calls its run method directly. The parsing
 * and map update therefore happen on the thread that delivers the response.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class TrackOrderPositionCallback extends ResponseHandler {
    final TrackOrderActivity activity;

    TrackOrderPositionCallback(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Thread thread = new Thread(new TrackOrderPositionRunnable(this, response));
        thread.run();
    }
}
