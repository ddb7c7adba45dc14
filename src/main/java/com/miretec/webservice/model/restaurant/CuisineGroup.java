/*
 * Serializable grouping of Cuisine entries under a code and a description. The list is stored and
 * returned as passed, so callers share it, and an unset list stays null rather than empty.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;
import java.util.List;

public class CuisineGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private List<Cuisine> cuisines;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Cuisine> getCuisines() {
		return cuisines;
	}

	public void setCuisines(List<Cuisine> cuisines) {
		this.cuisines = cuisines;
	}
}
