/*
 * Fills the evaluated-orders screen from an orders response. It always hides the spinner and shows
 * the list. On code "00" it passes the parsed list to removeUnevaluated, then either replaces the
 * fragment's orders with what remains, or sets hasNoEvaluations and shows the empty view.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

class PastOrdersResponseCallback extends ResponseHandler {
    final EvaluationsFragment fragment;

    PastOrdersResponseCallback(EvaluationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.evaluationList.setVisibility(View.VISIBLE);
        java.util.Map<String, Object> data;
        if (response != null && "00".equals(response.getCode())) {
            data = response.getData();
            List orderList = JsonParser.parseList("orderList", Order.class, data);
            // The return value is not used. The size check below reads orderList as it stands
            // after this call.
            this.fragment.removeUnevaluated(orderList);
            if (orderList.size() > 0) {
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.orders.clear();
                this.fragment.orders.addAll(orderList);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                // Unlike the non-empty branch, this branch does not clear fragment.orders, so rows
                // from an earlier load stay in the adapter.
                this.fragment.hasNoEvaluations = true;
                if (this.fragment.emptyView != null && this.fragment.emptyText != null) {
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
