/*
 * Optional feature flags; get matches a name ignoring case and returns null on no match or null
 * input.
 */
package com.miretec.webservice.model.api;

public enum Feature {

	PAYPAL, REGION_KML, EVALUATION_1_2;

	public static Feature get(String value) {
		for (Feature feature : values()) {
			if (feature.name().equalsIgnoreCase(value)) {
				return feature;
			}
		}
		return null;
	}

}
