/*
 * Serializable pair of a suggestion id and a voter email. The no-argument constructor lets bean
 * mapping create an empty object and fill it through the setters, and the two-argument constructor
 * sets both fields at once.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

/**
 * A customer's (email) vote for a restaurant suggestion (id).
 */
public class RestaurantSuggestionVote implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String email;

	public RestaurantSuggestionVote() {
	}

	public RestaurantSuggestionVote(Long id, String email) {
		this.id = id;
		this.email = email;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
