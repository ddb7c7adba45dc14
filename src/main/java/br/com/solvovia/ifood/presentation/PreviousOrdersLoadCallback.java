/*
 * Fills PreviousOrdersActivity from an order-list response. On code "00", the "orderList" array is
 * parsed. A non-empty list is appended to the activity's orders, the adapter is notified, and the
 * list is made visible. An empty list shows the empty layout instead.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

class PreviousOrdersLoadCallback extends ResponseHandler {
    final PreviousOrdersActivity activity;

    PreviousOrdersLoadCallback(PreviousOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // Progress is hidden even on failure.
        this.activity.progressBar.setVisibility(View.GONE);
        // A null or failed response only hides the progress bar, showing neither the list nor the
        // empty layout.
        if (response != null && "00".equals(response.getCode())) {
            List orders = JsonParser.parseList("orderList", Order.class, response.getData());
            if (orders.size() > 0) {
                // Orders are appended to whatever the activity already holds, and nothing here
                // clears that list first.
                this.activity.orders.addAll(orders);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.orderList.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
