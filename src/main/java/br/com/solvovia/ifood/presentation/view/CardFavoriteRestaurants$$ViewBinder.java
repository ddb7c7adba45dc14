/*
 * Binds the favorites card's list container to its mLinearLayout field, and clears that field on
 * unbind so CardFavoriteRestaurants no longer holds the view.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class CardFavoriteRestaurants$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardFavoriteRestaurants> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the inflated layout lacks
    // card_favorite_restaurants_list, and the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.card_favorite_restaurants_list, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.card_favorite_restaurants_list, "field 'mLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.mLinearLayout = null;
  }
}
