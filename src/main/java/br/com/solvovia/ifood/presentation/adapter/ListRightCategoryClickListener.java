/*
 * Click listener for the right cell of a ListView grid row: it holds the adapter and the category
 * fixed when the row was bound, and each tap calls openCategory with it.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.menu.CategoryMenu;

class ListRightCategoryClickListener implements View.OnClickListener {
        final CategoryMenuAdapter adapter;
        final CategoryMenu category;
        ListRightCategoryClickListener(CategoryMenuAdapter adapter, CategoryMenu category) {
            this.adapter = adapter;
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            this.adapter.openCategory(this.category);
        }
	}
