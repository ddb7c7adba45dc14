/*
 * Lists the takeout restaurants of one group and opens the chosen one in MainPrivateLabelActivity.
 * onCreate binds the views, attaches an adapter over an initially empty list and starts the list
 * request. handleTogoResponse parses the raw response, hides the progress bar and fills the
 * adapter. Choosing a restaurant that is not open asks for confirmation first. Opening one marks
 * the order as takeout and saves the restaurant's address as the current address.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.solvovia.ifood.presentation.adapter.RestaurantToGoAdapter;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchToGoPrivateLabelActivity extends BaseActivity{

    @Bind(R.id.restaurant_togo_list)
    protected ListView mRestaurantListView;

    @Bind(R.id.restaurant_togo_list_progress)
    protected ProgressBar mProgress;

    RestaurantToGoAdapter resultsAdapter;
    /**
     * Starts empty and is handed to the adapter. Results arrive later through replaceRestaurants.
     */
    private ArrayList<Restaurant> restaurants = new ArrayList<Restaurant>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_togo_pl);
        ButterKnife.bind(this);
        setupToolbar();
        resultsAdapter = new RestaurantToGoAdapter(SearchToGoPrivateLabelActivity.this, restaurants);
        mRestaurantListView.setAdapter(resultsAdapter);

        loadTogoRestaurants();
        mRestaurantListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the row from the adapter, so the item matches what is displayed at
                // position i.
                final Restaurant selectedRestaurant = (Restaurant) adapterView.getAdapter().getItem(i);
                onRestaurantSelected(selectedRestaurant);
            }
        });
    }

    final void onRestaurantSelected(Restaurant restaurant) {
        // Only an explicit false opens the restaurant directly; null or true shows the closed
        // dialog.
        if(restaurant.getClosed() != null && !restaurant.getClosed()){
            openRestaurant(restaurant);
        }else{
            showRestaurantClosed(restaurant);
        }
    }

    public void showRestaurantClosed(final Restaurant restaurant) {
        new SafeDialog(this)
                .setTitle(R.string.dialog_title_restaurantclosed)
                .setMessage(R.string.dialog_message_restaurantclosed)
                .setPositiveText(R.string.proceed)
                .setCallback(new SafeDialog.OnClickListener() {
                    @Override
                    public void onClick(SafeDialog dlg) {
                        openRestaurant(restaurant);
                    }
                })
                .setNegativeText(R.string.cancel)
                .show();
    }
    public void openRestaurant(Restaurant selectedRestaurant){
        // Marks the current order as takeout, which RestaurantSearchActivity reads to filter by
        // togo instead of delivery.
        OrderStore.getInstance().getOrder().setTogo(true);

        // Store the address as the selected restaurant address
        AddressStore.getInstance().saveAddress(selectedRestaurant.getAddress(), true);

        // Open the restaurant
        final Intent intent = new Intent(SearchToGoPrivateLabelActivity.this, MainPrivateLabelActivity.class);
        intent.putExtra("address", selectedRestaurant.getAddress());
        intent.putExtra("restaurantId", selectedRestaurant.getId());
        // This screen is not finished, so back returns to the list.
        startActivity(intent);
    }

    private void loadTogoRestaurants() {
        RestaurantFilter filter = new RestaurantFilter();
        filter.setTogo(true);
        // Group 1021 is fixed here, unlike the configurable group in RestaurantNowActivity.
        filter.setGroupId(1021);

        BaseRequest request = getAddressManager().createDefaultRestaurantListRequest(filter);
        request.setListener(new JSONResponseListener() {
            @Override
            public void handleResponse(JSONResponse response) {
                handleTogoResponse(response);
            }

            @Override
            public void handleException(Exception e) {

            }
        });
        request.setResponseListener(new RestaurantListResponseListener() {
            @Override
            public void handleRestaurantList(List<Restaurant> parsedRestaurants, final String code) {
                // The list is read from the raw response in handleTogoResponse
            }
        });
        request.start();
    }

    void handleTogoResponse(JSONResponse response) {
        // Hidden on every response, even an unsuccessful one, so the spinner never stays after an
        // answer.
        mProgress.setVisibility(View.GONE);
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            List<Restaurant> parsedRestaurants = JsonParser.parseList("list", Restaurant.class, response.getData());
            // With no results, the adapter is left unchanged and the list view keeps its layout
            // visibility.
            if (parsedRestaurants != null && !parsedRestaurants.isEmpty()) {
                resultsAdapter.replaceRestaurants(parsedRestaurants);
                resultsAdapter.notifyDataSetChanged();
                mRestaurantListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        // Home closes the screen, and other items fall back to the base class behavior.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }
}
