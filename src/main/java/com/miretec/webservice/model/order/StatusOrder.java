package com.miretec.webservice.model.order;

import java.io.Serializable;

/**
 * A status of an order (CAN, PEN, CFM, DCL, CON...), time as yyyyMMddHHmmss.
 */
public class StatusOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String time;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
