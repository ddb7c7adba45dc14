/*
 * Applies an order-status response. On success it parses the status object, replaces the
 * activity's order when one was parsed and then checks the order status.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.util.JsonParser;

class TrackOrderStatusRunnable implements Runnable {
    final TrackOrderStatusCallback outer;
    final JSONResponse response;

    TrackOrderStatusRunnable(TrackOrderStatusCallback outer, JSONResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response != null && this.response.getCode().equals("00")) {
            Order order = JsonParser.parseObject("status", Order.class, this.response.getData());
            // A missing or unparsable status keeps the previous order, but checkOrderStatus still
            // runs on it.
            if (order != null) {
                this.outer.activity.order = order;
            }

            this.outer.activity.checkOrderStatus();
        }

    }
}
