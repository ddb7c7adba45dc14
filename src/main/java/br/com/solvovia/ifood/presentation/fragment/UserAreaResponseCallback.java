/*
 * Applies the previous-orders response to the user area. It clears loadingPreviousOrders, then on
 * code "00" stores the parsed list in fragment.orders and shows it, and on "999" shows the empty
 * state. It refreshes visibility afterwards.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;

class UserAreaResponseCallback extends ResponseHandler {
    final UserAreaFragment fragment;

    UserAreaResponseCallback(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.fragment.loadingPreviousOrders = false;
        if (response != null) {
            if ("00".equals(response.getCode())) {
                // This replaces the fragment's orders reference with the newly parsed list rather
                // than refilling the old one.
                this.fragment.orders = JsonParser.parseList("orderList", Order.class, response.getData());
                this.fragment.showOrders(this.fragment.orders);
            } else if (response.getCode().equals("999")) {
                this.fragment.showEmptyState();
            }
        }

        this.fragment.refreshContentVisibility();
    }
}
