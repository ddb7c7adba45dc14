/*
 * Fills the pending-evaluations list from a findOrders response. It always hides the fragment's
 * spinner and shows the list. On code "00" it either replaces the shared orders with the parsed
 * orderList or, when that list is empty, clears them, sets emptyFlag and shows the empty message
 * if those views exist.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

class EvaluationsResponseCallback extends ResponseHandler {
    final EvaluationsListFragment fragment;

    EvaluationsResponseCallback(EvaluationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // This runs for every response, including null or a code other than "00", so the spinner
        // is hidden even when nothing is listed.
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.listView.setVisibility(View.VISIBLE);
        java.util.Map<String, Object> data;
        // Any code other than "00" leaves the current orders and empty state unchanged.
        if (response != null && "00".equals(response.getCode())) {
            data = response.getData();
            List orderList = JsonParser.parseList("orderList", Order.class, data);
            if (orderList.size() > 0) {
                this.fragment.orders.clear();
                this.fragment.orders.addAll(orderList);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                this.fragment.orders.clear();
                this.fragment.adapter.notifyDataSetChanged();
                // emptyFlag lets onCreateView show the empty layout when the view is created after
                // this response.
                this.fragment.emptyFlag = true;
                if (this.fragment.emptyLayout != null && this.fragment.emptyText != null) {
                    this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    this.fragment.emptyText.setText(R.string.pending_evaluation_no_evaluations);
                }
            }
        }

    }
}
