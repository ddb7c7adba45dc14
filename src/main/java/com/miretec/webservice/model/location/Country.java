/*
 * Serializable pair of a country code and a country name, both strings, with plain getters and
 * setters and no validation.
 */
package com.miretec.webservice.model.location;

import java.io.Serializable;

public class Country implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
