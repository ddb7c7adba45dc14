/*
 * Header row shown in place of all sections when the restaurant list has neither open nor closed
 * entries. The adapter creates it for header type 2 and calls bindEmpty on it.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.alakarte.movel.R;
import br.com.solvovia.ifood.databinding.RestaurantResultsListEmptyItemBinding;

class EmptyResultsViewHolder extends RestaurantBaseViewHolder {
    private final RestaurantResultsListEmptyItemBinding binding;
    final RestaurantResultsAdapter resultsAdapter;

    public EmptyResultsViewHolder(RestaurantResultsAdapter restaurantResultsAdapter, RestaurantResultsListEmptyItemBinding binding) {
        super(restaurantResultsAdapter, binding.getRoot());
        this.resultsAdapter   = restaurantResultsAdapter;
        this.binding = binding;
    }

    @Override
    public void bindEmpty() {
        // The message embeds the query stored by the adapter's latest setRestaurants call, so it
        // names the search that came back empty.
        binding.message.setText(binding.message.getContext().getString(R.string.restaurant_new_search_activity_no_restaurant_results, resultsAdapter.query));
    }
}
