/*
 * Lists orders that still wait for an evaluation and opens the evaluation screen for one of them.
 * onCreate builds the shared orders list and adapter and starts the request at once, before any
 * view exists. EvaluationsLoadCallback drives the loading overlay and errors, while
 * EvaluationsResponseCallback fills orders or marks the list empty. Because the response can
 * arrive before or after onCreateView, emptyFlag keeps the empty case until the view is built. A
 * tap goes through EvaluationItemClickListener to openEvaluation, and an OK result from that
 * screen asks the tab activity to reload.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.EvaluationOrderActivity;
import br.com.solvovia.ifood.presentation.EvaluationTabActivity;
import br.com.solvovia.ifood.presentation.adapter.PendingEvaluationAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class EvaluationsListFragment extends BaseFragment {
    ListView listView;
    PendingEvaluationAdapter adapter;
    List<Order> orders;
    LinearLayout emptyLayout;
    TextView emptyText;
    ProgressBar progressBar;
    /**
     * The response callback sets this when the server returns no orders, and onCreateView reads it
     * when the view is built after that response.
     */
    Boolean emptyFlag = false;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The response callback clears and refills this same instance and then notifies the
        // adapter, so the field must not be reassigned to a new list.
        this.orders = new ArrayList();
        this.adapter = new PendingEvaluationAdapter(this.getActivity(), this.orders);
        // The request starts before onCreateView, so its callbacks can run while the views are
        // still null; the load callback checks progressBar for null.
        this.loadOrders();
    }

    public void loadOrders() {
        OrderFilter filter = new OrderFilter();
        // Asks for orders with a DaysQty of 180 that are not yet evaluated.
        filter.setDaysQty(Integer.valueOf(180));
        filter.setEvaluated(Boolean.valueOf(false));
        ArrayList statuses = new ArrayList();
        StatusOrder status = new StatusOrder();
        status.setCode("CAN");
        statuses.add(status);
        filter.setForbiddenStatus(statuses);
        // A fresh list is needed here. Reusing the first one would add the required status to the
        // same list already set as forbidden.
        statuses = new ArrayList();
        status = new StatusOrder();
        status.setCode("CON");
        statuses.add(status);
        filter.setRequiredStatus(statuses);
        BaseRequest request = ((BaseActivity) this.getActivity()).getAddressManager().findOrders(filter);
        // setListener receives the start, response and error events, and setResponseListener
        // receives the JSONResponse that fills the list. start is called only after both are
        // attached.
        request.setListener(new EvaluationsLoadCallback(this, request));
        request.setResponseListener(new EvaluationsResponseCallback(this));
        request.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        View view = inflater.inflate(R.layout.fragment_evaluations_list, container, false);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.listView = (ListView) view.findViewById(R.id.to_evaluate_list);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.no_evaluations);
        this.emptyText = (TextView) view.findViewById(R.id.no_eval_text);
        // This covers a response that arrived before the view existed. It shows a different string
        // from the one the response callback uses for the empty case.
        if (this.emptyFlag) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.pending_evaluation_no_pending_orders);
        }
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new EvaluationItemClickListener(this));
        return view;
    }

    final void openEvaluation(Order order) {
        Intent intent = new Intent(this.getActivity(), EvaluationOrderActivity.class);
        intent.putExtra("order", order);
        intent.putExtras(EvaluationOrderActivity.buildPendingBundle(this.orders));
        intent.putExtra("open-dialog", true);
        // Request code 7 is the one matched in onActivityResult.
        this.startActivityForResult(intent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes the tabs.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ((EvaluationTabActivity) this.getActivity()).reloadEvaluations();
        }

    }
}
