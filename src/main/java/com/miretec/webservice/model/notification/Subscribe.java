/*
 * Serializable link between an Account customer and a Topic, with a creation date, an unsubscribed
 * flag and the SubscribeEndpoint entries under it.
 */
package com.miretec.webservice.model.notification;

import com.miretec.webservice.model.account.Account;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Subscribe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date created;
	private Account customer;
	/**
	 * Topic also holds a Subscribe, so a Subscribe and its Topic can point at each other, and
	 * following the references without a stop can loop.
	 */
	private Topic topic;
	private Boolean unsubscribed;
	private List<SubscribeEndpoint> subscribeEndpoint;

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Account getCustomer() {
		return customer;
	}

	public void setCustomer(Account customer) {
		this.customer = customer;
	}

	public Topic getTopic() {
		return topic;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public Boolean getUnsubscribed() {
		return unsubscribed;
	}

	public void setUnsubscribed(Boolean unsubscribed) {
		this.unsubscribed = unsubscribed;
	}

	public List<SubscribeEndpoint> getSubscribeEndpoint() {
		return subscribeEndpoint;
	}

	public void setSubscribeEndpoint(List<SubscribeEndpoint> subscribeEndpoint) {
		this.subscribeEndpoint = subscribeEndpoint;
	}
}
