package br.com.solvovia.ifood.presentation;

import android.os.Bundle;

import com.alakarte.movel.R;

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

        findViewById(R.id.home_private_label_delivery).setOnClickListener(new PrivateLabelMainClickListener(this));
        findViewById(R.id.home_private_label_togo).setOnClickListener(new PrivateLabelSearchClickListener(this));
    }
}
