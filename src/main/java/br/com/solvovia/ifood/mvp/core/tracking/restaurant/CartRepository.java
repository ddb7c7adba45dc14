/*
 * Contract for reporting restaurant browsing, promotions, checkout and purchases as ecommerce
 * analytics, with the caller supplying the category and an already resolved currency code for each
 * hit.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

/**
 * Every method except trackCheckoutOption takes the hit category as its first parameter, whatever
 * that parameter is named.
 */
public interface CartRepository {
    /**
     * Track when restaurants list is presented
     *
     * @param restaurantItems List<RestaurantItem> restaurants list
     * @param currencyCode String currency
     */
    void trackImpressions(String action, List<RestaurantItem> restaurantItems, String currencyCode);

    /**
     * Track product click
     *
     * @param currencyCode String currency code
     */
    void trackProductClick(String action, RestaurantItem restaurantItem, String currencyCode);

    /**
     * Track when the restaurant detail page is presented
     * @param currencyCode String Currency code
     * @param restaurant Restaurant restaurant object
     */
    void trackRestaurantDetail(String action, Restaurant restaurant, String currencyCode);

    /**
     * Track when the restaurant menu page is presented
     *
     * @param restaurant Restaurant restaurant object
     */
    void trackRestaurantMenu(String localStack, Restaurant restaurant, List<CategoryMenu> menu, String currencyCode);

    /**
     * Track when product is added to cart
     *
     * @param addedProduct ProductSelection added product
     */
    void trackAddToCart(String action, ProductSelection addedProduct, String currencyCode);

    /**
     * Track when promotions are showed
     *
     * @param promotions List<PromoItemEvent> List
     */
    void trackPromotionImpressions(String action, List<PromoItemEvent> promotions, String currencyCode);

    /**
     * Track when an internal promo is clicked
     *
     * @param promotion PromoItemEvent promotion clicked
     */
    void trackPromotionClick(String action, PromoItemEvent promotion, String currencyCode);


    /**
     * Track when an internal promo is shown
     *
     * @param promotion PromoItemEvent promotion
     */
    void trackPromotionView(String action, PromoItemEvent promotion, String currencyCode);

    /**
     * Track final payment confirmation
     *
     * @param order Order selected order
     * @param catalog List<CategoryMenu> where the order came from
     */
    void trackPurchase(String action, Order order, List<CategoryMenu> catalog, String currencyCode);


    /**
     * Reports the products of the order's first restaurant order at the given step;
     * CartRepositoryFactory sends nothing when that restaurant's menu is null.
     */
    void trackCheckoutStep(String action, final int step, Order order, String currencyCode);

    /**
     * Records the option chosen at a checkout step; unlike every other method, it takes no
     * category or currency.
     */
    void trackCheckoutOption(int step, String option);
}
