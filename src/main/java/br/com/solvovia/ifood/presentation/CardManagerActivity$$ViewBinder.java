/*
 * Fills CardManagerActivity's two @Bind fields from the layout and clears them on unbind. Each id
 * is looked up with findRequiredView, which fails with the given field description if the view is
 * missing, and the view is then cast to the field's type.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class CardManagerActivity$$ViewBinder<T extends CardManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_list, "field 'mCardListView'");
    target.mCardListView = finder.castView(view, R.id.card_list, "field 'mCardListView'");
    view = finder.findRequiredView(source, R.id.card_list_progress, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.card_list_progress, "field 'mLoading'");
  }

  @Override public void unbind(final T target) {
    target.mCardListView = null;
    target.mLoading = null;
  }
}
