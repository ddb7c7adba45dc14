/*
 * Serializable description of one graded criterion, referenced by each EvaluationItem. All four
 * fields are free-form and nullable.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

/**
 * What is graded; type is the scale ("1-10" or "1-5").
 */
public class EvaluationCriteria implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String type;
	private String description;
	/**
	 * A Boolean flag, not a Restaurant object, so getRestaurant returns a Boolean that may be
	 * null.
	 */
	private Boolean restaurant;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(Boolean restaurant) {
		this.restaurant = restaurant;
	}
}
