/*
 * Opens the host activity's Now showcase, anchored on the first restaurant's logo view, only when
 * open restaurants exist and isFirstTimeNow reports true; the host must be a MainActivity or the
 * cast fails.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.MainActivity;

class NowShowcaseRunnable implements Runnable {
    final RestaurantListClickListener parent;

    NowShowcaseRunnable(RestaurantListClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.fragment.openRestaurants.isEmpty() && this.parent.fragment.isFirstTimeNow()) {
            ((MainActivity)this.parent.fragment.getActivity()).openNowShowcase(this.parent.fragment.getFirstRestaurantLogoView());
        }
    }
}
