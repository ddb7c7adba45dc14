/*
 * Orders restaurants by descending count, looking each one up in a map keyed by restaurant name.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.Comparator;
import java.util.HashMap;

class RestaurantCountComparator implements Comparator {
    final RestaurantItemView itemView;
    final HashMap counts;

    RestaurantCountComparator(RestaurantItemView itemView, HashMap counts) {
        this.itemView = itemView;
        this.counts = counts;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByCount((Restaurant) object1, (Restaurant) object2);
    }

    public int compareByCount(Restaurant object1, Restaurant object2) {
        // Subtracting the first count from the second puts larger counts first: counts 4 and 2
        // give 2 - 4 = -2. Every compared name must be a key in counts.
        return ((Integer) counts.get(object2.getName()))
                - ((Integer) counts.get(object1.getName()));
    }
}
