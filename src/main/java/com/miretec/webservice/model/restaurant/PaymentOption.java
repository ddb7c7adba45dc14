/*
 * Describes one payment option as a Serializable bean: its code, description and PaymentType, plus
 * gateway settings, a regex and extra fields. The copy constructor builds a new option from an
 * existing one, pairing it with a separately given type. The nested Type enum attaches a short
 * code to each of its constants.
 */
package com.miretec.webservice.model.restaurant;

import com.miretec.webservice.model.payment.AdditionalField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PaymentOption implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable across recompiles. Changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -2538644867423845751L;
	private String code;
	private String description;
    private PaymentType paymentType;
    private String instruction;
    private Boolean acceptChange;
    private String creditCardRegex;
    private String posCode;
    private String gateway;
    /**
     * Serializing this object works only if the map, list and PaymentType objects held at that
     * moment are themselves serializable.
     */
    private Map<String, String> gatewayOptions;
    private String localeKey;
    private Long receptionAccountId;
    private List<AdditionalField> additionalFields;



    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public PaymentOption() {
	}

    /**
     * Passes the given type to PaymentType's constructor instead of storing it, and ignores the
     * source option's own type. Only code, acceptChange, instruction and description are carried
     * over. The gateway fields, regex, posCode, localeKey, receptionAccountId and additionalFields
     * stay null. A null paymentOption throws NullPointerException.
     */
    public PaymentOption(PaymentOption paymentOption, PaymentType paymentType) {
        this.paymentType = new PaymentType(paymentType);
        this.code = paymentOption.getCode();
        this.acceptChange = paymentOption.getAcceptChange();
        this.instruction = paymentOption.getInstruction();
        this.description = paymentOption.getDescription();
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

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    /**
     * A boxed Boolean that stays null when never set, so unboxing it directly can throw.
     */
    public Boolean getAcceptChange() {
        return acceptChange;
    }

    public void setAcceptChange(Boolean acceptChange) {
        this.acceptChange = acceptChange;
    }

    public String getCreditCardRegex() {
        return creditCardRegex;
    }

    public void setCreditCardRegex(String creditCardRegex) {
        this.creditCardRegex = creditCardRegex;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this option.
     */
    public Map<String, String> getGatewayOptions() {
        return gatewayOptions;
    }

    public void setGatewayOptions(Map<String, String> gatewayOptions) {
        this.gatewayOptions = gatewayOptions;
    }

    public String getLocaleKey() {
        return localeKey;
    }

    public void setLocaleKey(String localeKey) {
        this.localeKey = localeKey;
    }

    public Long getReceptionAccountId() {
        return receptionAccountId;
    }

    public void setReceptionAccountId(Long receptionAccountId) {
        this.receptionAccountId = receptionAccountId;
    }
    
    /**
     * Returns the stored list itself, and it may be null when never set.
     */
    public List<AdditionalField> getAdditionalFields() {
		return additionalFields;
	}

	public void setAdditionalFields(List<AdditionalField> additionalFields) {
		this.additionalFields = additionalFields;
	}


    /**
     * Each constant carries a fixed code, which getCode returns.
     */
    public enum Type {
        VISA("VIS"), MASTERCARD("MC"), DINERS("DNR"), ELO("ELO"), AMEX("AM"), PAYPAL("PAY");

        private String code;

        Type(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
