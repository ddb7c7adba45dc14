package com.miretec.webservice.model.restaurant;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of payment (money, credit card, voucher...) and the options (brands) under it.
 */
public class PaymentType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private Boolean creditCard;
	private List<PaymentOption> paymentOptions;

	public PaymentType() {
	}

	/**
	 * Copies code, description and creditCard; the options are not copied.
	 */
	public PaymentType(PaymentType paymentType) {
		this.code = paymentType.getCode();
		this.description = paymentType.getDescription();
		this.creditCard = paymentType.getCreditCard();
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

	public Boolean getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(Boolean creditCard) {
		this.creditCard = creditCard;
	}

	public List<PaymentOption> getPaymentOptions() {
		return paymentOptions;
	}

	public void setPaymentOptions(List<PaymentOption> paymentOptions) {
		this.paymentOptions = paymentOptions;
	}
}
