/*
 * Serializable entry for one subscription endpoint: a string value and its own nullable
 * unsubscribed flag, separate from the flag on Subscribe.
 */
package com.miretec.webservice.model.notification;

import java.io.Serializable;

public class SubscribeEndpoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean unsubscribed;
	private String value;

	public Boolean getUnsubscribed() {
		return unsubscribed;
	}

	public void setUnsubscribed(Boolean unsubscribed) {
		this.unsubscribed = unsubscribed;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
