/*
 * Enumerates kinds of order data, each tied to a text code, with lookup by code and a helper
 * returning the tracking entries.
 */
package com.miretec.webservice.model.order;

import java.util.ArrayList;
import java.util.List;

public enum OrderDataType {

	ORDER_OFFLINE("OFFLINE"),
	RESTAURANT_POSITION("POSICAO"),
	RESTAURANT_QUANTITY("QTD_RESTAURANTE"),
	
	TRACKING_LAT("TRACKING_LAT"),
	TRACKING_LON("TRACKING_LON"),
	TRACKING_DELIVERYMAN_NAME("TRACKING_DELIVERYMAN_NAME"),
	TRACKING_DELIVERYMAN_PHONE("TRACKING_DELIVERYMAN_PHONE"),
	TRACKING_DATE("TRACKING_DATE");
	
	private String code;

	private OrderDataType(String code) {
		this.setCode(code);
	}
	
	/**
	 * Linear search over all constants comparing codes exactly; a null or unknown code ends in
	 * IllegalArgumentException rather than a null result.
	 */
	public static OrderDataType getFromCode (String code){
		for (OrderDataType otip : values())
			if (otip.getCode().equals(code))
				return otip;
		
		throw new IllegalArgumentException("code -" + code + "- not found");
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public static List<OrderDataType> getTrackingTypes(){
		List<OrderDataType> result = new ArrayList<OrderDataType>();
		// Picks constants whose code contains TRACKING, which here gives the five TRACKING_
		// entries in declaration order.
		for (OrderDataType otip : values())
			if (otip.getCode().contains("TRACKING"))
				result.add(otip);
		return result;
	}
}
