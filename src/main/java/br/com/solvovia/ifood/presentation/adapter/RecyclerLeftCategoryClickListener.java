/*
 * Left grid cell click listener for the RecyclerView adapter: it keeps the adapter and the
 * category bound at creation and opens that category on each tap.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.menu.CategoryMenu;

class RecyclerLeftCategoryClickListener implements View.OnClickListener {
        final MainMenuRecyclerAdapter adapter;
        final CategoryMenu category;
        RecyclerLeftCategoryClickListener(MainMenuRecyclerAdapter adapter, CategoryMenu category) {
            this.adapter = adapter;
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            this.adapter.openCategory(this.category);
        }
	}
