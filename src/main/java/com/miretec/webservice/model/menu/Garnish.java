package com.miretec.webservice.model.menu;

import java.io.Serializable;
import java.util.List;

/**
 * A group of options of a menu item (a pizza flavour, a side); codes SABOR/SBR mark pizza flavours.
 */
public class Garnish implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private Integer order;
	private List<GarnishItemMenu> garnishItens;
	/**
	 * Fewest and most units the customer may pick in this group.
	 */
	private Integer min;
	private Integer max;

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

	public Integer getMin() {
		return min;
	}

	public Integer getMax() {
		return max;
	}

	public List<GarnishItemMenu> getGarnishItens() {
		return garnishItens;
	}

	public void setGarnishItens(List<GarnishItemMenu> garnishItens) {
		this.garnishItens = garnishItens;
	}
}
