/*
 * Screen-facing tracking contract: callers pass domain objects and locales, and implementations
 * resolve the currency codes and category names themselves before reporting.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;
import java.util.Locale;

public interface AnalyticsTracker {
    void trackImpressions(String action, List<RestaurantItem> restaurantItems, Locale locale);
    void trackProductClick(String action, RestaurantItem restaurantItem, Locale locale);
    /**
     * Methods without a Locale take the currency from the restaurant, or from the order's
     * restaurant, instead.
     */
    void trackRestaurantDetail(Restaurant restaurant);
    void trackRestaurantMenu(Restaurant restaurant, List<CategoryMenu> menu);
    void trackAddToCart(ProductSelection addedProduct, Locale locale);
    void trackPromotionImpressions(List<PromoItemEvent> promotions, Locale locale);
    void trackPromotionClick(PromoItemEvent promotion, Locale locale);
    void trackPromotionView(PromoItemEvent promotion, Locale locale);
    /**
     * The first order supplies what is reported; the second supplies the restaurant whose menu and
     * locale are used.
     */
    void trackPaymentConfirmation(Order finalOrder, Order confirmedOrder);
    void trackCartView(Order order);
    void trackCheckoutView(Order order);
    void trackDeliveryOption(String option);
    void trackPaymentView(Order order);
    void trackPaymentOption(String option);
    void trackConfirmationView(Order order);
    void trackConfirmationOption(String option);
}
