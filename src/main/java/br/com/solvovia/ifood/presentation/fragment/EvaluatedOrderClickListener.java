/*
 * Opens the details screen of an already evaluated order when a row in the evaluations fragment's
 * list is tapped.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.solvovia.ifood.presentation.EvaluatedOrderActivity;

import com.miretec.webservice.model.order.Order;

class EvaluatedOrderClickListener implements AdapterView.OnItemClickListener {
    final EvaluationsFragment fragment;

    EvaluatedOrderClickListener(EvaluationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.orders directly, so the list's rows must map one to one, in
        // the same order, onto that list.
        Order order = this.fragment.orders.get(position);
        Intent intent = new Intent(this.fragment.getActivity(), EvaluatedOrderActivity.class);
        intent.putExtra("order", order);
        this.fragment.startActivity(intent);
    }
}
