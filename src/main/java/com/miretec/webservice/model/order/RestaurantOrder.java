/*
 * Serializable bean tying one Restaurant to the ItemOrder list and the StatusOrder list of its
 * share of an order. Setters store the given lists themselves, so later changes to a list show
 * through the getters.
 */
package com.miretec.webservice.model.order;

import com.miretec.webservice.model.restaurant.Restaurant;
import java.io.Serializable;
import java.util.List;

/**
 * The part of an order sent to one restaurant; status lists the newest first.
 */
public class RestaurantOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Restaurant restaurant;
	/**
	 * The property name comes from getItens and setItens, so a JSON mapper reading this bean uses
	 * the key itens.
	 */
	private List<ItemOrder> itens;
	private List<StatusOrder> status;

	public Restaurant getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(Restaurant restaurant) {
		this.restaurant = restaurant;
	}

	public List<ItemOrder> getItens() {
		return itens;
	}

	public void setItens(List<ItemOrder> itens) {
		this.itens = itens;
	}

	public List<StatusOrder> getStatus() {
		return status;
	}

	public void setStatus(List<StatusOrder> status) {
		this.status = status;
	}
}
