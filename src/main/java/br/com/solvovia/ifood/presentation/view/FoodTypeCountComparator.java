/*
 * Orders food types by descending count, looking each one up in a map keyed by its description.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.restaurant.FoodType;

import java.util.Comparator;
import java.util.HashMap;

class FoodTypeCountComparator implements Comparator {
    final RestaurantItemView itemView;
    final HashMap counts;

    FoodTypeCountComparator(RestaurantItemView itemView, HashMap counts) {
        this.itemView = itemView;
        this.counts = counts;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByCount((FoodType) object1, (FoodType) object2);
    }

    public int compareByCount(FoodType object1, FoodType object2) {
        // Subtracting the first item's count from the second's sorts larger counts first: counts 3
        // and 1 give 1 - 3 = -2. Every compared description must be a key in counts.
        return ((Integer) counts.get(object2.getDescription()))
                - ((Integer) counts.get(object1.getDescription()));
    }
}
