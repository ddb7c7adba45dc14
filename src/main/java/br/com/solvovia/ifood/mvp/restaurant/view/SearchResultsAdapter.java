/*
 * setResults splits the incoming dishes by their restaurant's closed flag, and those two lists
 * back every count, view type and bind decision. With o open dishes, positions 0 to o-1 are open
 * dishes, position o is the closed header, and o+1 onward are closed dishes. Each holder is built
 * with this adapter. Depending on its row, a holder gets bind, bindResults or reset.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alakarte.movel.R;
import com.miretec.webservice.model.search.DishSearchResult;

import br.com.solvovia.ifood.databinding.RestaurantDishesListItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantResultsListEmptyItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantResultsListHeaderClosedBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish results: the dishes of open restaurants, then a header counting the dishes of closed
 * restaurants followed by those dishes. With no dish at all, a single row shows the no-results
 * message for the query.
 */
class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {
    private static final int TYPE_DISH = 0;
    private static final int TYPE_CLOSED_HEADER = 1;
    /**
     * TYPE_EMPTY is used only when both lists are empty, and then it fills the single row.
     */
    private static final int TYPE_EMPTY = 2;

    private final List<DishSearchResult> openDishes = new ArrayList<>();
    private final List<DishSearchResult> closedDishes = new ArrayList<>();
    final OnDishClickListener listener;
    /**
     * This holds the query from the latest setResults. It can be null, since clearResults passes
     * null.
     */
    String query;
    private RecyclerView recyclerView;

    SearchResultsAdapter(OnDishClickListener listener) {
        this.listener = listener;
    }

    public void setResults(List<DishSearchResult> dishes, String query) {
        this.query = query;
        // Both lists are cleared first, so each call replaces the results instead of adding to
        // them. Within each list, dishes keep their input order.
        openDishes.clear();
        closedDishes.clear();
        for (DishSearchResult dish : dishes) {
            if (dish.getRestaurant().getClosed()) {
                closedDishes.add(dish);
            } else {
                openDishes.add(dish);
            }
        }
        // recyclerView stays null until setRecyclerView runs, so results set before then skip the
        // scroll.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Set by the pager when the page is built; setResults uses it to scroll to the top.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Counts every dish, open or closed; the dishes tab title uses it.
     */
    public int getResultCount() {
        return openDishes.size() + closedDishes.size();
    }

    @Override
    public int getItemCount() {
        if (getResultCount() == 0) {
            return 1;
        }
        // For example, 3 open and 2 closed dishes give 3 + 2 + 1 = 6 rows, and 3 open with 0
        // closed give 3 rows and no header.
        return openDishes.size() + (closedDishes.isEmpty() ? 0 : closedDishes.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (getResultCount() == 0) {
            return TYPE_EMPTY;
        }
        // Only position o is the header. With no closed dishes, getItemCount stops at o, so that
        // position is never asked for.
        return position == openDishes.size() ? TYPE_CLOSED_HEADER : TYPE_DISH;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DISH: {
                RestaurantDishesListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.restaurant_new_search_dishes_list_item, parent, false);
                return new DishSearchViewHolder(this, binding);
            }
            case TYPE_CLOSED_HEADER: {
                RestaurantResultsListHeaderClosedBinding binding = DataBindingUtil.inflate(inflater, R.layout.restaurant_new_search_results_list_header_closed, parent, false);
                return new DishSectionViewHolder(this, binding);
            }
            default: {
                // getItemViewType returns only three types, so this default branch serves
                // TYPE_EMPTY.
                RestaurantResultsListEmptyItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.restaurant_new_search_results_list_empty_item, parent, false);
                return new DishEmptyViewHolder(this, binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DISH:
                if (position < openDishes.size()) {
                    // The third argument is true only for the last row of its section; with 3 open
                    // dishes, that is position 2.
                    holder.bind(openDishes.get(position), position, position == openDishes.size() - 1);
                } else {
                    // Subtracting o + 1 skips the open dishes and the header; with 3 open dishes,
                    // position 4 maps to closed index 0.
                    int index = position - openDishes.size() - 1;
                    holder.bind(closedDishes.get(index), position, index == closedDishes.size() - 1);
                }
                break;
            case TYPE_CLOSED_HEADER:
                // The header is given the whole closed list instead of a single dish.
                holder.bindResults(closedDishes);
                break;
            default:
                // The empty row is reset instead of being bound to a dish.
                holder.reset();
                break;
        }
    }
}
