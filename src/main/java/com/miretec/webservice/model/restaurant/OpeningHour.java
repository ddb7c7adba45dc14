/*
 * Serializable opening window for one day: the day as a string, and the opening and closing times
 * as java.util.Date. Nothing checks that closing comes after opening, and the Date objects are
 * returned as stored.
 */
package com.miretec.webservice.model.restaurant;

import java.io.Serializable;
import java.util.Date;

public class OpeningHour implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dayOfWeek;
	private Date openingTime;
	private Date closingTime;

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public Date getOpeningTime() {
		return openingTime;
	}

	public void setOpeningTime(Date openingTime) {
		this.openingTime = openingTime;
	}

	public Date getClosingTime() {
		return closingTime;
	}

	public void setClosingTime(Date closingTime) {
		this.closingTime = closingTime;
	}
}
