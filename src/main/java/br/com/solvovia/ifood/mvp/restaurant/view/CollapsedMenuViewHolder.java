/*
 * Binds one category as a collapsed menu row. Padding and the divider depend on the row's place in
 * the list, and the row shows the category name and its item count. A CategoryClickListener
 * reaches the adapter's controller through the adapter field.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;

class CollapsedMenuViewHolder extends BaseMenuItemHolder {

    final RestaurantMenuAdapter adapter;
    private final FrameLayout root;
    private final View container;
    private final View divider;
    private final TextView title;
    private final TextView count;

    public CollapsedMenuViewHolder(RestaurantMenuAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        root = (FrameLayout) view.findViewById(R.id.restaurant_details_collapsed_menu_list_item_root);
        container = view.findViewById(R.id.restaurant_details_collapsed_menu_list_item_container);
        divider = view.findViewById(R.id.restaurant_details_collapsed_menu_list_item_divider);
        title = (TextView) view.findViewById(R.id.restaurant_details_collapsed_menu_list_item_title);
        count = (TextView) view.findViewById(R.id.restaurant_details_collapsed_menu_list_item_count);
    }

    @Override
    public void bindCategory(CategoryMenu category, boolean isFirst, boolean isLast) {
        // Nothing here changes the left padding, so each bind reads the same base value, even on a
        // recycled row whose top or bottom padding was cleared.
        int defaultPadding = root.getPaddingLeft();
        // The first row keeps its top padding, the last keeps its bottom padding, and middle rows
        // keep neither. A list of one category takes the first branch, so that row's bottom
        // padding is 0.
        if (isFirst) {
            root.setPadding(defaultPadding, defaultPadding, defaultPadding, 0);
        } else if (isLast) {
            root.setPadding(defaultPadding, 0, defaultPadding, defaultPadding);
        } else {
            root.setPadding(defaultPadding, 0, defaultPadding, 0);
        }

        // Each bind creates a new listener, so a recycled row reports its current category.
        container.setOnClickListener(new CategoryClickListener(this, category));

        if (isFirst) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        title.setText(category.getName());
        count.setText(String.valueOf(category.getItens().size()));
    }
}
