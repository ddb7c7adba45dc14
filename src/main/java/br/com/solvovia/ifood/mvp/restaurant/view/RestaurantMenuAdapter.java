/*
 * Presents a restaurant menu as sections, one per category, in one of two states. Expanded: each
 * section is an empty header followed by its items, and a StickyHeaderDecoration tied to the
 * container shows the current category. Collapsed: each section is only a category row with no
 * items, and the decoration is detached. The section callbacks serve the StickyHeaderAdapter base
 * class, and the HeaderProvider methods serve the decoration.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import br.com.solvovia.ifood.mvp.sticky.HeaderProvider;
import br.com.solvovia.ifood.mvp.sticky.StickyHeaderAdapter;
import br.com.solvovia.ifood.mvp.sticky.StickyHeaderDecoration;

public class RestaurantMenuAdapter extends StickyHeaderAdapter<BaseMenuItemHolder>
        implements HeaderProvider<StickyHeaderViewHolder> {

    final Locale locale;
    final MenuItemListener controller;
    /**
     * Holds the current mode. setState compares against it, so the decoration is added or removed
     * only on a real change.
     */
    private ExpandState state;
    private final RecyclerView recyclerView;
    private final FrameLayout container;
    private final StickyHeaderDecoration decoration;
    private final List<CategoryMenu> categories;

    public RestaurantMenuAdapter(MenuItemListener controller, FrameLayout container, RecyclerView recyclerView, Locale locale) {
        this.controller = controller;
        this.container = container;
        decoration = new StickyHeaderDecoration(this, container);
        this.recyclerView = recyclerView;
        categories = new ArrayList<>();
        // Starts expanded to match the decoration added and the container shown below. If the two
        // disagreed, setState(EXPANDED) would do nothing and leave the decoration off.
        state = ExpandState.EXPANDED;
        this.recyclerView.addItemDecoration(decoration);
        this.container.setVisibility(View.VISIBLE);
        this.locale = locale;
    }

    public void setCategories(List<CategoryMenu> categories) {
        container.removeAllViews();
        // The caller's elements are copied into the adapter's own list, so later changes to the
        // caller's list have no effect until setCategories runs again.
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void setState(ExpandState state) {
        if (this.state != state) {
            this.state = state;
            if (state == ExpandState.EXPANDED) {
                recyclerView.addItemDecoration(decoration);
                container.setVisibility(View.VISIBLE);
            } else {
                recyclerView.removeItemDecoration(decoration);
                container.setVisibility(View.GONE);
            }
            // A full rebind is needed because every section's item count and header type change
            // with the state.
            notifyDataSetChanged();
        }
    }

    public void hideList() {
        // INVISIBLE keeps the layout space of both views while they are hidden.
        recyclerView.setVisibility(View.INVISIBLE);
        container.setVisibility(View.INVISIBLE);
    }

    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getSectionCount() {
        return categories.size();
    }

    @Override
    protected int getItemCountInSection(int section) {
        // Collapsed sections report zero items, so only their header rows remain.
        if (state == ExpandState.EXPANDED) {
            return categories.get(section).getItens().size();
        } else {
            return 0;
        }
    }

    // 0: empty header of the expanded list, 1: collapsed category row
    @Override
    protected int getSectionHeaderViewType(int section) {
        if (state == ExpandState.EXPANDED) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected BaseMenuItemHolder createHeaderViewHolder(ViewGroup parent, int headerViewType) {
        switch (headerViewType) {
            case 0:
                return new EmptyHeaderViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_details_menu_expanded_list_header_empty, parent, false));
            case 1:
                return new CollapsedMenuViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_details_menu_collapsed_list_item, parent, false));
            default:
                // Only the two types returned by getSectionHeaderViewType are handled; any other
                // value throws.
                throw new IllegalArgumentException("Invalid headerViewType: " + headerViewType);
        }
    }

    @Override
    protected RestaurantMenuItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RestaurantMenuItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_details_menu_expanded_list_item, parent, false));
    }

    @Override
    protected void bindHeader(BaseMenuItemHolder viewHolder, int sectionIndex) {
        // Flags the first and last category so the collapsed row can choose its padding and
        // divider. With 4 categories, index 0 is first and index 3 is last.
        viewHolder.bindCategory(categories.get(sectionIndex), sectionIndex == 0, sectionIndex == getSectionCount() - 1);
    }

    @Override
    protected void bindItem(BaseMenuItemHolder viewHolder, int sectionIndex, int itemIndex) {
        CategoryMenu category = categories.get(sectionIndex);
        ItemMenu item = category.getItens().get(itemIndex);
        // An item index of 0 marks the first item of its section. The last argument is what
        // getPositionForSection returns for this section and item.
        viewHolder.bind(category, item, itemIndex == 0, getPositionForSection(sectionIndex, itemIndex));
    }

    // Sticky Header Support
    @Override
    public long getHeaderId(int position) {
        int section = getSectionForPosition(position);
        // Every row of a section returns the same id, taken from that category's hashCode.
        return categories.get(section).hashCode();
    }

    @Override
    public StickyHeaderViewHolder createStickyHeaderHolder(ViewGroup parent) {
        return new StickyHeaderViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_details_menu_expanded_list_sticky_header, parent, false));
    }

    @Override
    public void bindStickyHeader(StickyHeaderViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        // Binds the category of the section that contains the given position.
        holder.bind(categories.get(section));
    }
}
