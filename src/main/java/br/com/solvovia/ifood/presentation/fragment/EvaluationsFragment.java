/*
 * Shows the user's evaluated orders in a list. onCreate builds the order list and its adapter and
 * starts the order request before any view exists. onCreateView later attaches that same adapter
 * to the ListView. The empty-state view is made visible at view creation only when
 * hasNoEvaluations is already true by then.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.adapter.EvaluatedOrdersAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EvaluationsFragment extends BaseFragment {
    ListView evaluationList;
    LinearLayout emptyView;
    TextView emptyText;
    List<Order> orders;
    EvaluatedOrdersAdapter adapter;
    ProgressBar progressBar;
    /**
     * Read only in onCreateView, so setting it after the view exists does not by itself show the
     * empty view.
     */
    Boolean hasNoEvaluations = Boolean.valueOf(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orders = new ArrayList();
        this.adapter = new EvaluatedOrdersAdapter(getActivity(), this.orders);
        loadOrders();
    }

    public void loadOrders() {
        OrderFilter filter = new OrderFilter();
        // Asks for orders from the last 180 days that are marked as evaluated. The error and
        // response callbacks are both attached before start() is called.
        filter.setDaysQty(180);
        filter.setEvaluated(true);
        BaseRequest request = ((BaseActivity) getActivity()).getAddressManager().requestOrders(filter);
        request.setListener(new ErrorCallback(this, request));
        request.setResponseListener(new PastOrdersResponseCallback(this));
        request.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_evaluations_list, container, false);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        this.evaluationList = (ListView) root.findViewById(R.id.to_evaluate_list);
        this.emptyView = (LinearLayout) root.findViewById(R.id.no_evaluations);
        this.emptyText = (TextView) root.findViewById(R.id.no_eval_text);
        if (this.hasNoEvaluations.booleanValue()) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.evaluationList.setAdapter(this.adapter);
        this.evaluationList.setOnItemClickListener(new EvaluatedOrderClickListener(this));
        return root;
    }

    /**
     * Drops in place every order whose evaluation is null, so [A evaluated, B null] becomes [A].
     * Removing through the iterator avoids the ConcurrentModificationException that removing
     * inside a for-each loop would raise.
     */
    final void removeUnevaluated(List<Order> allOrders) {
        Iterator iterator = allOrders.iterator();
        while (iterator.hasNext()) {
            if (((Order) iterator.next()).getEvaluation() == null) {
                iterator.remove();
            }
        }
    }
}
