/*
 * Records one change to a Loggable entity. The constructor stamps the current time, takes the name
 * and key from the old entity, falling back to the new one when they are null, and stores the JSON
 * diff from the old entity's getChangesJson. Id, user id and account name are left for the caller
 * to set afterwards.
 */
package com.miretec.webservice.model.changetracker;

import com.miretec.webservice.model.log.Loggable.Loggable;

import java.io.Serializable;
import java.util.Date;

/**
 * Used to track changes in entity by JSON
 */
public class ChangeTracker implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private Date date;
	private String friendlyName;
	private String object;
	private Long userId;
	private String accountName;
	private String change;

	/**
	 * Creates a change tracker between objects.
	 * @param oldEntity the original entity
	 * @param newEntity the modified entity
	 */
	public ChangeTracker(Loggable oldEntity, Loggable newEntity) {
		setDate(new Date());
		
		// Both entities must be non-null because each getter is called on them; the new entity's
		// name is used only when the old one has none.
		setFriendlyName(oldEntity.getName()!= null ? oldEntity.getName() : newEntity.getName());
		setObject(oldEntity.getKey()!= null ? oldEntity.getKey() : newEntity.getKey());
		setChange(oldEntity.getChangesJson(newEntity));
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Remove some unnecessary information to show at list.
	 * @return A formatted string for a pretty list.
	 */
	public String getFormattedChanges() {
		String[] splited;
		if(change.contains("\"key\"")) {
			 splited = change.split("\"key\"");
		} else {
			splited = new String[] {change};
		}
		
		// The result starts with a space, and every extracted value adds its own trailing space.
		// The change must be non-null before this is called. For example,
		// [{"key":"price","old":"1"}] splits on "key" into [{ and :"price","old":"1"}]. The first
		// piece has no :" and is skipped, and the second yields price, giving " price ".
		String formatted = " ";
		
		for (String s : splited) {
			int i = s.indexOf(":\"");
			if (i >= 0) {
				formatted+=s.substring(i+2, s.indexOf("\"",i+2))+" ";
			}
		}
		
		return formatted;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getChange() {
		return change;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
