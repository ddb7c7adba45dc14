/*
 * Serializable id and name pair; the id is a Long wrapper, so a group whose id was never set holds
 * null.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
