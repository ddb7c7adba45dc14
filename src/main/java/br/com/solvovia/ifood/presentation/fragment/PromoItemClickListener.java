/*
 * Handles a tap on a promotion row. It reads the row position from the view's tag, reports the
 * click and its discount percentage to TrackingManager, sends click and view events to the
 * fragment's analytics tracker, and opens the restaurant.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.PromoItemEvent;

import com.miretec.webservice.model.menu.PromoItem;

import java.math.BigDecimal;

class PromoItemClickListener implements View.OnClickListener {
    final PromoListFragment fragment;

    PromoItemClickListener(PromoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; any other tag makes this cast throw ClassCastException.
        int position = ((Integer) view.getTag()).intValue();
        PromoItem item = this.fragment.adapter.getItem(position);
        BigDecimal unitPrice = item.getItemMenu().getUnitPrice();
        BigDecimal unitOriginalPrice = item.getItemMenu().getUnitOriginalPrice();
        double discount;
        if(unitPrice != null && unitOriginalPrice != null) {
            // Discount is how far price divided by original price lies from 100%. For example,
            // 30.00 over 40.00 gives |75 − 100| = 25, rounded to 25. An original price of zero
            // makes the ratio infinite, and Math.round then yields Long.MAX_VALUE.
            discount = Math.abs(unitPrice.doubleValue() / unitOriginalPrice.doubleValue() * 100.0D - 100.0D);
            TrackingManager.trackPromotionClick(String.valueOf(position), Math.round(discount), item.getRestaurant());
        } else {
            // If either price is missing, the reported discount is 0.
            TrackingManager.trackPromotionClick(String.valueOf(position), 0L, item.getRestaurant());
        }

        this.fragment.analyticsTracker.trackPromotionClick(new PromoItemEvent(item, position), item.getRestaurant().getLocale());
        this.fragment.analyticsTracker.trackPromotionView(new PromoItemEvent(item, position), item.getRestaurant().getLocale());
        this.fragment.openRestaurantDetails(item);
    }
}
