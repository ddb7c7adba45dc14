/*
 * Lifecycle callback for the pending-evaluations request. It shows the activity's loading overlay
 * when the request starts, dismisses it when a response arrives, and reports errors through the
 * activity's error dialog with the request attached.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class EvaluationsLoadCallback extends RequestCallback {
    final EvaluationsListFragment fragment;
    final BaseRequest request;

    EvaluationsLoadCallback(EvaluationsListFragment fragment, BaseRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onStart() {
        // The overlay is shown only when the fragment's own progressBar exists and is GONE. While
        // the view is not built yet, progressBar is null and nothing is shown.
        if (this.fragment.progressBar != null && this.fragment.progressBar.getVisibility() == View.GONE
                && this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).showLoading();
        }

    }

    @Override
    public void onResponse(JSONResponse response) {
        // Uses the same condition as onStart.
        if (this.fragment.progressBar != null && this.fragment.progressBar.getVisibility() == View.GONE
                && this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissLoading();
        }

    }

    /**
     * Checks that the activity is attached, as in onStart and onResponse.
     */
    @Override
    public void onError(String code, String message) {
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).showErrorDialog(code, message, this.request);
        }
    }
}
