/*
 * Jackson-mapped reply envelope in which unknown JSON properties are ignored and data is kept as
 * an untyped map from field name to value, for the caller to read or convert.
 */
package com.miretec.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

/**
 * The reply envelope of every endpoint: {code, message, data}. Code "00" is success.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JSONResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	/**
	 * When Jackson binds into Object values, nested JSON arrives as plain maps, lists, strings,
	 * numbers and booleans.
	 */
	private Map<String, Object> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
