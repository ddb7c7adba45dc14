/*
 * Binds the search text view of CardSearching to mCardSearchingText, and clears that reference on
 * unbind.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class CardSearching$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardSearching> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_card_search_text, "field 'mCardSearchingText'");
    // castView checks that the found view fits the TextView field before assigning it.
    target.mCardSearchingText = finder.castView(view, R.id.home_card_search_text, "field 'mCardSearchingText'");
  }

  @Override public void unbind(T target) {
    target.mCardSearchingText = null;
  }
}
