package com.miretec.webservice.model.payment;

/**
 * Payment gateways, by the code that PaymentOption.getGateway() holds.
 */
public enum Gateway {

	ADYEN("ADN"), BCASH("BCH");

	private final String code;

	Gateway(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
