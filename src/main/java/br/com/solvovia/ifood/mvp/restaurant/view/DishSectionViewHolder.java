/*
 * Section header of the dish results list that shows how many dish results the section holds,
 * reusing the closed-restaurants header layout binding.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.alakarte.movel.R;
import com.miretec.webservice.model.search.DishSearchResult;
import br.com.solvovia.ifood.databinding.RestaurantResultsListHeaderClosedBinding;

import java.util.List;

class DishSectionViewHolder extends SearchResultViewHolder {
    private final RestaurantResultsListHeaderClosedBinding binding;
    final SearchResultsAdapter adapter;

    public DishSectionViewHolder(SearchResultsAdapter adapter, RestaurantResultsListHeaderClosedBinding binding) {
        super(adapter, binding.getRoot());
        this.adapter   = adapter;
        this.binding = binding;
    }

    @Override
    public void bindResults(List<DishSearchResult> results) {
        // The same string resource as the closed-restaurants header is formatted with
        // results.size(), so changing that string changes both headers.
        binding.headerText.setText(binding.headerText.getContext().getString(R.string.restaurant_new_search_activity_list_header_closed_restaurants, results.size()));
    }
}
