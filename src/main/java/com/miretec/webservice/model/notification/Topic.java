/*
 * Serializable notification topic with a name, the Endpoint kinds it offers and a Subscribe
 * reference, all stored as given with no checks.
 */
package com.miretec.webservice.model.notification;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private List<Endpoint> endpoints;
	/**
	 * Nullable; Subscribe in turn refers back to a Topic.
	 */
	private Subscribe subscribe;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Endpoint> getEndpoints() {
		return endpoints;
	}

	public void setEndpoints(List<Endpoint> endpoints) {
		this.endpoints = endpoints;
	}

	public Subscribe getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(Subscribe subscribe) {
		this.subscribe = subscribe;
	}
}
