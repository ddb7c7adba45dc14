/*
 * Holds the string keys under which country-level settings are looked up. These cover location
 * search fields, phone validation and area-code display, external location search, polygonal
 * restaurant search and promotion quantity limits.
 */
package com.miretec.webservice.model.country;

public class Config {

	// Search configurations
	public static final String KEY_SEARCH_LOCATION_FIELDS = "SEARCH.LOCATION.FIELDS";
	
	// Phone validation
	public static final String KEY_VALIDATION_PHONE_REGEX = "VALIDATION.PHONE.REGEX";
	/**
	 * The constant name and its key string differ: the key ends in LOCAL_AREA_CODE.
	 */
	public static final String KEY_DISPLAY_PHONE_AREA_CODE = "DISPLAY.PHONE.LOCAL_AREA_CODE";
	
	//external location search
	public static final String KEY_EXTERNAL_LOCATION_SEARCH = "LOCATION.LIST.API.SEARCH";
	
	//polygon search configurations
	public static final String KEY_POLIGONAL_SEARCH_RESTAURANT_LIST = "RESTAURANT.LIST.POLYGONAL.SEARCH";
	
	//promo configurations
	public static final String KEY_PROMO_QTD_TOTAL = "PROMO.QTD_TOTAL";
	public static final String KEY_PROMO_QTD_MAX_REGULAR_POR_REST = "PROMO.QTD_MAX_REGULAR_POR_REST";
	public static final String KEY_PROMO_QTD_MAX_BEMVINDOS_POR_REST = "PROMO.QTD_MAX_BEMVINDOS_POR_REST";
	public static final String KEY_PROMO_QTD_MAX_BEMVINDOS = "PROMO.QTD_MAX_BEMVINDOS";
}
