/*
 * Both tests price the same item() fixture, so each expected figure traces back to its 64 in
 * items. The first test uses only Order's getters; the second goes through the OrderStore
 * singleton, then reads the saved cart straight from SharedPreferences under Robolectric and
 * parses it with JsonParser.
 */
package br.com.solvovia.ifood.session;

import android.content.Context;

import com.miretec.webservice.model.order.GarnishItemOrder;
import com.miretec.webservice.model.order.GarnishOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.util.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Cart totals: the items with their garnishes, the delivery fee, the discount and the credit,
 * and the cart that OrderStore keeps in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStoreTest {

    /** 3 x (20 - 2) plus a garnish of 2 x 5: 64. */
    private static ItemOrder item() {
        // The garnish counts once rather than per unit: pricing it on each of the 3 units would
        // give 84, not 64.
        GarnishItemOrder garnishItem = new GarnishItemOrder();
        garnishItem.setUnitPrice(new BigDecimal("5"));
        garnishItem.setQty(new BigDecimal("2"));
        GarnishOrder garnish = new GarnishOrder();
        garnish.setGarnishItens(Arrays.asList(garnishItem));
        ItemOrder item = new ItemOrder();
        item.setUnitPrice(new BigDecimal("20"));
        item.setDiscount(new BigDecimal("2"));
        item.setQty(new BigDecimal("3"));
        item.setChoices(Arrays.asList(garnish));
        return item;
    }

    @Test
    public void orderTotals() {
        Order order = new Order();
        order.addItem(item());
        order.setDeliveryFee(new BigDecimal("6"));
        order.setCredit(new BigDecimal("10"));
        order.setDiscount(new BigDecimal("8"));

        // compareTo ignores scale, so a 64.00 from Order still matches 64, where equals would not.
        assertEquals(0, new BigDecimal("64").compareTo(order.getTotalItens()));
        // 64 items + 6 fee - 10 credit = 60; 60 - 8 order discount = 52. The 6 in discounts equals
        // the item's 2 off on each of 3 units.
        assertEquals(0, new BigDecimal("60").compareTo(order.getTotalOrderValue()));
        assertEquals(0, new BigDecimal("52").compareTo(order.getTotalOrder()));
        assertEquals(0, new BigDecimal("6").compareTo(order.getTotalDiscounts()));

        // A credit above the total never makes it negative.
        order.setCredit(new BigDecimal("100"));
        // 70 - 100 = -30 and -30 - 8 = -38 are both held at zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(order.getTotalOrderValue()));
        assertEquals(0, BigDecimal.ZERO.compareTo(order.getTotalOrder()));
    }

    @Test
    public void cartIsKeptInThePreferences() {
        Restaurant restaurant = new Restaurant();
        restaurant.setId(7L);
        restaurant.setName("Cantina");
        OrderStore store = OrderStore.getInstance();
        // The store is one shared instance, so a fresh Order first drops any cart left by another
        // test.
        store.setOrder(new Order());
        store.setRestaurant(restaurant);
        assertFalse(store.hasOrderItems());

        store.addItem(item());
        store.getOrder().setDeliveryFee(new BigDecimal("6"));
        // The fee is set on the returned order, so the order is handed back to setOrder for the
        // stored copy to carry it: 64 + 6 = 70 below.
        store.setOrder(store.getOrder());

        assertTrue(store.hasOrderItems());
        assertEquals("Cantina", store.getRestaurant().getName());
        String json = RuntimeEnvironment.getApplication()
                .getSharedPreferences("br.com.solvovia.ifood.order", Context.MODE_PRIVATE)
                .getString(Order.class.getSimpleName(), null);
        Order saved = JsonParser.fromJson(json, Order.class);
        assertEquals(0, new BigDecimal("70").compareTo(saved.getTotalOrderValue()));
        assertEquals(Long.valueOf(7L), saved.getRestaurantOrder().get(0).getRestaurant().getId());

        store.clearRestaurant();
        assertFalse(store.hasOrderItems());
    }
}
