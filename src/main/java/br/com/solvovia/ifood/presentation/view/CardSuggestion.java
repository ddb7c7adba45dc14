/*
 * Shows one suggested restaurant at a time, chosen from restaurants that match the cuisines of the
 * user's past orders. updateOrders resets the working lists, passes the orders and restaurants to
 * the inherited frequency helpers, and calls suggest(true). That call sends a list request
 * filtered by those cuisine codes and, when present, the saved address's location id. onResponse
 * parses the returned list, filters it with excludeRestaurants and queues the rest in
 * pendingRestaurants. showNextRestaurant then binds the first queued restaurant whose main food
 * type has not yet been shown in the current round. updateOrders must run before suggest(false),
 * showNextRestaurant or onResponse, because it creates pendingRestaurants and foodTypeCodes.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.FoodType;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CardSuggestion extends RestaurantItemView {

  /**
   * Obtained once in the constructor and used only to report impressions while trackingEnabled is
   * true.
   */
  final AnalyticsTracker tracker;
  @Bind(R.id.restaurant_container) protected View mRestaurantInfo;
  @Bind(R.id.card_suggestion_message) protected TextView mSuggestionMessage;
  @Bind(R.id.card_suggestion_available_container) protected LinearLayout mAvailableContainer;
  @Bind(R.id.card_suggestion_not_available_container)
  protected LinearLayout mNotAvailableContainer;
  @Bind(R.id.user_area_card_suggestion_button) protected View mSuggestionButton;
  public Boolean trackingEnabled = false;
  /**
   * Holds the last result of excludeRestaurants; suggest(false) refills the queue from it when
   * pendingRestaurants runs empty.
   */
  private ArrayList<Restaurant> filteredRestaurants;
  /**
   * Holds the restaurants not displayed yet; showNextRestaurant removes each one it binds.
   */
  private ArrayList<Restaurant> pendingRestaurants;
  private List<FoodType> foodTypes;
  /**
   * Holds the main food type codes already shown in the current round, so restaurants of a
   * repeated cuisine are skipped until the round restarts.
   */
  private List<String> foodTypeCodes;
  private List<Restaurant> restaurants;
  private Address address;

  public CardSuggestion(Context context) {
    this(context, null);
  }

  public CardSuggestion(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardSuggestion(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates the layout into this view and fills the @Bind fields; every method that touches
    // those fields depends on this having run.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_user_area_card_suggestion, this));
    tracker = ApplicationModuleHolder.getAnalyticsTracker();
  }

  public void updateOrders(final List<Order> orders) {
    mAvailableContainer.setVisibility(View.VISIBLE);
    mNotAvailableContainer.setVisibility(View.GONE);

    // Read again on each call so the fetch filter uses the address saved at that moment, which may
    // be null.
    address = AddressStore.getInstance().getSavedAddress();
    foodTypeCodes = new ArrayList<>();
    pendingRestaurants = new ArrayList<>();

    restaurants = getRestaurantsByFrequency(orders);
    foodTypes = getFoodTypesByFrequency(restaurants);

    // Passing true starts a network fetch instead of cycling through an existing queue.
    suggest(true);
  }

  /**
   * Returns a new list and leaves restaurantList unchanged. Example: ordered ids {1, 2} and a list
   * of 1 (open), 3 (closed), 4 (open) gives [4].
   */
  public ArrayList<Restaurant> excludeRestaurants(final List<Restaurant> restaurantList) {
    final ArrayList<Restaurant> exclude = new ArrayList<>();
    final ArrayList<Restaurant> include = new ArrayList<>(restaurantList);

    // With no ordered restaurants the copy is returned as is, so closed restaurants are kept in
    // that case.
    if (restaurants == null || restaurants.isEmpty()) {
      return include;
    }

    for (final Restaurant restaurant : restaurants) {
      for (final Restaurant restaurantItem : restaurantList) {
        // Drop restaurants already ordered from and closed ones
        if (!exclude.contains(restaurantItem) && (restaurant.getId().equals(restaurantItem.getId())
            || restaurantItem.getClosed())) {
          exclude.add(restaurantItem);
        }
      }
    }
    // Both this removeAll and the contains check above rely on Restaurant.equals.
    include.removeAll(exclude);
    return include;
  }

  public void hideButton() {
    mSuggestionButton.setVisibility(GONE);
  }

  public void showButton() {
    mSuggestionButton.setVisibility(VISIBLE);
  }

  public void showUnavailable() {
    mAvailableContainer.setVisibility(GONE);
    mNotAvailableContainer.setVisibility(VISIBLE);
  }

  public void showNextRestaurant() {
    final ArrayList<Restaurant> removeRestaurants = new ArrayList<>();
    final ArrayList<Restaurant> restaurants = new ArrayList<>();

    // With nothing queued there is nothing to show, and the card keeps its current content.
    if (pendingRestaurants == null || pendingRestaurants.isEmpty()) {
      return;
    }

    restaurants.addAll(pendingRestaurants);

    // Filters a copy, so the queue itself loses only the restaurant that is actually displayed.
    for (final Restaurant restaurant : restaurants) {
      if (foodTypeCodes.contains(restaurant.getMainFoodType().getCode())) {
        removeRestaurants.add(restaurant);
      }
    }
    restaurants.removeAll(removeRestaurants);
    if (!restaurants.isEmpty()) {
      final Restaurant restaurant = restaurants.get(0);
      if (trackingEnabled) {
        final List<RestaurantItem> dataList = new ArrayList<>();
        final RestaurantItem item = new RestaurantItem(restaurant, "Restaurantes Sugeridos", 0);
        dataList.add(item);
        tracker.trackImpressions("MeuiFood", dataList, restaurant.getLocale());
      }
      pendingRestaurants.remove(restaurant);
      if (foodTypeCodes.size() - 1 == foodTypes.size()) {
        foodTypeCodes.clear();
      }

      foodTypeCodes.add(restaurant.getMainFoodType().getCode());

      bindRestaurant(mRestaurantInfo, restaurant, new SuggestionClickListener(this, restaurant));
      mSuggestionMessage.setText(Html.fromHtml(String.format(getResources().getString(R.string.user_area_card_suggestion_message),
          FormatUtils.capitalizeWords(restaurant.getMainFoodType().getDescription()))));
    }
    else {
      // Every queued restaurant has a cuisine already shown, so the round restarts and
      // suggest(false) shows one of them. Example: a queue of A (pizza), B (pizza), C (sushi)
      // shows A, then C, then finds only B with a used cuisine, clears the codes and shows B.
      foodTypeCodes.clear();
      suggest(false);
    }
  }

  /**
   * With fetch false, an empty queue is refilled from filteredRestaurants before the next one is
   * shown, so repeated calls cycle through the same fetched results.
   */
  public void suggest(boolean fetch) {
    if (foodTypes == null || foodTypes.isEmpty()) {
      foodTypes = getFoodTypesByFrequency(restaurants);
    }

    if (fetch) {
      fetchRestaurants(foodTypes);
    }
    else {
      if (pendingRestaurants.isEmpty()) {
        pendingRestaurants.addAll(filteredRestaurants);
      }
      showNextRestaurant();
    }
  }

  public void fetchRestaurants(final List<FoodType> foodTypes) {
    final ArrayList<String> codes = new ArrayList<>();
    for (FoodType foodType : foodTypes) {
      codes.add(foodType.getCode());
    }

    RestaurantFilter filter = new RestaurantFilter();
    filter.setCuisineTypes(codes);

    // The location filter is added only when the whole chain from address to location id is
    // present; otherwise the request filters by cuisine codes alone.
    if (address != null && address.getLocation() != null && address.getLocation().getLocationId() != null) {
      filter.setLocationId(address.getLocation().getLocationId());
    }

    final BaseRequest request = getAgent().createRequest(filter, "RESPONSE_MODE_LIST");
    request.setListener(new SuggestionNoOpCallback(this));
    request.setResponseListener(new SuggestionResponseHandler(this));
    request.start();
  }

  /**
   * Hides the whole card when the response is missing, carries a code other than "00", or has no
   * data.
   */
  public void onResponse(final JSONResponse response) {
    if (response == null || !response.getCode().equals("00") || response.getData() == null) {
      setVisibility(GONE);
      return;
    }

    // Reads the array stored under the "list" key of the response data.
    final List<Restaurant> restaurantList = JsonParser.parseList("list", Restaurant.class, response.getData());

    if (restaurantList == null || restaurantList.isEmpty()) {
      setVisibility(GONE);
      return;
    }

    filteredRestaurants = excludeRestaurants(restaurantList);
    if (!filteredRestaurants.isEmpty()) {
      pendingRestaurants.addAll(filteredRestaurants);
      showNextRestaurant();
      // The button shows only when more than one restaurant passed the filter, because a single
      // one leaves nothing else to cycle to.
      if (filteredRestaurants.size() > 1) {
        showButton();
      }
      else {
        hideButton();
      }
    }
    else {
      // Every returned restaurant was excluded, so the not-available container replaces the
      // suggestion.
      showUnavailable();
    }
  }
}
