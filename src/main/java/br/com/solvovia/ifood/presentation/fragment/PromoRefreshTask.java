/*
 * Runnable that switches the main activity back to its content and reloads the promotion list. The
 * host must be MainActivity, or the cast fails.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.MainActivity;

class PromoRefreshTask implements Runnable {
    final PromoListFragment fragment;

    PromoRefreshTask(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((MainActivity) this.fragment.getActivity()).showContent();
        this.fragment.reloadPromos();
    }
}
