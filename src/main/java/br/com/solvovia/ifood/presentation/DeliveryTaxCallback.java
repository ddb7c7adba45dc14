/*
 * Loading callback for a PreviewPaymentActivity request. onStart shows a loading dialog with the
 * calculating-delivery-tax text, progress messages update that dialog, and a response dismisses
 * it.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class DeliveryTaxCallback extends RequestCallback {
    final PreviewPaymentActivity activity;

    DeliveryTaxCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * An error produces no dialog and no change from this callback.
     */
    @Override
    public void onError(String code, String message) {
    }

    @Override
    public void onProgress(String... messages) {
        this.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.dismissLoading();
    }

    @Override
    public void onStart() {
        this.activity.showLoadingDialog(this.activity.getString(R.string.preview_payment_calculating_delivery_tax));
    }
}
