/*
 * Callbacks for a next-page request: adds a footer to the restaurant adapter when the request
 * starts and shows an error dialog on failure; progress and response events are ignored.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RestaurantPageRequestListener extends RequestCallback {
    final RestaurantListScrollListener parent;
    final BaseRequest request;

    RestaurantPageRequestListener(RestaurantListScrollListener parent, BaseRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onStart() {
        parent.fragment.adapter.addFooter();
    }

    @Override
    public void onProgress(String... messages) {}

    @Override
    public void onResponse(JSONResponse response) {}

    @Override
    public void onError(String status, String message) {
        // getActivity returns null once the fragment is detached, so the dialog is shown only
        // while it is added, with the request passed along.
        if (parent.fragment.isAdded()) {
            ((BaseActivity)parent.fragment.getActivity()).showErrorDialog(status, message, request);
        }
    }

}
