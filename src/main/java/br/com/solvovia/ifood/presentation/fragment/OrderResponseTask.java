/*
 * Applies a previous-orders response to the user area fragment, as a Runnable that holds the
 * UserAreaResponseHandler and the response.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;

class OrderResponseTask implements Runnable {
    final UserAreaResponseHandler owner;
    final JSONResponse response;

    OrderResponseTask(UserAreaResponseHandler owner, JSONResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // loadingFavorites, which UserAreaFinishCallback.onStart set, is cleared before anything
        // else, so refreshContentVisibility below sees this load as finished.
        this.owner.fragment.loadingFavorites = false;
        if (this.response != null) {
            if ("00".equals(this.response.getCode())) {
                this.owner.fragment.previousOrders = JsonParser.parseList("orderList", Order.class, this.response.getData());
                this.owner.fragment.updateEvaluations(this.owner.fragment.previousOrders);
            } else if ("999".equals(this.response.getCode())) {
                // Code 999 shows the empty state. Any other code only clears the flag.
                this.owner.fragment.showEmptyState();
            }
        }

        // This runs for every outcome, including a null response.
        this.owner.fragment.refreshContentVisibility();
    }
}
