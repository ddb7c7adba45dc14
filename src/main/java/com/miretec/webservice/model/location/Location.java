/*
 * Serializable bean for one street record, holding the text parts of the address, a numeric zip
 * code, a house-number range as strings, a complement flag and nullable latitude and longitude;
 * the setters store values as given.
 */
package com.miretec.webservice.model.location;

import java.io.Serializable;

/**
 * A street (or a stretch of it, numberBegin to numberEnd) in a district, city and state, with its coordinates.
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long locationId;
	private String address;
	private String city;
	private String state;
	private String district;
	/**
	 * Stored as a Long, so a zip code loses any leading zeros.
	 */
	private Long zipCode;
	private String dependentAddress;
	private Boolean requireCompl;
	/**
	 * Both ends of the number range are Strings, so any numeric use of them needs parsing first.
	 */
	private String numberBegin;
	private String numberEnd;
	/**
	 * These are nullable Doubles, but GeoUtils.distance takes primitive doubles, so passing a null
	 * one straight in throws on unboxing.
	 */
	private Double lat;
	private Double lon;
	/**
	 * country and addressType are plain strings here, although Country and AddressType exist as
	 * separate classes in this package.
	 */
	private String country;
	private String addressType;

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public Long getZipCode() {
		return zipCode;
	}

	public void setZipCode(Long zipCode) {
		this.zipCode = zipCode;
	}

	public String getDependentAddress() {
		return dependentAddress;
	}

	public void setDependentAddress(String dependentAddress) {
		this.dependentAddress = dependentAddress;
	}

	public Boolean getRequireCompl() {
		return requireCompl;
	}

	public void setRequireCompl(Boolean requireCompl) {
		this.requireCompl = requireCompl;
	}

	public String getNumberBegin() {
		return numberBegin;
	}

	public void setNumberBegin(String numberBegin) {
		this.numberBegin = numberBegin;
	}

	public String getNumberEnd() {
		return numberEnd;
	}

	public void setNumberEnd(String numberEnd) {
		this.numberEnd = numberEnd;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}
}
