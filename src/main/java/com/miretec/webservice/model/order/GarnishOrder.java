/*
 * Serializable set of options chosen in one garnish group of an ordered item, with a code, a name,
 * a display order and a list of GarnishItemOrder.
 */
package com.miretec.webservice.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * The options chosen in one garnish group of an ordered item.
 */
public class GarnishOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private Integer order;
	/**
	 * Nullable list; this class keeps no total of its own, and each item's value comes from
	 * GarnishItemOrder.getTotalValue.
	 */
	private List<GarnishItemOrder> garnishItens;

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

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public List<GarnishItemOrder> getGarnishItens() {
		return garnishItens;
	}

	public void setGarnishItens(List<GarnishItemOrder> garnishItens) {
		this.garnishItens = garnishItens;
	}
}
