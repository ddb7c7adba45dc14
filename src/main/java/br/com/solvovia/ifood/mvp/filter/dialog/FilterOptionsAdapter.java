/*
 * Lays the filter categories out as sticky-header sections: each category is one section with a
 * header drawn by CategoryHeaderHolder and exactly one item drawn by OptionsListHolder, which
 * lists that category's options. Section indexes are positions in the adapter's own FilterOptions,
 * which updateOptions refills. Clicks from the rows reach the outside through the listener field.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.solvovia.ifood.mvp.sticky.StickyHeaderAdapter;
import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

import com.alakarte.movel.R;

class FilterOptionsAdapter extends StickyHeaderAdapter {

    final OptionClickListener listener;

    // The filter state.
    private final FilterOptions options = FilterOptions.newInstance();

    FilterOptionsAdapter(OptionClickListener listener) {
        this.listener = listener;
    }

    // Public API
    ///////////////////////////////////////////////////////////////

    /**
     * Show the options on the given {@link FilterOptions} object.
     *
     * @param options the options filter to display.
     */
    public void updateOptions(FilterOptions options) {
        this.options.clear();
        // Clearing first keeps the previous categories from staying as extra sections;
        // notifyDataSetChanged then redraws every section from the new list.
        this.options.addCategories(options.categories());
        this.notifyDataSetChanged();
    }

    // Implementation
    ///////////////////////////////////////////////////////////////

    // Override section
    @Override
    protected int getSectionCount() {
        // For example, three categories give three sections, so three headers and three option
        // items.
        return options.categories().size();
    }

    @Override
    protected int getItemCountInSection(int sectionIndex) {
        return 1;
    }

    @Override
    protected int getHeaderViewTypeCount() {
        return getSectionCount();
    }

    @Override
    protected int getItemViewTypeAt(int sectionIndex, int offset) {
        // Each section's item gets its own view type equal to its index, so section 2's item is
        // type 2; createItemHolder builds the same holder for every type.
        return sectionIndex;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int sectionIndex) {
        // The cast holds because createHeaderHolder and createItemHolder only return
        // CategoryViewHolder subclasses.
        bindHeader((CategoryViewHolder) holder, sectionIndex);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int sectionIndex, int offset) {
        bindHeaderAt((CategoryViewHolder) holder, sectionIndex, offset);
    }

    // Implementation helpers
    protected CategoryViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restaurants_filter_options_dialog_list_header, parent, false);
        return new CategoryHeaderHolder(this, view);
    }

    protected CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restaurants_filter_options_dialog_list_item, parent, false);
        return new OptionsListHolder(this, view);
    }

    /**
     * Header and item both bind the whole category at sectionIndex; the holder subclass decides
     * whether to draw the name and icon or the option list.
     */
    protected void bindHeader(CategoryViewHolder holder, int sectionIndex) {
        holder.bind(options.categories().get(sectionIndex));
    }

    protected void bindHeaderAt(CategoryViewHolder holder, int sectionIndex, int offset) {
        holder.bind(options.categories().get(sectionIndex));
    }
}
