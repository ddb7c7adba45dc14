/*
 * Passes a tap on a pending-evaluation row to the list fragment's openEvaluation, with the order
 * at that position.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.miretec.webservice.model.order.Order;

class EvaluationItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluationsListFragment fragment;

    EvaluationItemClickListener(EvaluationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This relies on the adapter and fragment.orders sharing one list, which
        // EvaluationsListFragment sets up in onCreate.
        Order order = this.fragment.orders.get(position);
        this.fragment.openEvaluation(order);
    }
}
