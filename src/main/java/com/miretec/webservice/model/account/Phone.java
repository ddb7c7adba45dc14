/*
 * Serializable holder of one phone, with the area code as an Integer and the number as a Long,
 * both nullable.
 */
package com.miretec.webservice.model.account;

import java.io.Serializable;

public class Phone implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer areaCode;
	private Long phone;

	public Integer getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(Integer areaCode) {
		this.areaCode = areaCode;
	}

	public Long getPhone() {
		return phone;
	}

	public void setPhone(Long phone) {
		this.phone = phone;
	}
}
