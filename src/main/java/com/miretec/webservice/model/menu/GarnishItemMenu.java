/*
 * Serializable option of a menu garnish group, with a code, a description, details and a
 * BigDecimal unit price, all through plain accessors.
 */
package com.miretec.webservice.model.menu;

import java.io.Serializable;
import java.math.BigDecimal;

public class GarnishItemMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private String details;
	/**
	 * BigDecimal keeps the price exact, but the field can be null, so arithmetic on it needs a
	 * null check first.
	 */
	private BigDecimal unitPrice;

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

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
}
