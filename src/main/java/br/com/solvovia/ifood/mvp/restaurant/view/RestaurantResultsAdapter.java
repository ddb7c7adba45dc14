/*
 * Sectioned adapter for restaurant search results. setRestaurants splits the incoming list into
 * open and closed restaurants, and the sticky-header base class then asks for section counts,
 * header types and item counts to lay out the rows. The result is an open section, a closed
 * section with a count header when there are closed restaurants, or a single no-results header
 * when there are none at all. Holders are created per header type, and rows are filled through the
 * bind methods of RestaurantBaseViewHolder. The adapter also keeps the query, the bound listener
 * and favoriteIndexes, which the holders read directly.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Restaurant;
import br.com.solvovia.ifood.databinding.RestaurantResultsListEmptyItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantResultsListHeaderClosedBinding;
import br.com.solvovia.ifood.databinding.RestaurantRestaurantsListItemBinding;
import br.com.solvovia.ifood.mvp.sticky.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantResultsAdapter extends StickyHeaderAdapter<RestaurantBaseViewHolder> {
    private final   List<Restaurant>             openRestaurants;
    private final   List<Restaurant>             closedRestaurants;
    /**
     * Positions already reported to boundListener. Item holders add to it directly, and
     * clearCaches empties it.
     */
    final           List<Integer>                favoriteIndexes;
    final           RestaurantClickListener      itemClickListener;
    /**
     * Package-visible so RestaurantItemViewHolder can read it. While it is null, no bound
     * notifications are sent.
     */
    RestaurantBoundListener boundListener;
    /**
     * Query of the latest setRestaurants call, read by EmptyResultsViewHolder for its message.
     */
    String query;

    public RestaurantResultsAdapter(RestaurantClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.openRestaurants = new ArrayList<Restaurant>();
        this.closedRestaurants = new ArrayList<Restaurant>();
        this.favoriteIndexes = new ArrayList<Integer>();
    }

    public void setBoundListener(RestaurantBoundListener boundListener) {
        this.boundListener = boundListener;
    }

    public void clearCaches() {
        this.favoriteIndexes.clear();

        notifyDataSetChanged();
    }

    /**
     * Earlier contents of both lists are replaced, not merged.
     */
    public void setRestaurants(List<Restaurant> restaurants, String query) {
        this.query = query;
        openRestaurants.clear();
        closedRestaurants.clear();

        // Input order is kept within each list, and every closed restaurant ends up in the second
        // section wherever it appeared in the input.
        for (Restaurant restaurant : restaurants) {
            if (restaurant.getClosed()) {
                closedRestaurants.add(restaurant);
            } else {
                openRestaurants.add(restaurant);
            }
        }

        // The pager adapter sets recyclerView when it attaches this adapter to a page. Until then
        // the scroll back to the top is skipped.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

        // Clearing favoriteIndexes makes every position report to the bound listener again as the
        // new rows are bound.
        clearCaches();
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // empty is written only here, so getItemCountInSection and getSectionHeaderViewType rely
        // on the value from the latest call. With no restaurants at all, there is one section
        // holding only the no-results header.
        if (openRestaurants.isEmpty() && closedRestaurants.isEmpty()) {
            empty = true;
            return 1;
        }

        empty = false;
        // Only open restaurants gives one section. Any closed restaurant gives two, so 0 open and
        // 2 closed still yields an open section with zero items before the closed one.
        return (closedRestaurants.isEmpty() ? 1 : 2);
    }

    @Override
    protected int getItemCountInSection(int section) {
        // The single section of an empty result has a header and no items.
        if (empty) {
            return 0;
        }

        switch (section) {
        case 0:
            return openRestaurants.size();
        case 1:
            return closedRestaurants.size();
        default:
            // The only sections are the ones counted in getSectionCount, so any other number fails
            // immediately.
            throw new IllegalStateException("Invalid section: " + section);
        }
    }

    /**
     * Derived from the two lists on each getSectionCount call, not stored by setRestaurants.
     */
    private boolean empty;

    /**
     * Header types are 0 for the open section header, 1 for the closed count header and 2 for the
     * no-results message. These must match the cases in createHeaderViewHolder.
     */
    @Override
    protected int getSectionHeaderViewType(int section) {
        // This check comes first so that section 0 of an empty result maps to the no-results
        // header rather than the open header.
        if (empty) { return 2; }

        switch (section) {
        case 0:
            return 0;
        case 1:
            return 1;
        default:
            throw new IllegalStateException("Invalid section: " + section);
        }
    }

    @Override
    protected RestaurantBaseViewHolder createHeaderViewHolder(ViewGroup parent, int headerViewType) {
        RestaurantBaseViewHolder viewHolder;

        switch (headerViewType) {
        case 0: {
            // The open section uses a plain header with no binding, so bindHeader has no
            // case 0.
            viewHolder = new RestaurantBaseViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_new_search_results_list_header_empty_view, parent, false));
            break;
        }
        case 1: {
            RestaurantResultsListHeaderClosedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.restaurant_new_search_results_list_header_closed, parent, false);
            viewHolder = new ClosedHeaderViewHolder(this, binding);
            break;
        }
        case 2: {
            RestaurantResultsListEmptyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.restaurant_new_search_results_list_empty_item, parent, false);
            viewHolder = new EmptyResultsViewHolder(this, binding);
            break;
        }
        default:
            throw new IllegalStateException("Invalid headerViewType: " + headerViewType);
        }

        return viewHolder;
    }

    @Override
    protected RestaurantBaseViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        // Every restaurant row, open or closed, uses the same layout, and itemViewType is not
        // consulted.
        RestaurantRestaurantsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.restaurant_new_search_restaurants_list_item, parent, false);

        return new RestaurantItemViewHolder(this, binding);
    }

    @Override
    protected void bindHeader(RestaurantBaseViewHolder holder, int section) {
        int headerType = getSectionHeaderViewType(section);

        switch (headerType) {
        case 1:
            // The whole closed list is passed, though the holder uses only its size.
            holder.bindClosedCount(closedRestaurants);
            break;
        case 2:
            holder.bindEmpty();
            break;
        }
    }

    @Override
    protected void bindItem(RestaurantBaseViewHolder holder, int section, int position) {
        switch (section) {
        case 0:
            // highlight is true only for the last row of the section, so with three open
            // restaurants index 2 hides its divider. The position handed on comes from
            // getPositionForSection, not the index within the section.
            holder.bind(openRestaurants.get(position), getPositionForSection(section, position), position == (openRestaurants.size() - 1));
            break;
        case 1:
            holder.bind(closedRestaurants.get(position), getPositionForSection(section, position), position == (closedRestaurants.size() - 1));
            break;
        default:
            throw new IllegalStateException("Invalid section: " + section);
        }
    }

    public int getCachedSectionCount() {
        // Counts restaurants, not sections: 3 open and 2 closed give 5, which the pager puts in
        // the restaurants tab title.
        return openRestaurants.size() + closedRestaurants.size();
    }

    /**
     * Kept so setRestaurants can scroll back to the top, and assigned by the pager adapter.
     */
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
