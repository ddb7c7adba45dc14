/*
 * Builds enhanced-ecommerce hits for restaurant lists, restaurant pages, add-to-cart, promotions,
 * checkout steps and purchases, then passes each built parameter map to
 * GoogleAnalytics.trackEnhancedHit with the caller's category and currency code. Every public
 * method starts a fresh HitBuilders builder. It turns restaurants, menu items or promo items into
 * Product or Promotion objects through the private fill and build helpers, attaches a
 * ProductAction or promotion action, and sends. Restaurant figures go into custom dimensions 5 to
 * 15 and item figures into 1 to 4, keeping the same number for the same figure in every hit. The
 * only state is the Resources read at creation.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import android.content.Context;
import android.content.res.Resources;

import br.com.solvovia.ifood.mechanism.analytics.GoogleAnalytics;

import com.alakarte.movel.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.Garnish;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.menu.PromoItem;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartRepositoryFactory implements CartRepository {
    /**
     * Used only to look up the affiliation string for purchases.
     */
    private final Resources resources;

    public static CartRepositoryFactory create(Context context) {
        return new CartRepositoryFactory(context);
    }

    private CartRepositoryFactory(Context context) {
        // Resources are read once here, so the Context itself is not retained.
        this.resources = context.getResources();
    }

    /**
     * Category and currency code travel beside the built map rather than inside it;
     * trackEnhancedHit gets all three.
     */
    private void sendEvent(String category, String currencyCode, Map<String, String> data) {
        GoogleAnalytics.trackEnhancedHit(category, currencyCode, data);
    }
    /**
     * For hits that have no category or currency, so both are passed as null.
     */
    private void sendHit(Map<String, String> data) {
        GoogleAnalytics.trackEnhancedHit(null, null, data);
    }

    @Override
    public void trackImpressions(String category, List<RestaurantItem> impressions, String currencyCode) {
        // One screen-view hit carries all impressions, one Product per restaurant; an empty list
        // still sends a hit with no impressions.
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();
        for (RestaurantItem restaurantItem : impressions) {
            Product p = new Product();
            Restaurant restaurant = restaurantItem.getRestaurant();
            fillRestaurantFields(p, restaurant);

            // Position and list label come from the RestaurantItem wrapper, not the Restaurant, so
            // they describe where the restaurant was shown.
            p.setPosition(restaurantItem.getPosition());
            evt.addImpression(p, restaurantItem.getLabel());
        }
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackProductClick(String category, RestaurantItem clickedProduct, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();

        Product p = new Product();
        Restaurant restaurant = clickedProduct.getRestaurant();
        fillRestaurantFields(p, restaurant);
        p.setPosition(clickedProduct.getPosition());

        evt.addProduct(p);
        // The click action names its list with the item's label, the same value trackImpressions
        // uses as the impression list name.
        evt.setProductAction(new ProductAction(ProductAction.ACTION_CLICK).setProductActionList(clickedProduct.getLabel()));
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackRestaurantDetail(String category, Restaurant restaurant, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();

        Product p = new Product();
        // The detail view uses the menu variant of the fill, which also adds category and item
        // counts and the per-type evaluation scores.
        fillRestaurantMenuFields(p, restaurant);

        evt.addProduct(p);
        evt.setProductAction(new ProductAction(ProductAction.ACTION_DETAIL));
        sendEvent(category, currencyCode, evt.build());

    }

    @Override
    public void trackRestaurantMenu(String category, Restaurant restaurant, List<CategoryMenu> menu, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();
        // Every item of every category becomes its own Product with the category name as brand; no
        // restaurant fields are filled on these products.
        for (CategoryMenu categoryMenu : menu) {
            for (ItemMenu item : categoryMenu.getItens()) {
                Product p = new Product();
                fillItemFields(p, item, categoryMenu);
                evt.addProduct(p);
            }
        }
        // A single detail action covers all the products in the hit.
        ProductAction action = new ProductAction(ProductAction.ACTION_DETAIL);
        evt.setProductAction(action);
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackAddToCart(String category, ProductSelection addedProduct, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();

        Restaurant restaurant = addedProduct.getRestaurant();
        ItemMenu product = addedProduct.getItemMenu();

        // buildProduct fills both restaurant and item fields but sets no brand, because it passes
        // no CategoryMenu.
        Product p = buildProduct(restaurant, product);

        evt.addProduct(p);
        // The add action's list comes from the selection's label.
        evt.setProductAction(new ProductAction(ProductAction.ACTION_ADD).setProductActionList(addedProduct.getLabel()));
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackPromotionImpressions(String category, List<PromoItemEvent> promoItems, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();
        for (PromoItemEvent promoItemEvent : promoItems) {
            Promotion promotion = buildPromotion(promoItemEvent.getPromoItem());
            // The position is set as a string, so position 2 becomes "2".
            promotion.setPosition(String.valueOf(promoItemEvent.getPosition()));
            evt.addPromotion(promotion);
        }
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackPromotionClick(String category, PromoItemEvent promoItemEvent, String currencyCode) {
        // Promotion clicks use an event builder rather than a screen view, with a fixed category
        // and action set after the promotion is added.
        HitBuilders.EventBuilder evt = new HitBuilders.EventBuilder();
        Promotion promotion = buildPromotion(promoItemEvent.getPromoItem());
        promotion.setPosition(String.valueOf(promoItemEvent.getPosition()));

        evt.addPromotion(promotion);
        evt.setPromotionAction(Promotion.ACTION_CLICK);

        evt.setCategory("Internal Promotions");
        evt.setAction("Click");
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackPromotionView(String category, PromoItemEvent promoItemEvent, String currencyCode) {
        // Same shape as the click hit, with the view action and "View" as the event action.
        HitBuilders.EventBuilder evt = new HitBuilders.EventBuilder();
        Promotion promotion = buildPromotion(promoItemEvent.getPromoItem());
        promotion.setPosition(String.valueOf(promoItemEvent.getPosition()));

        evt.addPromotion(promotion);
        evt.setPromotionAction(Promotion.ACTION_VIEW);

        evt.setCategory("Internal Promotions");
        evt.setAction("View");
        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackPurchase(String category, Order order, List<CategoryMenu> catalog, String currencyCode) {
        // Returns without sending when the catalog or the order's restaurant-order list is null,
        // since both are needed to resolve products.
        if (catalog == null || order.getRestaurantOrder() == null) {
            return;
        }

        HitBuilders.EventBuilder evt = new HitBuilders.EventBuilder();

        // Only the first restaurant order is reported; the list must hold at least one entry.
        RestaurantOrder restaurantOrder = order.getRestaurantOrder().get(0);
        Restaurant restaurant = restaurantOrder.getRestaurant();

        // Each ordered item is matched by code against the catalog, scanning categories and then
        // items and stopping at the first match through foundItem. An item with no match adds no
        // product. A code that appears twice in the catalog uses only its first occurrence.
        for (ItemOrder itemOrder : restaurantOrder.getItens()) {
            boolean foundItem = false;
            for (int c = 0; !foundItem && c < catalog.size(); c++) {
                List<ItemMenu> items = catalog.get(c).getItens();
                for (int i = 0; !foundItem && i < items.size(); i++) {
                    ItemMenu item = items.get(i);
                    if (itemOrder.getCode().equals(item.getCode())) {
                        Product p = buildOrderedProduct(restaurant, itemOrder, item);
                        // Replaces the restaurant delivery fee that fillRestaurantFields may have
                        // written to dimension 5 with this order's fee.
                        p.setCustomDimension(5, String.valueOf(order.getDeliveryFee()));
                        evt.addProduct(p);
                        foundItem = true;
                    }
                }
            }
        }

        // Transaction fields come from the order: the number becomes the id, the total value the
        // revenue, the campaign code the coupon, and the delivery fee the shipping.
        // getTotalOrderValue and getDeliveryFee must not be null here because doubleValue is
        // called on them.
        ProductAction action = new ProductAction(ProductAction.ACTION_PURCHASE);
        action.setTransactionId(String.valueOf(order.getNumber()));
        action.setTransactionRevenue(order.getTotalOrderValue().doubleValue());
        action.setTransactionCouponCode(order.getCampaignCode());
        action.setTransactionShipping(order.getDeliveryFee().doubleValue());
        // Affiliation is one app resource string, the same for every purchase.
        action.setTransactionAffiliation(resources.getString(R.string.companyGroup));

        evt.setProductAction(action);

        evt.setCategory("Ecommerce");
        evt.setAction("Purchase");
        // The order number is sent both as transaction id and as the event label.
        evt.setLabel(String.valueOf(order.getNumber()));

        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackCheckoutStep(String category, int step, Order order, String currencyCode) {
        HitBuilders.ScreenViewBuilder evt = new HitBuilders.ScreenViewBuilder();

        // Unlike trackPurchase, the catalog here is the first restaurant's own menu, and nothing
        // is sent when that menu is null.
        RestaurantOrder restaurantOrder = order.getRestaurantOrder().get(0);
        Restaurant restaurant = restaurantOrder.getRestaurant();

        List<CategoryMenu> catalog = restaurant.getMenu();

        if (catalog == null) {
            return;
        }

        // Same first-match lookup by code as trackPurchase: unmatched items are skipped, and the
        // order's fee replaces dimension 5.
        for (ItemOrder itemOrder : restaurantOrder.getItens()) {
            boolean foundItem = false;
            for (int c = 0; !foundItem && c < catalog.size(); c++) {
                List<ItemMenu> items = catalog.get(c).getItens();
                for (int i = 0; !foundItem && i < items.size(); i++) {
                    ItemMenu item = items.get(i);
                    if (itemOrder.getCode().equals(item.getCode())) {
                        Product p = buildOrderedProduct(restaurant, itemOrder, item);
                        p.setCustomDimension(5, String.valueOf(order.getDeliveryFee()));
                        evt.addProduct(p);
                        foundItem = true;
                    }
                }
            }
        }

        ProductAction action = new ProductAction(ProductAction.ACTION_CHECKOUT);
        // The step is passed through unchanged; CartRepositoryProvider uses 1 to 4.
        action.setCheckoutStep(step);
        evt.setProductAction(action);

        sendEvent(category, currencyCode, evt.build());
    }

    @Override
    public void trackCheckoutOption(int step, String option) {
        // Records which option was chosen at a checkout step, with no products attached.
        ProductAction action = new ProductAction(ProductAction.ACTION_CHECKOUT_OPTION);
        action.setCheckoutStep(step);
        action.setCheckoutOptions(option);

        HitBuilders.EventBuilder evt = new HitBuilders.EventBuilder();
        evt.setProductAction(action);
        evt.setCategory("Checkout");
        evt.setAction("Option");

        // Sent through sendHit, so this hit carries no category or currency code.
        sendHit(evt.build());
    }

    /**
     * Restaurant menu fields are filled first and item fields second; the two use disjoint
     * dimension numbers, so neither overwrites the other.
     */
    private Product buildProduct(Restaurant restaurant, ItemMenu item) {
        Product product = new Product();

        fillRestaurantMenuFields(product, restaurant);
        fillItemFields(product, item, null);

        return product;
    }

    private Product buildOrderedProduct(Restaurant restaurant, ItemOrder orderedItem, ItemMenu item) {
        // Quantity comes from the ordered item through intValue, which drops any fractional part.
        Product product = buildProduct(restaurant, item);
        product.setQuantity(orderedItem.getQty().intValue());
        return product;
    }

    private void fillRestaurantFields(Product product, Restaurant restaurant) {
        // Id, name and main food type name are always set, so getMainFoodType must not be null;
        // the dimensions below are written only when the restaurant has the value.
        product.setId(String.valueOf(restaurant.getId()))
                .setName(restaurant.getName())
                .setCategory(restaurant.getMainFoodType().getName());

        // Dimension 5 holds the delivery fee, 6 the delivery time, 7 the distance and 8 the
        // average price, each in its plain string form.
        BigDecimal deliveryFee = restaurant.getDeliveryFee();
        if (deliveryFee != null) {
            product.setCustomDimension(5, String.valueOf(deliveryFee));
        }

        Integer deliveryTime = restaurant.getDeliveryTime();
        if (deliveryTime != null) {
            product.setCustomDimension(6, String.valueOf(deliveryTime));
        }

        BigDecimal distance = restaurant.getDistance();
        if (distance != null) {
            product.setCustomDimension(7, String.valueOf(distance));
        }

        BigDecimal priceCategory = restaurant.getAvgPrice();
        if (priceCategory != null) {
            product.setCustomDimension(8, String.valueOf(priceCategory));
        }

        if (restaurant.getEvaluation() != null) {
            // The evaluation is divided by 20 and rounded half up to one decimal, then formatted
            // in the default locale. For example, 87 becomes 4.35, rounds to 4.4, and is sent as
            // "4.4" or "4,4" depending on the locale's decimal separator.
            BigDecimal evaluation = restaurant.getEvaluation().divide(new BigDecimal(20), 1, BigDecimal.ROUND_HALF_UP);
            product.setCustomDimension(11, String.format(Locale.getDefault(), "%.1f", evaluation.doubleValue()));
        }
    }

    private void fillRestaurantMenuFields(Product product, Restaurant restaurant) {
        fillRestaurantFields(product, restaurant);

        // Dimension 9 counts the menu's categories and 10 its items across all categories. For
        // example, categories with 4, 2 and 5 items give "3" and "11".
        List<CategoryMenu> catalog = restaurant.getMenu();
        if (catalog != null) {
            product.setCustomDimension(9, String.valueOf(catalog.size()));
            int itemCount = 0;
            for (CategoryMenu menu : catalog) {
                itemCount += menu.getItens().size();
            }
            product.setCustomDimension(10, String.valueOf(itemCount));
        }

        // evaluation scores are keyed by evaluation type id
        Map<Long, BigDecimal> evaluations = restaurant.getEvaluations();
        // Keys 40, 41, 42 and 43 go to dimensions 13, 14, 12 and 15 in that order; a missing key
        // leaves its dimension unset.
        if (evaluations != null) {
            BigDecimal quality = evaluations.get(40L);
            if (quality != null) {
                product.setCustomDimension(13, String.valueOf(quality));
            }

            BigDecimal quantity = evaluations.get(41L);
            if (quantity != null) {
                product.setCustomDimension(14, String.valueOf(quantity));
            }

            BigDecimal delivery = evaluations.get(42L);
            if (delivery != null) {
                product.setCustomDimension(12, String.valueOf(delivery));
            }

            BigDecimal education = evaluations.get(43L);
            if (education != null) {
                product.setCustomDimension(15, String.valueOf(education));
            }
        }
    }

    private void fillItemFields(Product product, ItemMenu item, CategoryMenu menu) {
        // Brand is set only when a menu is given; buildProduct passes null, so added-to-cart and
        // ordered products carry no brand.
        if (menu != null) {
            product.setBrand(menu.getName());
        }
        product.setVariant(item.getDescription());
        Double price;
        // The price sent is the larger of the minimum price and the unit price. A minimum of 12.50
        // over a unit price of 10.00 sends 12.5, and a null minimum sends the unit price.
        if(item.getUnitMinPrice()!=null && item.getUnitMinPrice().doubleValue() > item.getUnitPrice().doubleValue()){
            price = item.getUnitMinPrice().doubleValue();
        }else{
            price = item.getUnitPrice().doubleValue();
        }
        product.setPrice(price);

        List<Garnish> choiceList = item.getChoices();
        if (choiceList != null) {
            int choiceQuantity = choiceList.size();
            // Dimension 1 is the number of garnish choices, left unset when the list is null.
            product.setCustomDimension(1, String.valueOf(choiceQuantity));
        }

        // An item counts as promoted when its original price is set and above zero; dimension 2
        // always gets one of the two labels.
        boolean promo = item.getUnitOriginalPrice() != null && item.getUnitOriginalPrice().doubleValue()>0;
        product.setCustomDimension(2, String.valueOf(promo ? "Promocionado" : "Não Promocionado"));

        // Dimension 3 tells whether the item has a logo URL other than an empty string.
        boolean logo = item.getLogoUrl() != null && !item.getLogoUrl().equals("");
        product.setCustomDimension(3, logo ? "Sim" : "Não");

        String details = item.getDetails();
        if (details != null) {
            // Dimension 4 carries the length of the details text in characters, not the text.
            product.setCustomDimension(4, String.valueOf(details.length()));
        }
    }

    /**
     * The promotion id is the restaurant name, the name is the item description, and the creative
     * is the discount percentage.
     */
    private Promotion buildPromotion(PromoItem promoItem) {
        String restaurant = promoItem.getRestaurant().getName();
        String promoName = promoItem.getItemMenu().getDescription();
        BigDecimal promoPrice = promoItem.getItemMenu().getUnitPrice();
        BigDecimal promoOriginalPrice = promoItem.getItemMenu().getUnitOriginalPrice();

        double discount = 0;
        if (promoPrice != null && promoOriginalPrice != null) {
            // Discount is the rounded distance of price over original price from 100 percent. For
            // example, 15 against an original 20 gives 75, so 25, sent as "25.0%" because discount
            // is a double. With either price null it stays 0 and "0.0%" is sent.
            discount = Math.round(Math.abs((promoPrice.doubleValue() / promoOriginalPrice.doubleValue() * 100) - 100));
        }

        return new Promotion().setId(restaurant)
                .setName(promoName)
                .setCreative(String.valueOf(discount) + "%");
    }
}
