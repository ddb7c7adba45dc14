/*
 * Shared helpers for restaurant and order lists: ranking restaurants, orders and food types by how
 * often they recur, binding a restaurant row, and building order labels. The three ranking methods
 * follow one pattern. Each keeps the first item per key and counts repeats in a map, then sorts
 * with a count comparator built on that same map. bindRestaurant sets every field of a possibly
 * recycled row on each call. It then installs either the caller's listener or a
 * RestaurantClickListener that calls back into openRestaurant.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.FoodType;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RestaurantItemView extends LinearLayout {

	public RestaurantItemView(Context context) {
		super(context);
	}

	public RestaurantItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RestaurantItemView(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
	}

	public SessionManager getAgent() {
		// Reaches the session manager through the application context, not this view's.
		return SessionManager.getInstance(IfoodApplication.getContext());
	}

	/**
	 * Keeps the first Restaurant seen per name and counts later repeats from 0. Orders at A, B, A
	 * give [A, B] with counts {A:1, B:0}, sorted to A then B, and the stable sort keeps first-seen
	 * order for ties. Null or empty input returns an empty list.
	 */
	public ArrayList<Restaurant> getRestaurantsByFrequency(List<Order> orders) {
		ArrayList<Restaurant> restaurants = new ArrayList<Restaurant>();
		if (orders != null && !orders.isEmpty()) {
			HashMap<String, Integer> restaurantNameCount = new HashMap<String, Integer>();
			for (Order order : orders) {
				// Only the first restaurant order of each order counts, so every order needs at
				// least one.
				Restaurant restaurant = order.getRestaurantOrder().get(0)
						.getRestaurant();
				Integer count = restaurantNameCount.get(restaurant.getName());
				if (count == null) {
					restaurants.add(restaurant);
					restaurantNameCount.put(restaurant.getName(), 0);
				} else {
					restaurantNameCount.put(restaurant.getName(), ++count);
				}
			}
			Collections.sort(restaurants, new RestaurantCountComparator(this,
					restaurantNameCount));
		}
		return restaurants;
	}

	/**
	 * Same ranking as getRestaurantsByFrequency, but it keeps the first Order per restaurant name,
	 * so each returned order stands for one restaurant.
	 */
	public ArrayList<Order> getOrdersByFrequency(List<Order> orders) {
		ArrayList<Order> ordersPlaced = new ArrayList<Order>();
		if (orders != null && !orders.isEmpty()) {
			HashMap<String, Integer> restaurantNameCount = new HashMap<String, Integer>();
			for (Order order : orders) {
				Restaurant restaurant = order.getRestaurantOrder().get(0)
						.getRestaurant();
				Integer count = restaurantNameCount.get(restaurant.getName());
				if (count == null) {
					ordersPlaced.add(order);
					restaurantNameCount.put(restaurant.getName(), 0);
				} else {
					restaurantNameCount.put(restaurant.getName(), ++count);
				}
				// The sort runs after each order; the last pass sees the complete counts, so the
				// result matches sorting once at the end.
				Collections.sort(ordersPlaced, new OrderCountComparator(this,
						restaurantNameCount));
			}
		}
		return ordersPlaced;
	}

	public void openRestaurant(Restaurant restaurant) {
		Intent intent = new Intent(getContext(), RestaurantDetailsActivity.class);
		intent.putExtra("restaurant", restaurant);
		getContext().startActivity(intent);
	}

	/**
	 * Keeps the first FoodType per main food type description. Restaurants sushi, pizza, pizza,
	 * pizza give counts {sushi:0, pizza:2}, so the result is sorted to [pizza, sushi].
	 */
	public ArrayList<FoodType> getFoodTypesByFrequency(List<Restaurant> restaurants) {
		ArrayList<FoodType> foodTypes = new ArrayList<FoodType>();
		if (restaurants != null && !restaurants.isEmpty()) {
			HashMap<String, Integer> foodTypesCount = new HashMap<String, Integer>();
			for (Restaurant restaurant : restaurants) {
				// Every restaurant must have a non-null main food type here.
				FoodType foodType = restaurant.getMainFoodType();
				Integer count = foodTypesCount.get(foodType.getDescription());
				if (count == null) {
					foodTypes.add(foodType);
					foodTypesCount.put(foodType.getDescription(), 0);
				} else {
					foodTypesCount.put(foodType.getDescription(), ++count);
				}
			}
			Collections.sort(foodTypes, new FoodTypeCountComparator(this,
					foodTypesCount));
		}
		return foodTypes;
	}

	/**
	 * convertView must contain every view id looked up below. Each branch sets both the shown and
	 * the hidden state, so a recycled row keeps nothing from a previous restaurant.
	 */
	public void bindRestaurant(View convertView, Restaurant restaurant,
			View.OnClickListener listener) {
		ImageView logo = (ImageView) convertView
				.findViewById(R.id.restaurant_logo);
		ImageView motoIcon = (ImageView) convertView.findViewById(R.id.ic_moto);
		TextView nameField = (TextView) convertView
				.findViewById(R.id.restaurant_title);
		TextView categoryField = (TextView) convertView
				.findViewById(R.id.restaurant_category);
		TextView ratingField = (TextView) convertView
				.findViewById(R.id.restaurant_item_rating);
		ImageView ratingFieldImage = (ImageView) convertView
				.findViewById(R.id.restaurant_item_rating_image);
		TextView waitField = (TextView) convertView
				.findViewById(R.id.restaurant_wait);
		TextView distanceField = (TextView) convertView
				.findViewById(R.id.restaurant_distance);
		TextView costField = (TextView) convertView
				.findViewById(R.id.restaurant_cost);
		TextView costFieldOff = (TextView) convertView
				.findViewById(R.id.restaurant_cost_off);
		LinearLayout freeDelivery = ((LinearLayout) convertView
				.findViewById(R.id.free_delivery));

		// compareTo rather than equals, so a fee of 0.00 also counts as free delivery.
		if (restaurant.getDeliveryFee() != null
				&& restaurant.getDeliveryFee().compareTo(BigDecimal.ZERO) == 0) {
			freeDelivery.setVisibility(View.VISIBLE);
		} else {
			freeDelivery.setVisibility(View.GONE);
		}

		ImageLoader.loadImage(getContext(), restaurant.getLogoUrl(), logo);

		nameField.setText(restaurant.getName());

		if (restaurant.getMainFoodType() != null
				&& restaurant.getMainFoodType().getDescription() != null) {
			categoryField.setText(FormatUtils.capitalizeWords(restaurant
					.getMainFoodType().getDescription()));
		} else {
			categoryField.setText("");
		}

		// A null distance or -1 marks an unknown distance, which reaches the else branch.
		if (restaurant.getDistance() != null
				&& !restaurant.getDistance().equals("")
				&& restaurant.getDistance().floatValue() != -1f) {
			// One decimal with the default locale's separator: 2.36 gives 2.4, followed by the
			// kilometers suffix.
			String distanceText = String.format("%.1f",
					Float.valueOf(restaurant.getDistance().floatValue()))
					+ getContext().getString(R.string.kilometers);
			distanceField.setText(distanceText);
			motoIcon.setVisibility(View.VISIBLE);
		} else {
			// The distance text is cleared here, so a recycled row keeps no earlier text.
			distanceField.setText("");
			motoIcon.setVisibility(View.INVISIBLE);
		}

		// Shows a 15-minute window from the delivery time: 30 gives 30-45 plus the minutes suffix.
		waitField.setText(restaurant.getDeliveryTime()
				+ "-"
				+ (restaurant.getDeliveryTime() + 15)
				+ getContext().getString(R.string.minutes));

		// Cost
		if (restaurant.getAvgPrice() != null) {
			Double price = restaurant.getAvgPrice().doubleValue();
			String priceString = "";
			String priceStringOff = "";
			// Five bands split five symbols between the active and the faded field. An average of
			// 45 falls in the up-to-60 band, so it shows $$$ with a faded $$; above 80, all five
			// are active.
			if (price <= 30) {
				priceString = "$";
				priceStringOff = "$$$$";
			} else if (price <= 40) {
				priceString = "$$";
				priceStringOff = "$$$";
			} else if (price <= 60) {
				priceString = "$$$";
				priceStringOff = "$$";
			} else if (price <= 80) {
				priceString = "$$$$";
				priceStringOff = "$";
			} else {
				priceString = "$$$$$";
			}
			costField.setText(priceString);
			costFieldOff.setText(priceStringOff);
			costField.setVisibility(View.VISIBLE);
		} else {
			// With no average price, the active symbols are hidden but keep their space, and the
			// faded field shows all five.
			costField.setVisibility(View.INVISIBLE);
			costFieldOff.setText("$$$$$");
		}

		// Rating
		BigDecimal evaluation = restaurant.getEvaluationAverage();
		// Boolean.TRUE.equals treats a null recent flag as false. Recent restaurants and those
		// without an average show the recent icon instead of a number.
		if (Boolean.TRUE.equals(restaurant.getRecent())
				|| evaluation == null) {
			ratingField.setVisibility(View.GONE);
			ratingFieldImage.setImageResource(R.drawable.ic_restaurant_recent);
		} else {
			ratingField.setText(String.format("%.1f", evaluation.doubleValue()));
			ratingField.setVisibility(View.VISIBLE);
			ratingFieldImage.setImageResource(R.drawable.ic_restaurant_rating);
		}

		// set listener
		convertView
				.setOnClickListener(listener != null ? listener
						: new RestaurantClickListener(this, restaurant));
	}

	/**
	 * Joins the first restaurant order's item descriptions with comma separators and no trailing
	 * one. i counts items already written with a separator, so an item is last when the size
	 * equals i + 1. [Pizza, Soda] gives Pizza, Soda, and an empty list gives an empty string.
	 */
	public String getItemsSummary(Order order) {
		String itensResume = "";
		int i = 0;
		for (ItemOrder item : order.getRestaurantOrder().get(0).getItens()) {
			if (order.getRestaurantOrder().get(0).getItens().size() == i + 1) {
				itensResume += item.getDescription();
			} else {
				itensResume += item.getDescription() + ", ";
				i++;
			}
		}
		return itensResume;
	}

	public String getDateLabel(Order order) {
		Date orderDate = order.getDate();
		Date now = new Date();
		// Whole days elapsed, truncated by integer division, so 47 hours gives 1.
		long days = (now.getTime() - orderDate.getTime()) / (1000 * 60 * 60 * 24);

		String dateLabel = "";
		boolean sameDay = isSameDay(orderDate, now);
		// More than one day uses the days-ago string with the count. Otherwise the one-day label
		// applies, unless isSameDay reports the same day, which gives today.
		if (days > 1) {
			dateLabel = getContext().getString(R.string.order_time_days_ago, days);
		} else if (days <= 1 && !sameDay) {
			dateLabel = getContext().getString(R.string.order_time_day_ago);
		} else {
			dateLabel = getContext().getString(R.string.order_time_today);
		}
		return dateLabel;
	}

	public boolean isSameDay(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		return cal1.get(Calendar.DAY_OF_WEEK) == cal2.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * A null closed flag counts as closed. In that case the warning dialog with the given message
	 * is shown and true is returned; otherwise the result is false and no dialog appears.
	 */
	public Boolean showIfClosed(Order order, String message) {
		Boolean closed = false;
		if (order.getRestaurantOrder().get(0).getRestaurant().getClosed() == null || order.getRestaurantOrder().get(0).getRestaurant().getClosed()) {
			new SafeDialog(getContext())
					.setTitle(getContext().getString(R.string.warning))
					.setMessage(message)
					.setPositiveButton(getContext().getString(R.string.ack))
					.show();
			closed = true;
		}
		return closed;
	}
}
