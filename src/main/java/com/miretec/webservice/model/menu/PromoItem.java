/*
 * Serializable holder that links a menu item to a restaurant and a type given as a string.
 */
package com.miretec.webservice.model.menu;

import com.miretec.webservice.model.restaurant.Restaurant;

import java.io.Serializable;

public class PromoItem implements Serializable {

	private static final long serialVersionUID = 1711725680276240238L;

	private ItemMenu itemMenu;
	private String type;
    private Restaurant restaurant;
	
	/**
	 * The type field is kept as a String; nothing in this class checks it against these constants.
	 */
	public enum Type {PROMOCOES, BOASVINDAS}

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public ItemMenu getItemMenu() {
		return itemMenu;
	}

	public void setItemMenu(ItemMenu itemMenu) {
		this.itemMenu = itemMenu;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
