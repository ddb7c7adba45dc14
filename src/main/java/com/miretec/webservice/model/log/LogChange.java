package com.miretec.webservice.model.log;

import java.io.Serializable;

/**
 * One difference between two representations of a Loggable: a field that was added, removed or
 * changed, with its old and new values.
 */
public class LogChange implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum ChangeType {ADD, REMOVE, VALUE}

	private String field;
	private ChangeType type;
	private Object oldValue;
	private Object newValue;

	public LogChange() {
	}

	public LogChange(String field, ChangeType type, Object oldValue, Object newValue) {
		this.field = field;
		this.type = type;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getField() {
		return field;
	}

	public ChangeType getType() {
		return type;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
