/*
 * Serializable name and type pair, both plain strings that may be null; nothing here restricts
 * which type values are allowed.
 */
package com.miretec.webservice.model.payment;

import java.io.Serializable;

public class AdditionalField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
