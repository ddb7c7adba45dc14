/*
 * Serializable criteria for a search: a location id, the query text, and a window of results given
 * by start and size. All four are wrappers, so each may be null, and nothing checks that start or
 * size is non-negative.
 */
package com.miretec.webservice.model.search;

import java.io.Serializable;

public class SearchFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long locationId;
	private String queryString;
	private Integer size;
	private Integer start;

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}
}
