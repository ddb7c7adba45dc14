/*
 * Serializable set of criteria for a restaurant list: location and restaurant ids, text and place
 * fields, lists of cuisine and payment codes, service flags, a group, a page and a sort.
 * AppStartTest fills in only locationId, togo false, delivery true and page 1 to ask for a
 * location's delivery list, leaving every other field null.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;
import java.util.List;

/**
 * What a restaurant list asks for; null fields do not filter.
 */
public class RestaurantFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long locationId;
	private Long restaurantId;
	private String descriptionName;
	private String city;
	private String state;
	private String slug;
	/**
	 * Lists are kept as passed, and an empty list is a different value from null.
	 */
	private List<String> cuisineTypes;
	/**
	 * Holds a list of strings despite the singular name; the bean property keeps the name
	 * paymentType.
	 */
	private List<String> paymentType;
	private Boolean delivery;
	private Boolean togo;
	private Boolean freeDeliveryFee;
	/**
	 * An Integer, while Group.getId returns a Long, so a value taken from a Group must be
	 * converted before it is set here.
	 */
	private Integer groupId;
	private Integer page;
	/**
	 * A String here, whereas EvaluationFilter uses an Integer for its sort.
	 */
	private String sort;

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getRestaurantId() {
		return restaurantId;
	}

	public void setRestaurantId(Long restaurantId) {
		this.restaurantId = restaurantId;
	}

	public String getDescriptionName() {
		return descriptionName;
	}

	public void setDescriptionName(String descriptionName) {
		this.descriptionName = descriptionName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public List<String> getCuisineTypes() {
		return cuisineTypes;
	}

	public void setCuisineTypes(List<String> cuisineTypes) {
		this.cuisineTypes = cuisineTypes;
	}

	public List<String> getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(List<String> paymentType) {
		this.paymentType = paymentType;
	}

	public Boolean getDelivery() {
		return delivery;
	}

	public void setDelivery(Boolean delivery) {
		this.delivery = delivery;
	}

	public Boolean getTogo() {
		return togo;
	}

	public void setTogo(Boolean togo) {
		this.togo = togo;
	}

	public Boolean getFreeDeliveryFee() {
		return freeDeliveryFee;
	}

	public void setFreeDeliveryFee(Boolean freeDeliveryFee) {
		this.freeDeliveryFee = freeDeliveryFee;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
