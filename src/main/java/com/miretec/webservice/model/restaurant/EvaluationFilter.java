/*
 * Serializable paging and selection criteria for listing evaluations: page number and page size, a
 * visibility flag, a sort selector and a restaurant id.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

public class EvaluationFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	private Boolean visible;
	/**
	 * Integer wrapper, so any value or null is accepted; this class checks no range for sort, page
	 * or pageSize.
	 */
	private Integer sort;
	private Long restaurantId;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Long getRestaurantId() {
		return restaurantId;
	}

	public void setRestaurantId(Long restaurantId) {
		this.restaurantId = restaurantId;
	}
}
