/*
 * Binds the eleven views of the CardSearchingInitial card: the address and restaurant containers,
 * the satellite, the earth, six pins and the status text. Unbind clears all of them.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class CardSearchingInitial$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardSearchingInitial> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Views other than the text are assigned as plain View without a cast, matching their field
    // types.
    view = finder.findRequiredView(source, R.id.home_card_location_searching_address, "field 'mCardSearchingLocationContainer'");
    target.mCardSearchingLocationContainer = view;
    view = finder.findRequiredView(source, R.id.home_card_location_satelite, "field 'mCardSearchingLocationSatelite'");
    target.mCardSearchingLocationSatelite = view;
    view = finder.findRequiredView(source, R.id.home_card_location_earth, "field 'mCardSearchingLocationEarth'");
    target.mCardSearchingLocationEarth = view;
    view = finder.findRequiredView(source, R.id.home_card_location_searching_restaurants, "field 'mCardSearchingRestaurantsContainer'");
    target.mCardSearchingRestaurantsContainer = view;
    // Each pin id maps one-to-one to its numbered field, and a missing id fails the bind with that
    // field's name.
    view = finder.findRequiredView(source, R.id.home_card_location_pin1, "field 'mCardSearchingLocationPin1'");
    target.mCardSearchingLocationPin1 = view;
    view = finder.findRequiredView(source, R.id.home_card_location_pin2, "field 'mCardSearchingLocationPin2'");
    target.mCardSearchingLocationPin2 = view;
    view = finder.findRequiredView(source, R.id.home_card_location_pin3, "field 'mCardSearchingLocationPin3'");
    target.mCardSearchingLocationPin3 = view;
    view = finder.findRequiredView(source, R.id.home_card_location_pin4, "field 'mCardSearchingLocationPin4'");
    target.mCardSearchingLocationPin4 = view;
    view = finder.findRequiredView(source, R.id.home_card_location_pin5, "field 'mCardSearchingLocationPin5'");
    target.mCardSearchingLocationPin5 = view;
    view = finder.findRequiredView(source, R.id.home_card_location_pin6, "field 'mCardSearchingLocationPin6'");
    target.mCardSearchingLocationPin6 = view;
    // Only the status text is cast, since its field is a TextView.
    view = finder.findRequiredView(source, R.id.home_card_search_text, "field 'mCardSearchingText'");
    target.mCardSearchingText = finder.castView(view, R.id.home_card_search_text, "field 'mCardSearchingText'");
  }

  /**
   * Clears every reference set in bind, so the card keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCardSearchingLocationContainer = null;
    target.mCardSearchingLocationSatelite = null;
    target.mCardSearchingLocationEarth = null;
    target.mCardSearchingRestaurantsContainer = null;
    target.mCardSearchingLocationPin1 = null;
    target.mCardSearchingLocationPin2 = null;
    target.mCardSearchingLocationPin3 = null;
    target.mCardSearchingLocationPin4 = null;
    target.mCardSearchingLocationPin5 = null;
    target.mCardSearchingLocationPin6 = null;
    target.mCardSearchingText = null;
  }
}
