package br.com.solvovia.ifood.presentation;

import android.os.Bundle;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

/**
 * Start screen of the private-label (single restaurant) app: order for delivery at the address
 * it was started with, or look for a unit to pick the order up at.
 */
public class HomePrivateLabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_private_label);
        setupToolbar();
        setupDrawerLayout();

        // Like the main app's home, a fresh start begins a new order
        if (savedInstanceState == null) {
            OrderStore.getInstance().setOrder(new Order());
        }

        findViewById(R.id.home_private_label_delivery).setOnClickListener(new PrivateLabelMainClickListener(this));
        findViewById(R.id.home_private_label_togo).setOnClickListener(new PrivateLabelSearchClickListener(this));
    }
}
