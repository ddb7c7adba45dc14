/*
 * Base row holder for the filter list; it keeps the owning adapter so click listeners in
 * subclasses can reach its OptionClickListener.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    final FilterOptionsAdapter adapter;

    CategoryViewHolder(FilterOptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * No-op default, overridden by the header and option subclasses to draw a category.
     */
    public void bind(FilterCategory category) {
    }

}
