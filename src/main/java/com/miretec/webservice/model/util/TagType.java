/*
 * Declares three tag kinds; switch statements and ordinal() depend on their declared order.
 */
package com.miretec.webservice.model.util;

public enum TagType {

	PARTNER_CODE, POS_CODE, CUISINE;
}
