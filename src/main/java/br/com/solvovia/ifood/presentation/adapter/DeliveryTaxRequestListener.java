/*
 * Drives the hosting screen's loading and error dialogs while the delivery-fee request built by
 * OrderHistoryAdapter.calculateDeliveryTax runs. The fee data itself goes to
 * PaymentResponseCallback, which is set on the same request. Every hook casts the adapter's
 * context to BaseActivity, so the adapter must be created with a BaseActivity as its context.
 */
package br.com.solvovia.ifood.presentation.adapter;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class DeliveryTaxRequestListener extends RequestCallback {

    final OrderHistoryAdapter adapter;
    final BaseRequest request;

    DeliveryTaxRequestListener(final OrderHistoryAdapter adapter, final BaseRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    /**
     * Shows a loading dialog with the delivery-tax wording, where ReorderRequestListener shows the
     * plain loading view.
     */
    @Override
    public void onStart() {
        ((BaseActivity)adapter.getContext()).showLoadingDialog(adapter.getContext().getString(R.string.preview_order_calculating_delivery_tax));
    }

    @Override
    public void onProgress(String... message) {
        ((BaseActivity)adapter.getContext()).showLoadingMessage(message);
    }

    @Override
    public void onResponse(JSONResponse response) {
        ((BaseActivity)adapter.getContext()).dismissLoading();
    }

    /**
     * Hands the failed request to the error dialog together with the title and message.
     */
    @Override
    public void onError(String title, String msg) {
        ((BaseActivity)adapter.getContext()).showErrorDialog(title, msg, request);
    }
}
