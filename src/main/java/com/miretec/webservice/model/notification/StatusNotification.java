/*
 * Carries one status event for an order through plain getters and setters: identifiers, the order
 * and restaurant, status, cancel code, retry count, date and a table name. Constants give two type
 * values, two table names and three type keys. They also give lists that group status codes, with
 * letter codes sitting beside numeric codes in the same list.
 */
package com.miretec.webservice.model.notification;

import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StatusNotification implements Serializable {

	/**
	 * Fixed so that serialised instances stay readable while the class's fields stay compatible.
	 */
	private static final long serialVersionUID = -1849887967472469123L;
	
	private Long notificationId;
	private Long eventId;
	private Long statusId;
	private Long workerId;
	private Integer deliveryLateTime;
	private String terminalCode;
	private String type;
	/**
	 * Boxed, so an unset count is null rather than zero and must be handled before any arithmetic.
	 */
	private Integer retries;
	/**
	 * The getter returns this same mutable Date instance, so changes made through it alter this
	 * object.
	 */
	private Date date;
	private Order order;
	private String orderChannel;
	private StatusOrder status;
	private String cancelCode;
	private Restaurant restaurant;
	private String table;
	
	/**
	 * Values meant for the type field; nothing in this class enforces them.
	 */
	public static final String ORDER_TYPE = "ORDER";
	public static final String COMMUNICATION_TYPE = "COMM";
	
	public static final String COMMUNICATION_TABLE = "if_pos_pedido_hist";
	public static final String ORDER_TABLE = "cp_rel_pedido_status";
	
	/**
	 * Three key names held as constants; nothing in this class reads them.
	 */
	public static final String ORDER_EVALUATION_TYPE = "evaluationType";
	public static final String CANCEL_TYPE = "cancelType";
	public static final String ATTENDANCE_TYPE = "attendanceType";
	
    /**
     * Each list comes from Arrays.asList, so it is fixed-size: add or remove throws
     * UnsupportedOperationException, though set can still replace an element.
     */
    public static final List<String> ORDER_STATUS_PEN = Arrays.asList("PEN");
    public static final List<String> ORDER_STATUS_COL = Arrays.asList("COL");
    public static final List<String> ORDER_STATUS_DRE = Arrays.asList("DRE");
    public static final List<String> ORDER_STATUS_NRE = Arrays.asList("NRE");
    public static final List<String> ORDER_STATUS_DCL = Arrays.asList("DCL");
    public static final List<String> ORDER_STATUS_NCL = Arrays.asList("NCL");
	/**
	 * Codes are plain strings, so a contains check needs the exact text; e.g. "5" matches this
	 * list, but "05" or " 5" does not.
	 */
	public static final List<String> ORDER_STATUS_EVS_RVS = Arrays.asList("EVS", "RVS", "2", 
			"5", "20", "22");
	/**
	 * Groups REC and IMP with the numeric codes 8 through 13 in one list.
	 */
	public static final List<String> ORDER_STATUS_REC_IMP = Arrays.asList("REC", "IMP", 
			"8", "9", "10", "11", 
			"12", "13");
	public static final List<String> ORDER_STATUS_CFM = Arrays.asList("CFM", 
			"15", "16", "17");
	public static final List<String> ORDER_STATUS_NET = Arrays.asList("NET", 
			"4", "7");
	public static final List<String> ORDER_STATUS_TMO = Arrays.asList("TMO", 
			"21", "27");
	public static final List<String> ORDER_STATUS_CON = Arrays.asList("CON");
	/**
	 * No code appears in two of these lists, so a contains check across them finds at most one
	 * group for any given string.
	 */
	public static final List<String> ORDER_STATUS_CAN = Arrays.asList("CAN", 
			"3", "6", "14", 
			"18", "24", "25", 
			"26");

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getRetries() {
		return retries;
	}

	public void setRetries(Integer retries) {
		this.retries = retries;
	}

	public String getCancelCode() {
		return cancelCode;
	}

	public void setCancelCode(String cancelCode) {
		this.cancelCode = cancelCode;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public String getOrderChannel() {
		return orderChannel;
	}

	public void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}

	public Restaurant getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(Restaurant restaurant) {
		this.restaurant = restaurant;
	}

	public StatusOrder getStatus() {
		return status;
	}

	public void setStatus(StatusOrder status) {
		this.status = status;
	}

	public Long getWorkerId() {
		return workerId;
	}

	public void setWorkerId(Long workerId) {
		this.workerId = workerId;
	}

	public Integer getDeliveryLateTime() {
		return deliveryLateTime;
	}

	public void setDeliveryLateTime(Integer deliveryLateTime) {
		this.deliveryLateTime = deliveryLateTime;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public Long getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(Long notificationId) {
		this.notificationId = notificationId;
	}

}
