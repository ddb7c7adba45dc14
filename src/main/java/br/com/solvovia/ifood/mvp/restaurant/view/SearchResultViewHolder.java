/*
 * Base holder for search result rows that keeps the results adapter for use by click listeners.
 * Its bindResults, bind and reset hooks do nothing, so a subclass such as DishSearchViewHolder
 * overrides the ones it needs.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miretec.webservice.model.search.DishSearchResult;

import java.util.List;

class SearchResultViewHolder extends RecyclerView.ViewHolder {
    final SearchResultsAdapter presenter;

    public SearchResultViewHolder(SearchResultsAdapter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
    }

    public void bindResults(List<DishSearchResult> results) {
        //Nothing to do here
    }

    public void bind(DishSearchResult result, int position, boolean state) {
        //Nothing to do here
    }

    public void reset() {
        //Nothing to do here
    }
}
