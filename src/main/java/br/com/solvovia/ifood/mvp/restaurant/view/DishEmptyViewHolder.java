/*
 * Row of the dish results list that shows a no-results message built from the search query held by
 * the owning SearchResultsAdapter.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.alakarte.movel.R;
import br.com.solvovia.ifood.databinding.RestaurantResultsListEmptyItemBinding;

class DishEmptyViewHolder extends SearchResultViewHolder {
    private final RestaurantResultsListEmptyItemBinding binding;
    final SearchResultsAdapter adapter;

    public DishEmptyViewHolder(SearchResultsAdapter adapter, RestaurantResultsListEmptyItemBinding binding) {
        super(adapter, binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void reset() {
        // adapter.query is read at the moment reset is called, so the message shows whatever query
        // the adapter holds then.
        binding.message.setText(binding.message.getContext().getString(R.string.restaurant_new_search_activity_no_dish_results, adapter.query));
    }
}
