/*
 * Serializable option chosen for an ordered item, with quantity and money as BigDecimal fields
 * plus campaign details; getTotalValue works out the line value from price, discount and quantity.
 */
package com.miretec.webservice.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An option chosen in a garnish group of an ordered item.
 */
public class GarnishItemOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private String details;
	/**
	 * qty is a BigDecimal, so a fractional quantity such as 0.5 carries through the total
	 * unchanged.
	 */
	private BigDecimal qty;
	private BigDecimal unitPrice;
	private BigDecimal addition;
	/**
	 * Acts as a per-unit amount, since getTotalValue subtracts it before multiplying by qty.
	 */
	private BigDecimal discount;
	private String campaignCode;
	private String campaignDescription;

	/**
	 * (unitPrice - discount) * qty; a null price or qty gives zero.
	 */
	public BigDecimal getTotalValue() {
		// Without either operand there is no product to compute, so zero is returned instead of
		// throwing.
		if (unitPrice == null || qty == null) {
			return BigDecimal.ZERO;
		}
		// A null discount counts as zero and addition is not used; for example, unitPrice 12.50,
		// discount 2.00 and qty 3 give (12.50 - 2.00) * 3 = 31.50.
		return unitPrice.subtract(discount == null ? BigDecimal.ZERO : discount).multiply(qty);
	}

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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getAddition() {
		return addition;
	}

	public void setAddition(BigDecimal addition) {
		this.addition = addition;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getCampaignCode() {
		return campaignCode;
	}

	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	public String getCampaignDescription() {
		return campaignDescription;
	}

	public void setCampaignDescription(String campaignDescription) {
		this.campaignDescription = campaignDescription;
	}
}
