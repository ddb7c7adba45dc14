/*
 * Immutable pairing of a promoted item with the position at which it was shown, used for promotion
 * impressions, clicks and views.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import com.miretec.webservice.model.menu.PromoItem;

public class PromoItemEvent {
    private final PromoItem promoItem;
    private final int position;

    public PromoItemEvent(PromoItem promoItem, int position) {
        this.promoItem = promoItem;
        this.position = position;
    }

    public PromoItem getPromoItem() { return promoItem; }
    public int getPosition() {return position;}
}
