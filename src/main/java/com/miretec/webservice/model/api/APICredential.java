/*
 * Serializable bean for one API client: its access and secret keys plus what it may use, namely
 * the CompanyGroup it acts as, its permissions, domain id, token flag, enabled features and
 * countries. It has no logic of its own.
 */
package com.miretec.webservice.model.api;

import com.miretec.webservice.model.location.Country;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Model para a chave de acesso aos webservices
 */
public class APICredential implements Serializable {

	/**
	 * Pinned so serialized credentials keep deserializing after compatible field changes; change
	 * it only to reject old serialized forms.
	 */
	private static final long serialVersionUID = 4133897173366203690L;
	private Long id;
	private String name;
	private String accessKey;
	private String secretKey;
	private CompanyGroup companyGroup;
	private List<APIPermission> permissions;
	private Integer domainId;
	/**
	 * A Boolean wrapper left null until set, so unboxing it in a condition throws
	 * NullPointerException.
	 */
	private Boolean usesToken;
	private Set<Feature> availableFeatures;
	private List<Country> enabledCountries;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CompanyGroup getCompanyGroup() {
		return companyGroup;
	}

	public void setCompanyGroup(CompanyGroup companyGroup) {
		this.companyGroup = companyGroup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public List<APIPermission> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<APIPermission> permissions) {
		this.permissions = permissions;
	}

	public Integer getDomainId() {
		return domainId;
	}

	public void setDomainId(Integer domainId) {
		this.domainId = domainId;
	}

	public Boolean getUsesToken() {
		return usesToken;
	}

	public void setUsesToken(Boolean usesToken) {
		this.usesToken = usesToken;
	}

	public Set<Feature> getAvailableFeatures() {
		return availableFeatures;
	}

	/**
	 * Collections are stored and returned by reference, so a caller changing the set or lists
	 * afterwards changes this credential too.
	 */
	public void setAvailableFeatures(Set<Feature> availableFeatures) {
		this.availableFeatures = availableFeatures;
	}

	public List<Country> getEnabledCountries() {
		return enabledCountries;
	}

	public void setEnabledCountries(List<Country> enabledCountries) {
		this.enabledCountries = enabledCountries;
	}
	
}
