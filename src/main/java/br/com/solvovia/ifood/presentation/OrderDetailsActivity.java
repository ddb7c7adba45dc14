/*
 * Shows one past order: the first restaurant's logo, name, cuisine and call button, with its items
 * in a list. The order comes from saved state when the activity is recreated, otherwise from the
 * "order" intent extra. onSaveInstanceState writes it back under the same key so it survives
 * recreation. With no order, only a non-cancellable error dialog appears and no other setup runs.
 */
package br.com.solvovia.ifood.presentation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.OrderDetailsAdapter;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

public class OrderDetailsActivity extends BaseActivity {

    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_details);

        // Saved state takes priority over the intent, so a recreated screen uses the stored copy.
        if (savedInstanceState != null) {
            order = (Order) savedInstanceState.getSerializable("order");
        } else {
            Intent i = getIntent();
            order = i != null ? (Order) i.getSerializableExtra("order") : null;
        }

        ImageView imageRestaurant = (ImageView) findViewById(R.id.image_restaurant_logo);
        TextView textRestaurant = (TextView) findViewById(R.id.text_restaurant_name);
        TextView textFood = (TextView) findViewById(R.id.text_restaurant_cuisine);

        if (order == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.error))
                    .setCancelable(false)
                    .setTitle(R.string.fail)
                    .setNeutralButton(getString(R.string.back), new OrderDetailsDialogListener(this));
            builder.show();
            // Returning here skips all view setup, including setupToolbar.
            // OrderDetailsDialogListener handles the dialog's only button.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setElevation(0);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.order_details);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // Only restaurantOrder index 0 is read, here and for the restaurant below, so the order
        // must hold at least one restaurant order.
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(this, order.getRestaurantOrder().get(0).getItens(), order);
        recyclerView.setAdapter(adapter);

        FloatingActionButton phoneButton = (FloatingActionButton) findViewById(R.id.fab_phone);

        Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();
        ImageLoader.load(this, restaurant.getLogoUrl(), imageRestaurant);
        textRestaurant.setText(restaurant.getName());

        if (restaurant.getMainFoodType() != null && restaurant.getMainFoodType().getDescription() != null) {
            textFood.setVisibility(View.VISIBLE);
            // The text is lowercased and trimmed before FormatUtils.capitalize, so "  PIZZA "
            // first becomes "pizza". INVISIBLE, unlike GONE, keeps the view's space when no
            // cuisine exists.
            String temp = restaurant.getMainFoodType().getDescription().toLowerCase().trim();
            textFood.setText(FormatUtils.capitalize(temp));
        } else {
            textFood.setVisibility(View.INVISIBLE);
        }

        // Without a phone value, the call button is removed from the layout entirely.
        if (restaurant.getPhoneIf() != null) {
            phoneButton.setOnClickListener(new CallRestaurantListener(this, restaurant));
        } else {
            phoneButton.setVisibility(View.GONE);
        }

        setupToolbar();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Both the action bar and the collapsing toolbar get an empty title, so neither shows
        // text.
        getSupportActionBar().setTitle("");
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the screen, yet super still runs and its result is returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen records the page again.
        TrackingManager.trackPage("DetalhesPedido");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("order", order);
    }
}
