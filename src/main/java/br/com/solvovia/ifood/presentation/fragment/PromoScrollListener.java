/*
 * Loads the next promo page as the user scrolls. Once maxPromos is known, each scroll event
 * computes a trigger index from the current page. It requests the following page only when that
 * index is on screen, the list holds no more than trigger + 1 promos, no load is running, and the
 * maximum has not been reached.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.widget.AbsListView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;

class PromoScrollListener implements AbsListView.OnScrollListener {
    final PromoListFragment fragment;

    PromoScrollListener(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.fragment.maxPromos != null) {
            int trigger;
            if (this.fragment.page.intValue() != 1) {
                // trigger = 1 + (page − 1) × 2, so page 1 gives 1, page 2 gives 3 and page 3 gives
                // 5.
                trigger = 1 + (this.fragment.page.intValue() - 1) * 2;
            } else {
                trigger = 1;
            }

            if (this.fragment.loading) {
                return;
            }
            if (trigger < firstVisibleItem || trigger > firstVisibleItem + visibleItemCount) {
                return;
            }
            // Stops while more than one promo lies past the trigger index. For example, with
            // trigger 3 loading continues only if promos.size() is 4 or less.
            if (trigger + 1 < this.fragment.promos.size()) {
                return;
            }
            ++trigger;
            if (trigger > this.fragment.maxPromos.intValue()) {
                return;
            }
            if (this.fragment.promos.size() >= this.fragment.maxPromos.intValue()) {
                return;
            }
            this.fragment.page = this.fragment.page.intValue() + 1;
            this.fragment.requestPromos(false);
            // A stored address with a location and zip code is required; a null anywhere in this
            // chain throws.
            TrackingManager.trackRestaurantSearchScroll(OrderStore.getInstance().getAddress().getLocation().getZipCode().toString());
        }

    }
}
