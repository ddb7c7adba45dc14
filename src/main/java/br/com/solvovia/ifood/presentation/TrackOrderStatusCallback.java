/*
 * Wraps each order-status response in a runnable and calls its run method directly. The parsing
 * and status check therefore happen on the thread that delivers the response.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class TrackOrderStatusCallback extends ResponseHandler {
    final TrackOrderActivity activity;

    TrackOrderStatusCallback(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Thread thread = new Thread(new TrackOrderStatusRunnable(this, response));
        thread.run();
    }
}
