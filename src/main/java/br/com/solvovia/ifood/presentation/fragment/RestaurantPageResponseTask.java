/*
 * Background task that passes a page response to the fragment and then, if the fragment is still
 * attached, posts ReloadRunnable to the UI thread.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class RestaurantPageResponseTask implements Runnable {
    final RestaurantPageResponseHandler parent;
    final JSONResponse response;

    RestaurantPageResponseTask(RestaurantPageResponseHandler restaurantpageresponsehandler, JSONResponse jsonresponse) {
        this.parent = restaurantpageresponsehandler;
        this.response = jsonresponse;
    }

    @Override
    public void run() {
        parent.parent.fragment.handleNextPageResponse(response);
        if (parent.parent.fragment.getActivity() != null
                && parent.parent.fragment.isAdded()) {
            // Android views may be touched only on the main thread, hence the hand-off.
            parent.parent.fragment.getActivity().runOnUiThread(new ReloadRunnable(this));
        }
    }
}
