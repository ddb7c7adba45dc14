/*
 * Handles the menu reply by hiding the progress container and posting RestaurantMenuResponseTask,
 * which calls the fragment's onMenuResponse, to a Handler.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class RestaurantMenuResponseHandler extends ResponseHandler {
    final RestaurantMenuFragment fragment;

    RestaurantMenuResponseHandler(RestaurantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.d(RestaurantMenuFragment.TAG, "getRestaurantMenu() onResponse()");
        this.fragment.progressContainer.setVisibility(View.GONE);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The menu is then processed on a later pass of that loop, after the hide above.
        new Handler().post(new RestaurantMenuResponseTask(this, response));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(RestaurantMenuFragment.TAG, "getRestaurantMenu() onCancel()");
        this.fragment.progressContainer.setVisibility(View.GONE);
    }
}
