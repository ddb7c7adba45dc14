/*
 * Serializable card data sent with an order, plus a static lookup that finds a card's brand by
 * testing prefix regular expressions in a fixed order.
 */
package com.miretec.webservice.model.order;

import java.io.Serializable;

/**
 * A credit card as sent with an order or kept on the device; expireDate is MM/yy.
 */
public class CreditCardOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String number;
	private String holderName;
	private String expireDate;
	private String cvv;
	private String holderDocument;
	private String codeIfood;

	public enum Type {ELO, HIPERCARD, AMEX, DINERS, VISA, MASTERCARD}

	/**
	 * Indexed in step with Type, so pattern i yields Type.values()[i]; reordering either array
	 * silently changes which brand is returned.
	 */
	private static final String[] TYPE_PATTERNS = {
			"^(4011|4312|4389|4514|4576|5041|5067|5090|6277|6362|6363|6500|6504|6505|6516|6550).*",
			"^(606282|3841).*", "^3[47].*", "^3(0[0-5]|[68]).*", "^4.*", "^(5[1-5]|2[2-7]).*"};

	/**
	 * The brand of a card number by its first digits (spaces ignored); null when none matches.
	 */
	public static Type getCreditCardTypeByNumber(String number) {
		// Non-digits are stripped, so null or an empty number becomes an empty string, which
		// matches no pattern and returns null.
		String digits = number == null ? "" : number.replaceAll("\\D", "");
		for (int i = 0; i < TYPE_PATTERNS.length; i++) {
			// The first match wins, so a number starting 4514 matches the first pattern and gives
			// ELO before the broad 4 pattern can give VISA.
			if (digits.matches(TYPE_PATTERNS[i])) {
				return Type.values()[i];
			}
		}
		return null;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getHolderDocument() {
		return holderDocument;
	}

	public void setHolderDocument(String holderDocument) {
		this.holderDocument = holderDocument;
	}

	public String getCodeIfood() {
		return codeIfood;
	}

	public void setCodeIfood(String codeIfood) {
		this.codeIfood = codeIfood;
	}
}
