/*
 * Drives the loading indicators of RestaurantEvaluationFragment around an evaluation request and
 * reports its errors. The first page uses the full progress layout and later pages use the footer
 * spinner; the same page test on response hides whichever one was shown.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class EvaluationLoadingListener extends RequestCallback {

    final RestaurantEvaluationFragment evaluationFragment;

    EvaluationLoadingListener(RestaurantEvaluationFragment evaluationFragment) {
        this.evaluationFragment = evaluationFragment;
    }

    @Override
    public void onProgress(String... progressMessage) {
    }

    @Override
    public void onStart() {
        // page has already been advanced by the scroll listener when a later page starts, so only
        // the first request shows the full progress layout.
        if (evaluationFragment.page == 1) {
            evaluationFragment.progressLayout.setVisibility(View.VISIBLE);
        } else {
            evaluationFragment.footerProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (evaluationFragment.page == 1) {
            evaluationFragment.progressLayout.setVisibility(View.GONE);
        } else {
            evaluationFragment.footerProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String code, String message) {
        // The error dialog needs a host activity, so errors that arrive after the fragment is
        // detached are dropped; the current request is handed to the dialog.
        if (evaluationFragment.isAdded() && evaluationFragment.getActivity() != null) {
            ((BaseActivity) evaluationFragment.getActivity()).showErrorDialog(code, message, evaluationFragment.request);
        }
    }
}
