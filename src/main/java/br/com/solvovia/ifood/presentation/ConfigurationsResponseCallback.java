/*
 * Passes a settings request's response to the activity's handleTopicsResponse on a newly started
 * thread, not on the thread that delivered it.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class ConfigurationsResponseCallback extends ResponseHandler {
    final ConfigurationsActivity activity;

    ConfigurationsResponseCallback(final ConfigurationsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        new Thread(new ProcessResponseRunnable(this, response)).start();
    }
}
