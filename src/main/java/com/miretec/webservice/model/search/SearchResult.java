/*
 * Base class of search hits, holding the hit's type and its Restaurant; Jackson chooses the
 * concrete class from the JSON type property.
 */
package com.miretec.webservice.model.search;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.io.Serializable;

/**
 * One hit of a search: a restaurant, or (type DISH, read as DishSearchResult) a dish of one.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true, defaultImpl = SearchResult.class)
@JsonSubTypes({@JsonSubTypes.Type(value = DishSearchResult.class, name = "DISH")})
public class SearchResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Type {RESTAURANT, DISH}

	// Filled from the same type property that picks the class, because the annotation sets visible
	// = true. A RESTAURANT value or a missing one yields a plain SearchResult through defaultImpl,
	// and DISH yields a DishSearchResult.
	private Type type;
	private Restaurant restaurant;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Restaurant getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(Restaurant restaurant) {
		this.restaurant = restaurant;
	}
}
