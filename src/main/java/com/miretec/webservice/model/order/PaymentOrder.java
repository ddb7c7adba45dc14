/*
 * Carries one payment entry of an order: paid value, change, discount, promo code, delivery fee,
 * credit effect from a campaign, card data, the chosen payment option and free-form extra
 * parameters. Everything is plain accessors except additionalParameters, which its getter creates
 * on first read.
 */
package com.miretec.webservice.model.order;

import com.miretec.webservice.model.restaurant.PaymentOption;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaymentOrder implements Serializable{
	
	/**
	 * May stay null until first read through its getter; direct field access inside this class
	 * must allow for that.
	 */
	private Map<String, String> additionalParameters;
	private static final long serialVersionUID = 301171300652524945L;
	
	private String destinationCode;
	/**
	 * Stored as given with no checks; a null value stays null.
	 */
	private BigDecimal value;
	private BigDecimal change;
	private BigDecimal discount;
	private String promoCode;
	
	private BigDecimal deliveryFee;
	private BigDecimal creditEffectFromCampaign;
	
	private CreditCardOrder creditCardOrder;
	private PaymentOption paymentOption;
	
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setPromoCode(String code) {
		this.promoCode = code;
	}

	public String getPromoCode() {
		return promoCode;
	}
	
	public void setDeliveryFee(BigDecimal fee) {
		this.deliveryFee = fee;
	}

	public BigDecimal getDeliveryFee() {
		return deliveryFee;
	}
	
	public void setValue(BigDecimal value) {
		this.value = value;
	}
	
	public BigDecimal getValue(){
		return value;
	}
	
	public void setChange(BigDecimal change) {
		this.change = change;
	}
	
	public BigDecimal getChange(){
		return change;
	}

	/**
	 * @return the paymentOption
	 */
	public PaymentOption getPaymentOption() {
		return paymentOption;
	}

	/**
	 * @param paymentOption the paymentOption to set
	 */
	public void setPaymentOption(PaymentOption paymentOption) {
		this.paymentOption = paymentOption;
	}

	/**
	 * @return the creditEffectFromCampaign
	 */
	public BigDecimal getCreditEffectFromCampaign() {
		return creditEffectFromCampaign;
	}

	/**
	 * @param creditEffectFromCampaign the creditEffectFromCampaign to set
	 */
	public void setCreditEffectFromCampaign(BigDecimal creditEffectFromCampaign) {
		this.creditEffectFromCampaign = creditEffectFromCampaign;
	}

	/**
	 * @return the creditCardOrder
	 */
	public CreditCardOrder getCreditCardOrder() {
		return creditCardOrder;
	}

	/**
	 * @param creditCardOrder the creditCardOrder to set
	 */
	public void setCreditCardOrder(CreditCardOrder creditCardOrder) {
		this.creditCardOrder = creditCardOrder;
	}

	/**
	 * @return the destinationCode
	 */
	public String getDestinationCode() {
		return destinationCode;
	}

	/**
	 * @param destinationCode the destinationCode to set
	 */
	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	/**
	 * @return the additionalParameters
	 */
	public Map<String, String> getAdditionalParameters() {
		
		// Lazily creates an empty HashMap, so callers can put entries without a null check. After
		// setAdditionalParameters(null), the next call creates a new empty map. A map passed to
		// the setter is returned as that same instance, so changes made through the returned map
		// are seen by whoever supplied it.
		if(additionalParameters == null)
			additionalParameters = new HashMap<String, String>();
		
		return additionalParameters;
	}

	/**
	 * @param additionalParameters the additionalParameters to set
	 */
	public void setAdditionalParameters(Map<String, String> additionalParameters) {
		this.additionalParameters = additionalParameters;
	}
}
