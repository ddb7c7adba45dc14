/*
 * Shows a card of up to five restaurants taken from the user's orders, and reacts when one of them
 * is tapped. showOrders passes the orders through getOrdersByFrequency, inflates one row per order
 * and records each row's restaurant in restaurants, which getRestaurants exposes. A tap runs
 * selectRestaurant, which compares the location of the current address with the order's location.
 * A match goes straight to trackRestaurantSelection. A mismatch first offers, through
 * LocationNotSupportedDialog, to switch to the order's address. trackRestaurantSelection reports
 * the click to analytics and then calls openRestaurant.
 */
package br.com.solvovia.ifood.presentation.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class CardFavoriteRestaurants extends RestaurantItemView {

    @Bind(R.id.card_favorite_restaurants_list)
    protected LinearLayout mLinearLayout;

    /**
     * Held between taps so that a tap while this dialog is still added does not build another one,
     * and the bottom-button listener dismisses this same instance.
     */
    LocationNotSupportedDialog locationNotSupportedDialog;
    /**
     * Restaurants in row order, so index i matches the i-th row and the position sent to tracking;
     * cleared at the start of every showOrders call.
     */
    private final List<Restaurant> restaurants;

    private AnalyticsTracker analytics;

    public CardFavoriteRestaurants(Context context) {
        this(context, null);
    }

    public CardFavoriteRestaurants(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFavoriteRestaurants(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_user_area_card_favorite_restaurants, this));
        this.restaurants = new ArrayList<>();
        // Fetched once here, and trackRestaurantSelection relies on it being set.
        this.analytics = ApplicationModuleHolder.getAnalyticsTracker();
    }

    /**
     * Rebuilds the rows from the orders; when getOrdersByFrequency returns nothing, restaurants is
     * emptied but rows from an earlier call stay in mLinearLayout.
     */
    public void showOrders(List<Order> orders) {
        // Limpar os restaurantes
        this.restaurants.clear();

        ArrayList<Order> distinctOrders = getOrdersByFrequency(orders);
        // Only a non-empty result replaces the rows.
        if (distinctOrders.size() > 0) {

            int numberOfOrdersToLoad;

            // Mostrar no máximo 5 pedidos
            if (distinctOrders.size() < 5) {
                // Caps the rows at five: 7 orders give 5 rows, and 3 give 3.
                numberOfOrdersToLoad = distinctOrders.size();
            } else {
                numberOfOrdersToLoad = 5;
            }

            // Drops rows from a previous call, so repeated showOrders calls don't stack rows.
            mLinearLayout.removeAllViewsInLayout();
            for (int index = 0; index < numberOfOrdersToLoad; index++) {
                // Copied into final locals for the lambda; pos is the row index that later reaches
                // tracking as the position.
                final int pos = index;
                final ArrayList<Order> finalDistinctOrders = distinctOrders;
                View.OnClickListener listener = view -> {
                    Order order = finalDistinctOrders.get(pos);
                    selectRestaurant(order, pos);
                };
                Order order = distinctOrders.get(index);
                // Assumes each order has at least one restaurant order, and only the first one is
                // shown.
                Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();
                this.restaurants.add(restaurant);
                // Inflated without a parent; bindRestaurant fills it and wires the listener, and
                // only then is it added to the list.
                View restaurantRow = LayoutInflater.from(getContext()).inflate(R.layout.view_restaurant_row, null);
                bindRestaurant(restaurantRow, restaurant, listener);
                mLinearLayout.addView(restaurantRow);
            }
        }
    }

    /**
     * Uses the saved AddressStore address, or the OrderStore address when none is saved. The
     * location ids are boxed Longs, so they are compared with equals.
     */
    public void selectRestaurant(Order pOrder, int position) {
        AddressStore addressStore = AddressStore.getInstance();
        Address savedAddress = addressStore.getSavedAddress();
        if (savedAddress == null) {
            savedAddress = OrderStore.getInstance().getAddress();
        }
        Long savedLocationId = savedAddress.getLocation().getLocationId();
        Long orderLocationId = pOrder.getAddress().getLocation().getLocationId();
        // Selection goes on only when showIfClosed returns false.
        if (!showIfClosed(pOrder, getResources().getString(R.string.dialog_message_restaurantclosed))) {
            if (savedLocationId.equals(orderLocationId)) {
                trackRestaurantSelection(pOrder.getRestaurantOrder().get(0).getRestaurant(), position);
            } else {
                try {
                    Address address = pOrder.getAddress();
                    Restaurant restaurant = pOrder.getRestaurantOrder().get(0).getRestaurant();
                    String message = getResources().getString(R.string.address_dialog_not_supported_change);
                    // A new dialog is built only when there is none yet or the last one is no
                    // longer added, so taps while it is shown do nothing.
                    if (locationNotSupportedDialog == null || !locationNotSupportedDialog.isAdded()) {
                        locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(address,
                                restaurant.getName(), null, message, 5, null);
                        locationNotSupportedDialog.setListener(new LocationNotSupportedListener() {
                            @Override
                            public void onTopButtonClick() {
                            }

                            @Override
                            public void onMiddleButtonClick() {
                            }

                            // The bottom button changes to the order's address, then opens the restaurant.
                            @Override
                            public void onBottomButtonClick(Address changedAddress) {
                                locationNotSupportedDialog.dismiss();
                                // Both stores get the order's address before tracking, so the
                                // restaurant opens with that address as the current one.
                                OrderStore.getInstance().setAddress(changedAddress);
                                AddressStore.getInstance().saveAddress(changedAddress, true);
                                trackRestaurantSelection(restaurant, position);
                            }
                        });
                        locationNotSupportedDialog.show(getFragmentManagerFromContext(),
                                LocationNotSupportedDialog.class.getSimpleName());
                    }
                } catch (Exception ex) {
                    // Any exception while building or showing the dialog is only logged, and the
                    // tap then has no visible effect.
                    Log.d("CardFavoriteRestaurants", "Could not show not supported dialog");
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports the click with the list label and the row position, where 0 is the top row, and then
     * opens the restaurant.
     */
    private void trackRestaurantSelection(Restaurant restaurant, int position) {
        RestaurantItem restaurantTracking = new RestaurantItem(restaurant, "Restaurantes Recentes", position);
        analytics.trackProductClick("MeuiFood", restaurantTracking, restaurant.getLocale());
        openRestaurant(restaurant);
    }

    private FragmentManager getFragmentManagerFromContext() {
        // Needs the view's context to be an Activity. Otherwise the cast throws, and
        // selectRestaurant's catch turns that into a log line.
        return ((Activity) getContext()).getFragmentManager();
    }

    /**
     * Returns the live list rather than a copy, so it changes on the next showOrders call.
     */
    public List<Restaurant> getRestaurants() {
        return restaurants;
    }
}
