/*
 * Serializable pair of a campaign code and its description, both plain strings with getters and
 * setters and no checks.
 */
package com.miretec.webservice.model.campaign;

import java.io.Serializable;

public class Campaign implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;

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
}
