/*
 * Carries one settings response into a background thread and there calls the activity's
 * handleTopicsResponse, reaching the activity through the callback that started the thread.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

class ProcessResponseRunnable implements Runnable {
    final ConfigurationsResponseCallback parent;
    final JSONResponse response;

    ProcessResponseRunnable(final ConfigurationsResponseCallback parent, final JSONResponse response) {
        super();
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        this.parent.activity.handleTopicsResponse(this.response);
    }
}
