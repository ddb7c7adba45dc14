/*
 * Connects a CardAddressSelection to its inflated layout. bind looks up each required view by id
 * and casts it into the matching field of the target. It also attaches click handlers that call
 * the target's login, use-my-location and insert-address methods. unbind clears the same seven
 * fields but leaves the listeners on the views.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.alakarte.movel.R;

public class CardAddressSelection$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardAddressSelection> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method in that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The login and my-location views each serve as both a field and a click source, so view holds
    // each one between the lookup and the listener setup.
    view = finder.findRequiredView(source, R.id.home_card_location_login, "field 'mCardLocationSelectLogin' and method 'onRequestToLoginUser'");
    target.mCardLocationSelectLogin = finder.castView(view, R.id.home_card_location_login, "field 'mCardLocationSelectLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRequestToLoginUser();
        }
      });
    target.mCardLocationSelectListContainer = finder.castView((View) finder.findRequiredView(source, R.id.home_card_location_list_container, "field 'mCardLocationSelectListContainer'"), R.id.home_card_location_list_container, "field 'mCardLocationSelectListContainer'");
    target.mCardLocationSelectList = finder.castView((View) finder.findRequiredView(source, R.id.home_card_location_list, "field 'mCardLocationSelectList'"), R.id.home_card_location_list, "field 'mCardLocationSelectList'");
    target.mCardLocationSelectListProgress = finder.castView((View) finder.findRequiredView(source, R.id.home_card_location_list_progress, "field 'mCardLocationSelectListProgress'"), R.id.home_card_location_list_progress, "field 'mCardLocationSelectListProgress'");
    target.mCardLocationSelectNoAddress = finder.castView((View) finder.findRequiredView(source, R.id.home_card_location_noaddress, "field 'mCardLocationSelectNoAddress'"), R.id.home_card_location_noaddress, "field 'mCardLocationSelectNoAddress'");
    target.mCardLocationSelectListMore = finder.castView((View) finder.findRequiredView(source, R.id.home_card_location_more, "field 'mCardLocationSelectListMore'"), R.id.home_card_location_more, "field 'mCardLocationSelectListMore'");
    view = finder.findRequiredView(source, R.id.home_card_location_use_my_location, "field 'mCardLocationMyLocation' and method 'onRequestToUseMyLocation'");
    target.mCardLocationMyLocation = finder.castView(view, R.id.home_card_location_use_my_location, "field 'mCardLocationMyLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRequestToUseMyLocation();
        }
      });
    // The insert-address view has no field on the target; it is looked up only to receive its
    // click handler.
    view = finder.findRequiredView(source, R.id.home_card_location_insert_address, "method 'onRequestToInsertAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRequestToInsertAddress();
        }
      });
  }

  /**
   * Only the fields are reset here; the click listeners set in bind are not removed and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.mCardLocationSelectLogin = null;
    target.mCardLocationSelectListContainer = null;
    target.mCardLocationSelectList = null;
    target.mCardLocationSelectListProgress = null;
    target.mCardLocationSelectNoAddress = null;
    target.mCardLocationSelectListMore = null;
    target.mCardLocationMyLocation = null;
  }
}
