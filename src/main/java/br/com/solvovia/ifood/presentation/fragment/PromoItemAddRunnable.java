/*
 * Wraps adding one promo item to PromoListFragment's adapter in a Runnable, so the add can be
 * queued and run later.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.menu.PromoItem;

class PromoItemAddRunnable implements Runnable {

    final PromoListFragment fragment;
    final PromoItem item;

    PromoItemAddRunnable(PromoListFragment fragment, PromoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        fragment.adapter.add(item);
    }
}
