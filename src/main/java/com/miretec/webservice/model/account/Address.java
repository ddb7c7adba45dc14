/*
 * Serializable bean that ties a Location to the house number, complement, reference note and
 * favourite flag of one customer address; the fields are plain holders with no checks.
 */
package com.miretec.webservice.model.account;

import com.miretec.webservice.model.location.Location;
import java.io.Serializable;

/**
 * A customer's place: a street location with the number, complement and reference.
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long addressId;
	private Location location;
	/**
	 * Held as a Long, so a house number that contains letters cannot be stored here.
	 */
	private Long streetNumber;
	private String compl;
	private String reference;
	/**
	 * A Boolean wrapper, so it can be null as well as true or false, and unboxing a null value
	 * throws.
	 */
	private Boolean favorite;

	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Long getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(Long streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getCompl() {
		return compl;
	}

	public void setCompl(String compl) {
		this.compl = compl;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Boolean getFavorite() {
		return favorite;
	}

	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}
}
