/*
 * Turns screen-level tracking calls into CartRepository calls, choosing the category name and
 * deriving an upper-case ISO currency code from either a passed locale or the restaurant's locale.
 * Checkout is modelled as numbered steps: cart view 1, checkout view 2, payment view 3 and
 * confirmation view 4. The delivery, payment and confirmation options are recorded against steps
 * 2, 3 and 4. The CartRepository comes from RepositoryModuleHolder in create and is the only state
 * held.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;

import com.diagnostics.logging.DebugLog;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CartRepositoryProvider implements AnalyticsTracker {
    private final CartRepository tracker;

    public static CartRepositoryProvider create() {
        return new CartRepositoryProvider(
            RepositoryModuleHolder.provideCatalogRepository()
        );
    }

    private CartRepositoryProvider(CartRepository tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackImpressions(String category, List<RestaurantItem> impressions, Locale locale) {
        // Currency.getInstance needs a locale with a country and throws IllegalArgumentException
        // otherwise; a Brazilian Portuguese locale gives "BRL".
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        // The list is copied before being passed on, so later changes by the caller do not reach
        // the tracker; a null list fails here with NullPointerException.
        tracker.trackImpressions(category, new ArrayList<>(impressions), currencyCode);
    }

    @Override
    public void trackProductClick(String category, RestaurantItem clickedProduct, Locale locale) {
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        tracker.trackProductClick(category, clickedProduct, currencyCode);
    }

    @Override
    public void trackRestaurantDetail(Restaurant restaurant) {
        // Detail and menu views take the currency from the restaurant's locale and always use the
        // category "ListaCategorias".
        final String currencyCode = Currency.getInstance(restaurant.getLocale()).getCurrencyCode().toUpperCase();
        tracker.trackRestaurantDetail("ListaCategorias", restaurant, currencyCode);

    }

    @Override
    public void trackRestaurantMenu(Restaurant restaurant, List<CategoryMenu> menu) {
        final String currencyCode = Currency.getInstance(restaurant.getLocale()).getCurrencyCode().toUpperCase();
        tracker.trackRestaurantMenu("ListaCategorias", restaurant, new ArrayList<>(menu), currencyCode);
    }

    @Override
    public void trackAddToCart(ProductSelection addedProduct, Locale locale) {
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        // Add-to-cart uses the fixed category "AdicionarProduto", and the promotion calls below
        // use "Promocoes".
        tracker.trackAddToCart("AdicionarProduto", addedProduct, currencyCode);
    }

    @Override
    public void trackPromotionImpressions(List<PromoItemEvent> promoItems, Locale locale) {
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        tracker.trackPromotionImpressions("Promocoes", new ArrayList<>(promoItems), currencyCode);
    }

    @Override
    public void trackPromotionClick(PromoItemEvent clickedPromo, Locale locale) {
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        tracker.trackPromotionClick("Promocoes", clickedPromo, currencyCode);
    }

    @Override
    public void trackPromotionView(PromoItemEvent viewedPromo, Locale locale) {
        final String currencyCode = Currency.getInstance(locale).getCurrencyCode().toUpperCase();
        tracker.trackPromotionView("Promocoes", viewedPromo, currencyCode);
    }

    @Override
    public void trackCartView(Order order) {
        // Cart and checkout views share the category "Carrinho" and differ only by step number.
        trackCheckoutStepCart(order, "Carrinho", 1);
    }

    @Override
    public void trackCheckoutView(Order order) {
        trackCheckoutStepCart(order, "Carrinho", 2);
    }

    @Override
    public void trackDeliveryOption(String option) {
        sendCheckoutOption(2, option);
    }

    @Override
    public void trackPaymentView(Order order) {
        trackCheckoutStepCart(order, "Carrinho", 3);
    }

    @Override
    public void trackPaymentOption(String option) {
        sendCheckoutOption(3, option);
    }

    @Override
    public void trackConfirmationView(Order order) {
        // Confirmation uses its own category, the same one trackPaymentConfirmation sends
        // purchases under.
        trackCheckoutStepCart(order, "ConfirmacaoPagamento", 4);
    }

    @Override
    public void trackConfirmationOption(String option) {
        sendCheckoutOption(4, option);
    }

    @Override
    public void trackPaymentConfirmation(Order finalOrder, Order confirmedOrder) {
        // Currency and catalog come from the confirmed order's first restaurant, while the items,
        // revenue and number reported come from finalOrder, whose items are looked up in that
        // catalog.
        RestaurantOrder restaurantOrder = confirmedOrder.getRestaurantOrder().get(0);
        Restaurant restaurant = restaurantOrder.getRestaurant();
        List<CategoryMenu> catalog = restaurant.getMenu();
        final String currencyCode = Currency.getInstance(restaurant.getLocale()).getCurrencyCode().toUpperCase();

        tracker.trackPurchase("ConfirmacaoPagamento", finalOrder, catalog, currencyCode);
    }

    private void trackCheckoutStepCart(Order order, String category, final int step) {
        // A null order is logged and nothing is sent; a non-null order must have at least one
        // restaurant order.
        if (order == null) {
            DebugLog.error("Error trying to trackCheckoutStepCart(): order == null");
        } else {
            RestaurantOrder restaurantOrder = order.getRestaurantOrder().get(0);
            Restaurant restaurant = restaurantOrder.getRestaurant();

            final String currencyCode = Currency.getInstance(restaurant.getLocale()).getCurrencyCode().toUpperCase();
            tracker.trackCheckoutStep(category, step, order, currencyCode);
        }
    }

    private void sendCheckoutOption(int step, String option) {
        // Options need no currency or category, so nothing is derived before delegating.
        tracker.trackCheckoutOption(step, option);
    }
}
