/*
 * Shows the user's past orders in a list. onCreate binds the list, empty-state and progress views
 * and builds an adapter over an initially empty orders list. It then starts an order request
 * limited to the last 180 days, whose outcome goes to the two callback objects. The drawer is
 * locked when the screen was opened with the fromUserArea extra and set up normally otherwise, and
 * the toolbar home button closes the screen.
 */
package br.com.solvovia.ifood.presentation;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.OrderHistoryAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Tela com a Lista de Pedidos do Usuário
 */
public class PreviousOrdersActivity extends BaseActivity {

    OrderHistoryAdapter adapter;
    ListView orderList;
    LinearLayout emptyLayout;
    ProgressBar progressBar;

    /**
     * The adapter is built over this list while it is still empty, so the screen starts with no
     * rows.
     */
    List<Order> orders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_previous_orders_list);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        orderList = (ListView) findViewById(R.id.order_list);
        emptyLayout = (LinearLayout) findViewById(R.id.linear_layout_empty);

        orders = new ArrayList<>();

        adapter = new OrderHistoryAdapter(this, orders);
        orderList.setAdapter(adapter);

        //Parâmetro que define se a activity foi aberta a partir da área do usuário
        boolean fromUserArea = getIntent().getBooleanExtra("fromUserArea", false);

        // The request starts before the toolbar and drawer are set up. Its results go to
        // PreviousOrdersRequestCallback and PreviousOrdersLoadCallback, both of which receive this
        // activity.
        loadPreviousOrders();

        setupToolbar();

        if (fromUserArea) {
            lockDrawer();
        } else {
            setupDrawerLayout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("HistoricoPedidos");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen, and the call then still reaches the superclass handler.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
    }

    private void loadPreviousOrders() {
        OrderFilter filter = new OrderFilter();
        // Limits the history to orders from the last 180 days.
        filter.setDaysQty(180);

        BaseRequest request = getAddressManager().getOrders(filter);
        request.setListener(new PreviousOrdersRequestCallback(this, request));
        request.setResponseListener(new PreviousOrdersLoadCallback(this));
        request.start();
    }

}
