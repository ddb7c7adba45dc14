/*
 * Serializable menu category that holds display data (name, logo address, template) and the list
 * of ItemMenu entries under it, with plain accessors.
 */
package com.miretec.webservice.model.menu;

import java.io.Serializable;
import java.util.List;

/**
 * A menu category and its items.
 */
public class CategoryMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	/**
	 * The property name comes from getItens and setItens, so renaming the accessors changes the
	 * bean property name that mapping code sees.
	 */
	private List<ItemMenu> itens;
	private Boolean enabled;
	/**
	 * If this is passed to ImageLoader.loadImage, a value that does not start with http is joined
	 * to the image base URL.
	 */
	private String logoUrl;
	private Integer order;
	private String partnerCode;
	private String template;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ItemMenu> getItens() {
		return itens;
	}

	public void setItens(List<ItemMenu> itens) {
		this.itens = itens;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}
}
