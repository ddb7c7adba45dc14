/*
 * Keeps the current order in memory and mirrors it as JSON in a private SharedPreferences file
 * under the key Order. getOrder loads the stored order lazily when the cached field is null. Each
 * mutator first calls getOrder, changes the order in place, and then goes through setOrder, which
 * caches it and persists it again. When neither memory nor storage has an order, the mutators do
 * nothing and the readers return null or false. Restaurant and item queries look only at the first
 * entry of the order's restaurant list.
 */
package br.com.solvovia.ifood.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class OrderStore {

  private static final String TAG = OrderStore.class.getSimpleName();

  private static OrderStore instance;

  /**
   * Cached order. It stays null until setOrder is called or loadOrder finds a stored one.
   */
  private Order order = null;
  /**
   * Starts true and is set again by addItem; nothing in this class sets it to false.
   */
  private boolean dirty = true;

  private OrderStore() {
  }

  public static OrderStore getInstance() {
    if (instance == null) {
      instance = new OrderStore();
    }

    return instance;
  }

  /**
   * A null order is ignored, so neither the cache nor storage can be cleared through this method.
   */
  public void setOrder(Order order) {
    if (order != null) {
      this.order = order;
      persistOrder(order);
    }
  }

  public Order getOrder() {
    // The lazy load runs again on each call for as long as storage holds nothing parseable.
    if (order == null) {
      this.order = loadOrder();
    }

    return order;
  }

  public void addItem(ItemOrder itemOrder) {
    // Reassigns the field from getOrder so that the following change applies to the cached
    // instance before it is persisted.
    order = this.getOrder();

    if (order != null) {
      order.addItem(itemOrder);
      this.dirty = true;
      this.setOrder(order);
    }
  }

  public void setAddress(Address address) {
    order = this.getOrder();

    if (order != null) {
      order.setAddress(address);

      this.setOrder(order);
    }
  }

  public Address getAddress() {
    order = this.getOrder();

    Address address = null;
    if (order != null) {
      Log.d(TAG, "getAddress: " + order.getAddress());
      address = order.getAddress();
    } else {
      Log.d(TAG, "getAddress: " + "Error getting address from order");
    }

    return address;
  }

  public Restaurant getRestaurant() {
    order = this.getOrder();

    Restaurant restaurant = null;
    // Each check guards the next. A null list, an empty list or a null first entry all lead to the
    // else branch and return null.
    if (order != null && order.getRestaurantOrder() != null
        && !order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0) != null) {
      restaurant = order.getRestaurantOrder().get(0).getRestaurant();

      Log.d(TAG, "getRestaurant: " + (restaurant != null ? restaurant.getName() : "invalid restaurant"));

    } else {
      Log.d(TAG, "getRestaurant: " + "Error getting restaurant from order");
    }

    return restaurant;
  }

  /**
   * Creates a one-element list when none exists. An existing list must be non-empty, because its
   * first entry is read directly.
   */
  public void setRestaurant(Restaurant restaurant) {
    order = this.getOrder();

    if (order != null) {
      if (order.getRestaurantOrder() == null) {
        List<RestaurantOrder> restaurantOrders = new ArrayList<>();
        restaurantOrders.add(new RestaurantOrder());
        order.setRestaurantOrder(restaurantOrders);
        order.getRestaurantOrder().get(0).setRestaurant(restaurant);
      } else {
        order.getRestaurantOrder().get(0).setRestaurant(restaurant);
      }

      this.setOrder(order);
    }
  }

  public void clearRestaurant() {
    order = this.getOrder();

    if (order != null) {
      // Setting the list to null makes getRestaurant return null and hasOrderItems return false
      // until setRestaurant builds a new list.
      order.setRestaurantOrder(null);

      this.setOrder(order);
    }
  }

  public boolean isDirty() {
    return dirty;
  }

  /**
   * Returns false when the order, its restaurant list, the first entry or that entry's items are
   * missing, and true only if the item list is non-empty.
   */
  public boolean hasOrderItems() {
    order = this.getOrder();
    boolean hasItems = false;

    if (order != null && order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty()
        && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getItens() != null
        ) {
      hasItems = !order.getRestaurantOrder().get(0).getItens().isEmpty();

      Log.d(TAG, "hasOrderItems: " + hasItems);
    } else {
      Log.d(TAG, "hasOrderItems: " + "Error checking if has items or order, assume empty order");
    }

    return hasItems;
  }

  /*
   * Persistence
   */

  private void persistOrder(Order order) {
    SharedPreferences preferences = IfoodApplication.getContext().getSharedPreferences("br.com.solvovia.ifood.order", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();

    try {
      String jsonOrder = JsonParser.toJson(order);
      editor.putString(Order.class.getSimpleName(), jsonOrder);
      // commit writes synchronously, so the stored copy matches the cache when this returns.
      editor.commit();

    } catch (Exception e) {
      Log.e(TAG, "Error parsing Order to JSON to save on preferences");
    }
  }

  private Order loadOrder() {
    SharedPreferences preferences = IfoodApplication.getContext().getSharedPreferences("br.com.solvovia.ifood.order", Context.MODE_PRIVATE);
    // A missing key yields an empty string, which skips parsing and returns null.
    String json = preferences.getString(Order.class.getSimpleName(), "");

    try {
      if (!json.isEmpty()) {
        Order order = JsonParser.fromJson(json, Order.class);

        return order;
      }
    } catch (Exception e) {
      Log.e(TAG, "Error parsing Order from shared preferences, object maybe has changed");
    }

    return null;
  }

}
