/*
 * Drives the hosting screen's loading and error dialogs while the menu request from
 * OrderHistoryAdapter.reorderNow runs, beside NowMenuResponseCallback, which handles the menu
 * data. Every hook casts the adapter's context to BaseActivity, so the adapter must be created
 * with a BaseActivity as its context.
 */
package br.com.solvovia.ifood.presentation.adapter;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class ReorderRequestListener extends RequestCallback {
    final OrderHistoryAdapter adapter;
    final BaseRequest request;

    ReorderRequestListener(final OrderHistoryAdapter adapter, final BaseRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onStart() {
        ((BaseActivity)adapter.getContext()).showLoading();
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
     * Hands the failed request to the error dialog with the title and message.
     */
    @Override
    public void onError(String title, String msg) {
        ((BaseActivity)adapter.getContext()).showErrorDialog(title, msg, request);
    }
}
