/*
 * Handles an order picked in the user area. It logs an analytics event, then opens the evaluation
 * screen for that order with the fragment's previousOrders as the pending list and with the
 * open-dialog flag set.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.EvaluationOrderActivity;
import br.com.solvovia.ifood.presentation.view.OrderSelectionListener;

import com.miretec.webservice.model.order.Order;

class EvaluateOrderListener implements OrderSelectionListener {
    final UserAreaFragment fragment;

    EvaluateOrderListener(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderSelected(Order order) {
        TrackingManager.trackEvent("MeuiFood", "Avali", "0");
        Intent intent = new Intent(this.fragment.getActivity(), EvaluationOrderActivity.class);
        intent.putExtra("order", order);
        // previousOrders is the list that OrderResponseTask stores after a successful
        // previous-orders response.
        intent.putExtras(EvaluationOrderActivity.buildPendingBundle(this.fragment.previousOrders));
        intent.putExtra("open-dialog", true);
        this.fragment.getActivity().startActivity(intent);
    }
}
