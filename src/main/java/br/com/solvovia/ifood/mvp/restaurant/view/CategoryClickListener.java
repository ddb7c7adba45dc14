/*
 * Turns a click on a collapsed category row into a call to onCategoryClicked on the controller of
 * the row's adapter. The category passed is the one captured when the row was bound.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import com.miretec.webservice.model.menu.CategoryMenu;

class CategoryClickListener implements View.OnClickListener {

    final CollapsedMenuViewHolder holder;
    final CategoryMenu menu;

    CategoryClickListener(CollapsedMenuViewHolder holder, CategoryMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.controller.onCategoryClicked(menu);
    }
}
