/*
 * Serializable record of a suggested restaurant: an id, a name, place fields (city, state,
 * neighbourhood), a phone, a status string and a vote count. RestaurantSuggestionVote carries a
 * Long id of the same type together with an email.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

/**
 * A restaurant that customers ask to have listed, with its vote count.
 */
public class RestaurantSuggestion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String city;
	private String state;
	private String neighbourhood;
	private String phone;
	/**
	 * A free string; no set of status values is enforced here.
	 */
	private String status;
	/**
	 * Integer wrapper: null when no count was supplied, which is not the same as zero. Nothing
	 * here increments it.
	 */
	private Integer voteCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getNeighbourhood() {
		return neighbourhood;
	}

	public void setNeighbourhood(String neighbourhood) {
		this.neighbourhood = neighbourhood;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(Integer voteCount) {
		this.voteCount = voteCount;
	}
}
