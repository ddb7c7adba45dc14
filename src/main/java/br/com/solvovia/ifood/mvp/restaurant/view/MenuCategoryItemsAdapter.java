/*
 * Lists the items of a single category, one MenuItemViewHolder per item. The RecyclerView
 * callbacks delegate to the create and bind helpers, and each holder reaches the listener and
 * locale through this adapter's fields.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import java.util.Locale;

public class MenuCategoryItemsAdapter extends RecyclerView.Adapter {

    final Locale locale;
    final ItemClickListener listener;
    private CategoryMenu category;

    public MenuCategoryItemsAdapter(ItemClickListener listener, Locale locale) {
        this.listener = listener;
        this.locale = locale;
    }

    /**
     * Replaces the shown category and rebinds the whole list. It must run before the list is laid
     * out, because getItemCount reads the category and fails while it is null.
     */
    public void setCategory(CategoryMenu category) {
        this.category = category;
        notifyDataSetChanged();
    }

    public MenuItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_menu_category_items_list_item, parent, false));
    }

    public void bindItemViewHolder(MenuItemViewHolder holder, int position) {
        // The position indexes the category's item list directly, so position 2 is the third item.
        ItemMenu itemMenu = category.getItens().get(position);
        holder.bind(itemMenu);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MenuItemViewHolder.
        bindItemViewHolder((MenuItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return category.getItens().size();
    }
}
