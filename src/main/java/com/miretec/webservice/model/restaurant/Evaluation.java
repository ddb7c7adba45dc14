/*
 * Serializable record of one evaluation of an order, keyed by orderNumber: a list of
 * EvaluationItem grades, a free comment, a visibility flag, the customer Account, and the
 * restaurant's reply with its date. Both dates are java.util.Date, which is mutable, and the
 * getters return the stored instances.
 */
package com.miretec.webservice.model.restaurant;

import com.miretec.webservice.model.account.Account;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A customer's evaluation of an order, with the restaurant's reply.
 */
public class Evaluation implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long orderNumber;
	private List<EvaluationItem> evaluationItens;
	private String comment;
	/**
	 * Boolean wrapper, so visibility has three states: true, false, or null when it was never set.
	 */
	private Boolean visible;
	private Account customer;
	private Date orderDeliveryDate;
	/**
	 * reply and replyDate are set independently; nothing here requires a date when a reply is
	 * present, or the reverse.
	 */
	private String reply;
	private Date replyDate;

	public Long getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Long orderNumber) {
		this.orderNumber = orderNumber;
	}

	public List<EvaluationItem> getEvaluationItens() {
		return evaluationItens;
	}

	public void setEvaluationItens(List<EvaluationItem> evaluationItens) {
		this.evaluationItens = evaluationItens;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public Account getCustomer() {
		return customer;
	}

	public void setCustomer(Account customer) {
		this.customer = customer;
	}

	public Date getOrderDeliveryDate() {
		return orderDeliveryDate;
	}

	public void setOrderDeliveryDate(Date orderDeliveryDate) {
		this.orderDeliveryDate = orderDeliveryDate;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public Date getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(Date replyDate) {
		this.replyDate = replyDate;
	}
}
