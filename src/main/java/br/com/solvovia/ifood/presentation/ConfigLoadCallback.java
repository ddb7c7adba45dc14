/*
 * Swaps the news switch for a progress indicator while a settings request runs, and swaps them
 * back when its response arrives.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class ConfigLoadCallback extends RequestCallback {
    final ConfigurationsActivity activity;

    ConfigLoadCallback(final ConfigurationsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Errors and progress messages change nothing, so the views stay as onStart left them.
     */
    @Override
    public void onError(final String code, final String message) {
    }

    @Override
    public void onProgress(final String... messages) {
    }

    @Override
    public void onResponse(final JSONResponse response) {
        // The switch is shown whatever the response holds, because its content is not read here.
        this.activity.newsSwitch.setVisibility(View.VISIBLE);
        this.activity.progressNews.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        this.activity.newsSwitch.setVisibility(View.GONE);
        this.activity.progressNews.setVisibility(View.VISIBLE);
    }
}
