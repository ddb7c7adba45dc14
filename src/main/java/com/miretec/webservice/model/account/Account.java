/*
 * Serializable bean for a customer account, holding identifiers, the login e-mail and password, an
 * optional Facebook id, a list of Phone entries and a classification code, with plain getters and
 * setters and no validation.
 */
package com.miretec.webservice.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * A customer account; phones holds the area code and number of each phone.
 */
public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and accountId are separate fields, and neither is ever set or read from the other.
	 */
	private Long id;
	private Long accountId;
	private String email;
	private String name;
	private String password;
	private String facebookId;
	/**
	 * Null until it is set; getPhones returns this same list, so a caller's changes to it show up
	 * in the account.
	 */
	private List<Phone> phones;
	private String classificationCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public List<Phone> getPhones() {
		return phones;
	}

	public void setPhones(List<Phone> phones) {
		this.phones = phones;
	}

	public String getClassificationCode() {
		return classificationCode;
	}

	public void setClassificationCode(String classificationCode) {
		this.classificationCode = classificationCode;
	}
}
