/*
 * Serializable menu dish with text fields, a logo path, three BigDecimal prices and the list of
 * Garnish groups to choose from; the class only stores these values.
 */
package com.miretec.webservice.model.menu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A dish of a menu; unitOriginalPrice is the "from" price shown struck through when higher than unitPrice.
 */
public class ItemMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private String details;
	private String logoUrl;
	/**
	 * The three prices are independent nullable fields, and nothing here keeps unitMinPrice at or
	 * below unitPrice.
	 */
	private BigDecimal unitPrice;
	private BigDecimal unitMinPrice;
	/**
	 * Compare prices with compareTo and not equals, because equals also checks scale, so 10.0 and
	 * 10.00 are not equal.
	 */
	private BigDecimal unitOriginalPrice;
	/**
	 * May be null; each Garnish in the list carries its own min and max number of picks.
	 */
	private List<Garnish> choices;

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

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getUnitMinPrice() {
		return unitMinPrice;
	}

	public void setUnitMinPrice(BigDecimal unitMinPrice) {
		this.unitMinPrice = unitMinPrice;
	}

	public BigDecimal getUnitOriginalPrice() {
		return unitOriginalPrice;
	}

	public void setUnitOriginalPrice(BigDecimal unitOriginalPrice) {
		this.unitOriginalPrice = unitOriginalPrice;
	}

	public List<Garnish> getChoices() {
		return choices;
	}

	public void setChoices(List<Garnish> choices) {
		this.choices = choices;
	}
}
