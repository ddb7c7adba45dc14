/*
 * Header row for the closed-restaurants section of the restaurant results list. The adapter
 * creates it for header type 1 and hands it the closed list, and the header text is formatted from
 * the size of that list.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Restaurant;
import br.com.solvovia.ifood.databinding.RestaurantResultsListHeaderClosedBinding;

import java.util.List;

class ClosedHeaderViewHolder extends RestaurantBaseViewHolder {
    private final RestaurantResultsListHeaderClosedBinding binding;
    final RestaurantResultsAdapter resultsAdapter;

    public ClosedHeaderViewHolder(RestaurantResultsAdapter restaurantResultsAdapter, RestaurantResultsListHeaderClosedBinding binding) {
        super(restaurantResultsAdapter, binding.getRoot());
        this.resultsAdapter   = restaurantResultsAdapter;
        this.binding = binding;
    }

    @Override
    public void bindClosedCount(List<Restaurant> closedRestaurants) {
        // Only the list size reaches the text, as the format argument of the string resource.
        binding.headerText.setText(binding.headerText.getContext().getString(R.string.restaurant_new_search_activity_list_header_closed_restaurants, closedRestaurants.size()));
    }
}
