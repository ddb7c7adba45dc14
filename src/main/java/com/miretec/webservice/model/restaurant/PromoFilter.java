/*
 * Serializable criteria for a promotions query: a location id, a page number, two restaurant flags
 * and a type string.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

public class PromoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long locationId;
	private Integer page;
	/**
	 * Boolean wrappers allow null as a third state besides true and false, for both
	 * restaurantOpened and restaurantTogo.
	 */
	private Boolean restaurantOpened;
	private Boolean restaurantTogo;
	/**
	 * A free string; no set of allowed values is enforced here.
	 */
	private String type;

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Boolean getRestaurantOpened() {
		return restaurantOpened;
	}

	public void setRestaurantOpened(Boolean restaurantOpened) {
		this.restaurantOpened = restaurantOpened;
	}

	public Boolean getRestaurantTogo() {
		return restaurantTogo;
	}

	public void setRestaurantTogo(Boolean restaurantTogo) {
		this.restaurantTogo = restaurantTogo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
