/*
 * Binds the previous-orders card's row container and its show-more label to the fields of
 * CardPreviousOrders. Unbind nulls both fields, so the card keeps no view references afterward.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class CardPreviousOrders$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardPreviousOrders> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_previous_orders_list, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.card_previous_orders_list, "field 'mLinearLayout'");
    // The show-more view is cast to the TextView type of mShowMoreButton, and a missing id fails
    // the bind with the quoted field name.
    view = finder.findRequiredView(source, R.id.card_previous_orders_show_more_button, "field 'mShowMoreButton'");
    target.mShowMoreButton = finder.castView(view, R.id.card_previous_orders_show_more_button, "field 'mShowMoreButton'");
  }

  @Override public void unbind(T target) {
    target.mLinearLayout = null;
    target.mShowMoreButton = null;
  }
}
