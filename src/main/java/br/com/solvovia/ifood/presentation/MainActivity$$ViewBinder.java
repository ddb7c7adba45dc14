/*
 * Connects MainActivity's ten annotated view fields to the views in its layout, and later clears
 * them. bind looks each id up through the Finder against the given source, casts the found view to
 * the field's declared type and assigns it to the target. unbind sets the same ten fields back to
 * null. MainActivity relies on bind having run before any of its setup code touches these fields.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class MainActivity$$ViewBinder<T extends br.com.solvovia.ifood.presentation.MainActivity> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id has no view, and castView fails
   * if the view is not the field's type. In both cases the quoted field description goes into the
   * error message. Fields are bound in the order written, so a failure leaves every later field
   * unassigned. The single local view is reused for each lookup.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_address_selection_scroll, "field 'mCardAddressSelectionScroll'");
    target.mCardAddressSelectionScroll = finder.castView(view, R.id.card_address_selection_scroll, "field 'mCardAddressSelectionScroll'");
    view = finder.findRequiredView(source, R.id.card_address_selection, "field 'mCardAddressSelection'");
    target.mCardAddressSelection = finder.castView(view, R.id.card_address_selection, "field 'mCardAddressSelection'");
    view = finder.findRequiredView(source, R.id.card_searching, "field 'mCardSearching'");
    target.mCardSearching = finder.castView(view, R.id.card_searching, "field 'mCardSearching'");
    view = finder.findRequiredView(source, R.id.card_searching_initial, "field 'mCardSearchingInitial'");
    target.mCardSearchingInitial = finder.castView(view, R.id.card_searching_initial, "field 'mCardSearchingInitial'");
    view = finder.findRequiredView(source, R.id.toolbar_address_header, "field 'mToolbarAddressHeader'");
    target.mToolbarAddressHeader = finder.castView(view, R.id.toolbar_address_header, "field 'mToolbarAddressHeader'");
    view = finder.findRequiredView(source, R.id.main_app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.main_app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.main_showcase_container, "field 'mShowcaseContainer'");
    target.mShowcaseContainer = finder.castView(view, R.id.main_showcase_container, "field 'mShowcaseContainer'");
    view = finder.findRequiredView(source, R.id.main_showcase_info_text, "field 'mShowcaseInfo'");
    target.mShowcaseInfo = finder.castView(view, R.id.main_showcase_info_text, "field 'mShowcaseInfo'");
    view = finder.findRequiredView(source, R.id.main_showcase_now_button, "field 'mShowcaseNowButton'");
    target.mShowcaseNowButton = finder.castView(view, R.id.main_showcase_now_button, "field 'mShowcaseNowButton'");
    view = finder.findRequiredView(source, R.id.main_showcase_regular_button, "field 'mShowcaseRegularButton'");
    target.mShowcaseRegularButton = finder.castView(view, R.id.main_showcase_regular_button, "field 'mShowcaseRegularButton'");
  }

  /**
   * Nulls exactly the ten fields that bind assigned, so the target no longer holds references to
   * the views. No other field of the target is touched. Using a field after this call gives null.
   */
  @Override public void unbind(T target) {
    target.mCardAddressSelectionScroll = null;
    target.mCardAddressSelection = null;
    target.mCardSearching = null;
    target.mCardSearchingInitial = null;
    target.mToolbarAddressHeader = null;
    target.mAppBarLayout = null;
    target.mShowcaseContainer = null;
    target.mShowcaseInfo = null;
    target.mShowcaseNowButton = null;
    target.mShowcaseRegularButton = null;
  }
}
