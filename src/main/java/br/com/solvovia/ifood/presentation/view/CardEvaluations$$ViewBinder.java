/*
 * Binds a CardEvaluations to its layout. Five required views are looked up by id and cast into the
 * order description, number, restaurant name, logo and time-ago fields. The evaluate and show-more
 * buttons get click handlers calling onEvaluateOrder and onShowMoreEvaluations. unbind resets only
 * the five fields.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.alakarte.movel.R;

public class CardEvaluations$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardEvaluations> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mOrderDescription = finder.castView((View) finder.findRequiredView(source, R.id.card_evaluations_order_description, "field 'mOrderDescription'"), R.id.card_evaluations_order_description, "field 'mOrderDescription'");
    target.mOrderNumber = finder.castView((View) finder.findRequiredView(source, R.id.card_evaluations_order_number, "field 'mOrderNumber'"), R.id.card_evaluations_order_number, "field 'mOrderNumber'");
    target.mRestaurantName = finder.castView((View) finder.findRequiredView(source, R.id.card_evaluations_restaurant_name, "field 'mRestaurantName'"), R.id.card_evaluations_restaurant_name, "field 'mRestaurantName'");
    target.mRestaurantLogo = finder.castView((View) finder.findRequiredView(source, R.id.card_evaluations_restaurant_logo, "field 'mRestaurantLogo'"), R.id.card_evaluations_restaurant_logo, "field 'mRestaurantLogo'");
    target.mTimeAgo = finder.castView((View) finder.findRequiredView(source, R.id.card_evaluations_time_ago, "field 'mTimeAgo'"), R.id.card_evaluations_time_ago, "field 'mTimeAgo'");
    // Both buttons are looked up only for their handlers, so one local view serves each in turn; a
    // missing id makes findRequiredView fail.
    View view = finder.findRequiredView(source, R.id.card_evaluations_evaluate_button, "method 'onEvaluateOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onEvaluateOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.card_evaluations_show_more_button, "method 'onShowMoreEvaluations'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onShowMoreEvaluations();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mOrderDescription = null;
    target.mOrderNumber = null;
    target.mRestaurantName = null;
    target.mRestaurantLogo = null;
    target.mTimeAgo = null;
  }
}
