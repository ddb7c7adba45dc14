/*
 * Serializable pair of coordinates held as Double wrappers, so either may be null until set; no
 * range is checked, so any double value is kept as given.
 */
package com.miretec.webservice.model.order;

import java.io.Serializable;

/**
 * Where the driver of an order is.
 */
public class OrderTracking implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double latitude;
	private Double longitude;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
