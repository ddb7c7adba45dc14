/*
 * Drives the delivery tax area of PreviewOrderActivity during its order request. While loading,
 * the container and a progress indicator show and the value, fee info button and tax label are
 * hidden. On response the container and progress go away and the value and label return.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class PreviewOrderLoadCallback extends RequestCallback {

    final PreviewOrderActivity activity;

    PreviewOrderLoadCallback(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.deliveryTaxContainer.setVisibility(View.VISIBLE);
        activity.deliveryTaxValueField.setVisibility(View.GONE);
        activity.deliveryFeeInfoButton.setVisibility(View.GONE);
        activity.deliveryTaxField.setVisibility(View.GONE);
        activity.deliveryProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(String... msg) {
    }

    @Override
    public void onResponse(JSONResponse response) {
        // The fee info button is not made visible again here.
        activity.deliveryTaxContainer.setVisibility(View.GONE);
        activity.deliveryTaxValueField.setVisibility(View.VISIBLE);
        activity.deliveryTaxField.setVisibility(View.VISIBLE);
        // Unlike GONE, INVISIBLE keeps the progress view's space in the layout.
        activity.deliveryProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String code, String message) {
        // Errors open a dialog with the activity's orderRequest; the loading views stay as onStart
        // left them.
        activity.showErrorDialog(code, message, activity.orderRequest);
    }

}
