/*
 * Serializable record of a state's name, its state code and the code of its country, which links
 * it to a Country by code and not by reference.
 */
package com.miretec.webservice.model.location;

import java.io.Serializable;

public class State implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String stateCode;
	private String countryCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
