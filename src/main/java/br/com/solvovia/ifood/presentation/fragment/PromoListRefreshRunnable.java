/*
 * Shows the host activity's main content and then reloads the promos, in that order. The cast
 * requires the fragment to be hosted by MainActivity.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.MainActivity;

class PromoListRefreshRunnable implements Runnable {

    final PromoListFragment fragment;

    PromoListRefreshRunnable(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((MainActivity) fragment.getActivity()).showContent();
        fragment.reloadPromos();
    }
}
