/*
 * Binds the five view fields of a CardSuggestion to views found by id in its inflated layout, and
 * clears them again on unbind. Plain View fields take the found view directly. The TextView and
 * LinearLayout fields go through castView first.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.alakarte.movel.R;

public class CardSuggestion$$ViewBinder<T extends CardSuggestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name
    // describes the failure. So every id used here must exist in the card's layout.
    view = finder.findRequiredView(source, R.id.restaurant_container, "field 'mRestaurantInfo'");
    target.mRestaurantInfo = view;
    view = finder.findRequiredView(source, R.id.card_suggestion_message, "field 'mSuggestionMessage'");
    target.mSuggestionMessage = finder.castView(view, R.id.card_suggestion_message, "field 'mSuggestionMessage'");
    view = finder.findRequiredView(source, R.id.card_suggestion_available_container, "field 'mAvailableContainer'");
    target.mAvailableContainer = finder.castView(view, R.id.card_suggestion_available_container, "field 'mAvailableContainer'");
    view = finder.findRequiredView(source, R.id.card_suggestion_not_available_container, "field 'mNotAvailableContainer'");
    target.mNotAvailableContainer = finder.castView(view, R.id.card_suggestion_not_available_container, "field 'mNotAvailableContainer'");
    view = finder.findRequiredView(source, R.id.user_area_card_suggestion_button, "field 'mSuggestionButton'");
    target.mSuggestionButton = view;
  }

  /**
   * Nulls each field set in bind, so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.mRestaurantInfo = null;
    target.mSuggestionMessage = null;
    target.mAvailableContainer = null;
    target.mNotAvailableContainer = null;
    target.mSuggestionButton = null;
  }
}
