/*
 * Sends analytics events built from order, restaurant and menu-item data through classes of the
 * com.d.a.a library. Each public static method reads the fields it needs, fills a new object from
 * that library, and passes it to com.d.a.a.b.c().a. Every method except trackSearch does this
 * inside a try block. A missing field or a failed call is then sent as a message to com.d.a.a_2.a,
 * the event is dropped, and nothing is thrown to the caller.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import com.d.a.a.ae;
import com.d.a.a.aq;
import com.d.a.a.t;
import com.d.a.a.z;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class AnswersTracker {

	public static void trackPurchase(Order order){
		try{

			// These stay null unless the order has a first restaurant order that holds a
			// restaurant. Only that first entry is read, even when the list has several.
			String restaurantName = null;
			String mainFoodType = null;
			String idRestaurant = null;
			Locale locale = null;

			if(order!= null && order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null){
				Restaurant restau = order.getRestaurantOrder().get(0).getRestaurant();
				restaurantName = restau.getName();
				idRestaurant = String.valueOf(restau.getId());
				mainFoodType = restau.getMainFoodType().getName();
				locale = restau.getLocale();
			}

			// Zero is the fallback when the order or its total is null, so the amount passed below
			// is never null.
			BigDecimal totalOrderValue = new BigDecimal(0.0);
			if(order != null && order.getTotalOrderValue() != null)
				totalOrderValue = order.getTotalOrderValue();

			z eventPurchase = new z();

			eventPurchase.a(idRestaurant);
			eventPurchase.b(restaurantName);
			eventPurchase.c(mainFoodType);
			eventPurchase.a(totalOrderValue);
			// Currency.getInstance derives the currency from the country of the restaurant's
			// locale. If it throws, the catch below logs the message and nothing is sent.
			eventPurchase.a(Currency.getInstance(locale));
			eventPurchase.a(true);
			com.d.a.a.b.c().a(eventPurchase);

		}catch(Exception e){
			// Only the exception message is passed on, not the stack trace.
			com.d.a.a_2.a("Exception when trying to track PurchaseEvent on Answers Analytics: " + e.getMessage());
		}
	}

	/**
	 * Unlike trackPurchase, there are no null checks here, so a null restaurant, food type or item
	 * fails inside the try and is only logged. Only the item's unit price is sent, and no quantity
	 * is read.
	 */
	public static void trackAddToCart(Restaurant restaurant, ItemMenu itemMenu){
		try{
			String restaurantName = restaurant.getName();
			String mainFoodType = restaurant.getMainFoodType().getName();
			String idRestaurant = String.valueOf(restaurant.getId());
			Locale locale = restaurant.getLocale();

			com.d.a.a.a_2 eventAddCart = new com.d.a.a.a_2();

			eventAddCart.a(idRestaurant);
			eventAddCart.b(restaurantName);
			eventAddCart.c(mainFoodType);
			eventAddCart.a(itemMenu.getUnitPrice());
			eventAddCart.a(Currency.getInstance(locale));
			com.d.a.a.b.c().a(eventAddCart);

		}catch(Exception e){
			com.d.a.a_2.a("Exception when trying to track AddToCartEvent on Answers Analytics: " + e.getMessage());
		}
	}

	public static void trackStartCheckout(Order order){
		try{

			int totalItemsOrder = 0;
			Locale locale = null;

			// The order itself is not null-checked, so a null order throws at once and is caught.
			// The item count is the size of the first restaurant order's item list. For example,
			// if the list also held a second entry with two items, those two would not be counted.
			if(order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null){
				locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
				totalItemsOrder = order.getRestaurantOrder().get(0).getItens().size();
			}

			BigDecimal totalOrderValue = new BigDecimal(0.0);
			if(order.getTotalOrderValue() != null)
				totalOrderValue = order.getTotalOrderValue();

			aq eventStartCheckout = new aq();

			eventStartCheckout.a(totalOrderValue);
			eventStartCheckout.a(totalItemsOrder);
			eventStartCheckout.a(Currency.getInstance(locale));
			com.d.a.a.b.c().a(eventStartCheckout);

		}catch(Exception e){
			com.d.a.a_2.a("Exception when trying to track StartCheckoutEvent on Answers Analytics: " + e.getMessage());
		}
	}

	/**
	 * Sends only the restaurant id, name and food type, with no amount or currency.
	 */
	public static void trackContentView(Restaurant restaurant){
		try
		{
			String idRestaurant = String.valueOf(restaurant.getId());
			String restaurantName = restaurant.getName();
			String mainFoodType = restaurant.getMainFoodType().getName();

			t eventContentView = new t();

			eventContentView.a(idRestaurant);
			eventContentView.b(restaurantName);
			eventContentView.c(mainFoodType);
			com.d.a.a.b.c().a(eventContentView);

		}catch(Exception e){
			com.d.a.a_2.a("Exception when trying to track ContentViewEvent on Answers Analytics: " + e.getMessage());
		}
	}

	public static void trackSearch(String queryText, int numberOfResults){

		// There is no try block here, so any exception from building or sending this object
		// reaches the caller. The result count is turned into text under the key "Results", so 7
		// becomes "7".
		ae eventSearch = new ae();
		eventSearch.a(queryText);
		eventSearch.a("Results", String.valueOf(numberOfResults));
		com.d.a.a.b.c().a(eventSearch);
	}


}
