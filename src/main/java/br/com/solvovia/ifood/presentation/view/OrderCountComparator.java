/*
 * Orders orders by descending count of their restaurant, reading each count from a map keyed by
 * the restaurant name in the order's first restaurant order.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.order.Order;

import java.util.Comparator;
import java.util.HashMap;

class OrderCountComparator implements Comparator {
    final RestaurantItemView itemView;
    final HashMap counts;

    OrderCountComparator(RestaurantItemView itemView, HashMap counts) {
        this.itemView = itemView;
        this.counts = counts;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByOrderCount((Order) object1, (Order) object2);
    }

    public int compareByOrderCount(Order object1, Order object2) {
        // Reversed subtraction puts larger counts first. Each order needs at least one restaurant
        // order whose restaurant name is a key in counts.
        return ((Integer) counts
                .get(object2.getRestaurantOrder().get(0).getRestaurant()
                        .getName()))
                - ((Integer) counts.get(object1.getRestaurantOrder().get(0)
                        .getRestaurant().getName()));
    }
}
