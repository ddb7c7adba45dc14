/*
 * Forwards a click on a dish search row to the listener held by the results adapter. It passes the
 * result and the adapter position captured when the row was bound.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import com.miretec.webservice.model.search.DishSearchResult;

class DishClickListener implements View.OnClickListener {

    final DishSearchViewHolder owner;
    final DishSearchResult result;
    final int adapterPosition;

    DishClickListener(DishSearchViewHolder owner, DishSearchResult result, int adapterPosition) {
        this.owner = owner;
        this.result = result;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.listener.onDishClick(result, adapterPosition);
    }
}
