/*
 * Serializable bean holding the criteria of an order query: a day count, an evaluated flag, and
 * two lists of StatusOrder entries, one of statuses to exclude and one of statuses to require.
 * Every field is a nullable wrapper or list, and each getter returns the stored object itself
 * rather than a copy.
 */
package com.miretec.webservice.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer daysQty;
	private Boolean evaluated;
	private List<StatusOrder> forbiddenStatus;
	private List<StatusOrder> requiredStatus;

	public Integer getDaysQty() {
		return daysQty;
	}

	public void setDaysQty(Integer daysQty) {
		this.daysQty = daysQty;
	}

	public Boolean getEvaluated() {
		return evaluated;
	}

	public void setEvaluated(Boolean evaluated) {
		this.evaluated = evaluated;
	}

	public List<StatusOrder> getForbiddenStatus() {
		return forbiddenStatus;
	}

	public void setForbiddenStatus(List<StatusOrder> forbiddenStatus) {
		this.forbiddenStatus = forbiddenStatus;
	}

	public List<StatusOrder> getRequiredStatus() {
		return requiredStatus;
	}

	public void setRequiredStatus(List<StatusOrder> requiredStatus) {
		this.requiredStatus = requiredStatus;
	}
}
