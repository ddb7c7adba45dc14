/*
 * Applies an orders response to the user area's order status. It clears loadingOrders, passes the
 * parsed orderList to updateOrderStatus on code "00" and shows the empty state on "999". It
 * refreshes content visibility in every case.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

class UserAreaOrderCallback extends ResponseHandler {
    final UserAreaFragment fragment;

    UserAreaOrderCallback(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // UserAreaStartCallback set this flag on start. It is cleared first so
        // refreshContentVisibility below sees this load as finished.
        this.fragment.loadingOrders = false;
        if (response != null) {
            if ("00".equals(response.getCode())) {
                List orderList = JsonParser.parseList("orderList", Order.class, response.getData());
                this.fragment.updateOrderStatus(orderList);
            } else if ("999".equals(response.getCode())) {
                this.fragment.showEmptyState();
            }
        }

        this.fragment.refreshContentVisibility();
    }
}
