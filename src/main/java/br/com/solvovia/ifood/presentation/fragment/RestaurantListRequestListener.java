/*
 * Tracks a restaurant list request on the fragment: onStart marks a request as running and stores
 * it as the current one, onError clears the running flag, and onProgress shows loading messages
 * through the host BaseActivity.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RestaurantListRequestListener extends RequestCallback {
    final RestaurantListFragment fragment;
    final BaseRequest request;


    RestaurantListRequestListener(RestaurantListFragment fragment, BaseRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
        ((BaseActivity)fragment.getActivity()).showLoadingMessage(messages);
    }

    @Override
    public void onStart() {
        // The scroll listener starts no further page while this flag is set.
        fragment.runningRequest = true;
        fragment.mCurrentRequest = this.request;
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String status, String message) {
        fragment.runningRequest = false;
    }

}
