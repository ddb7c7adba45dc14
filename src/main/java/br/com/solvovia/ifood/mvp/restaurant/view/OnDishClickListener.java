/*
 * Callback for a tapped dish search result and its adapter position.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.search.DishSearchResult;

interface OnDishClickListener {
    void onDishClick(DishSearchResult result, int adapterPosition);
}
