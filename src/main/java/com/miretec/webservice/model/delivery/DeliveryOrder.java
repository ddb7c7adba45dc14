/*
 * Represents one delivery as a serializable bean that ties a delivery worker, a customer account
 * and an order to a current Status, plus estimated and actual timestamps. The remaining fields
 * record answers gathered during the delivery: a payment-option change and its reason, and whether
 * a sampling may be and was delivered or why it was refused. They also record three confirmation
 * checks (restaurant, customer, leaving), each with a request flag, a question, the entered code
 * and whether it was correct. The class only stores these values; no method compares one against
 * another or advances the status.
 */
package com.miretec.webservice.model.delivery;

import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.order.Order;

import java.io.Serializable;
import java.util.Date;

public class DeliveryOrder implements Serializable {

	private static final long serialVersionUID = 6931251089667309387L;

	/**
	 * These int constants repeat the numberCode of the Status constant with the same suffix, e.g.
	 * STATUS_DCL is 3 like Status.DCL. Changing either side without the other makes them disagree.
	 */
	public static final int STATUS_CRI = 0;
	public static final int STATUS_DRE = 1;
	public static final int STATUS_NRE = 2;
	public static final int STATUS_DCL = 3;
	public static final int STATUS_NCL = 4;
	public static final int STATUS_ENT = 5;
	public static final int STATUS_REC = 6;
	public static final int STATUS_CAN = 7;
	public static final int STATUS_VRE = 8;
	public static final int STATUS_CON = 9;

	private Long id;
	private DeliveryWorker worker;
	private Account customer;
	private Order order;
	private Status status;

	/**
	 * Planned timestamps, held as java.util.Date and therefore mutable; a caller that keeps a
	 * reference to one can alter it after setting it.
	 */
	private Date estimatedRestaurantTime;
	private Date estimatedCustomerTime;
	private Date estimatedTotalTime;
	private Date actualDeviceTime;
	/**
	 * One actual timestamp for each of the statuses DRE, NRE, DCL and NCL, matching them by name.
	 * No other status has its own timestamp field here.
	 */
	private Date actualDRETime;
	private Date actualNRETime;
	private Date actualDCLTime;
	private Date actualNCLTime;

	// Askings
	private Boolean changedPaymentOption;
	/**
	 * The flags here and below are Boolean wrappers, so null means not answered and is distinct
	 * from false. Unboxing a null one into a boolean condition throws NullPointerException.
	 */
	private Boolean mayDeliverySampling;
	private String samplingQuestion;
	private String changedPaymentReason;

	private String obs;

	// Ask for restaurant's code
	private Boolean requestRestaurantCode;
	/**
	 * Restaurant check: requestRestaurantCode switches it on, and this question, the entered code
	 * and its correctness flag hold the outcome.
	 */
	private String restaurantConfirmationQuestion;
	private String restaurantConfirmationCode;
	private Boolean wasRestaurantConfirmationCodeCorrect;

	// Ask for customer's code
	private Boolean requestCustomerCode;
	/**
	 * Customer check, laid out the same way as the restaurant check.
	 */
	private String customerConfirmationQuestion;
	private String customerConfirmationCode;
	private Boolean wasCustomerConfirmationCodeCorrect;

	// Ask for leaving code
	private Boolean requestLeavingCode;
	/**
	 * Leaving check, laid out the same way as the other two.
	 */
	private String leavingConfirmationQuestion;
	private String leavingConfirmationCode;
	private Boolean wasLeavingConfirmationCodeCorrect;

	// Sampling
	private Boolean wasSamplingDelivered;
	/**
	 * Filled alongside wasSamplingDelivered, holding the refusal reason when a sampling was not
	 * delivered.
	 */
	private String refusedReason;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public DeliveryWorker getWorker() {
		return worker;
	}

	public void setWorker(DeliveryWorker worker) {
		this.worker = worker;
	}

	public Account getCustomer() {
		return customer;
	}

	public void setCustomer(Account customer) {
		this.customer = customer;
	}

	public Date getEstimatedRestaurantTime() {
		return estimatedRestaurantTime;
	}

	public void setEstimatedRestaurantTime(Date estimatedRestaurantTime) {
		this.estimatedRestaurantTime = estimatedRestaurantTime;
	}

	public Date getEstimatedCustomerTime() {
		return estimatedCustomerTime;
	}

	public void setEstimatedCustomerTime(Date estimatedCustomerTime) {
		this.estimatedCustomerTime = estimatedCustomerTime;
	}

	public Date getEstimatedTotalTime() {
		return estimatedTotalTime;
	}

	public void setEstimatedTotalTime(Date estimatedTotalTime) {
		this.estimatedTotalTime = estimatedTotalTime;
	}

	public Date getActualDeviceTime() {
		return actualDeviceTime;
	}

	public void setActualDeviceTime(Date actualDeviceTime) {
		this.actualDeviceTime = actualDeviceTime;
	}

	public Date getActualDRETime() {
		return actualDRETime;
	}

	public void setActualDRETime(Date actualDRETime) {
		this.actualDRETime = actualDRETime;
	}

	public Date getActualNRETime() {
		return actualNRETime;
	}

	public void setActualNRETime(Date actualNRETime) {
		this.actualNRETime = actualNRETime;
	}

	public Date getActualDCLTime() {
		return actualDCLTime;
	}

	public void setActualDCLTime(Date actualDCLTime) {
		this.actualDCLTime = actualDCLTime;
	}

	public Date getActualNCLTime() {
		return actualNCLTime;
	}

	public void setActualNCLTime(Date actualNCLTime) {
		this.actualNCLTime = actualNCLTime;
	}

	/**
	 * Declaration order matches the number codes 0 to 9, so each ordinal equals its numberCode
	 * today. Lookups go through numberCode, so they keep working if constants are reordered.
	 */
	public enum Status {

		CRI(0), 
		DRE(1), 
		NRE(2), 
		DCL(3),
		NCL(4), 
		ENT(5), 
		REC(6), 
		CAN(7), 
		VRE(8), 
		CON(9);

		/**
		 * Package-private, non-final Integer that is always set from an int in the constructor, so
		 * it is never null.
		 */
		Integer numberCode;

		private Status(int numberCode) {
			this.numberCode = numberCode;
		}

		/**
		 * Unboxes the stored Integer; this is the value that getStatusByNumberCode compares
		 * against.
		 */
		public int getNumberCode() {
			return this.numberCode;
		}

		/**
		 * Returns the constant's own name, e.g. "DRE" for DRE, so renaming a constant changes this
		 * code.
		 */
		public String getNameCode() {
			return this.name();
		}

		/**
		 * Scans all values in order and returns the first one whose number matches, e.g. 3 gives
		 * DCL. Any number outside 0 to 9, such as 10 or -1, returns null, which callers must
		 * handle.
		 */
		public static Status getStatusByNumberCode(int numberCode) {
			for (Status status : Status.values()) {
				if (status.getNumberCode() == numberCode) {
					return status;
				}
			}
			return null;
		}

	};

	public Boolean getChangedPaymentOption() {
		return changedPaymentOption;
	}

	public Boolean getMayDeliverySampling() {
		return mayDeliverySampling;
	}

	public String getSamplingQuestion() {
		return samplingQuestion;
	}

	public String getObs() {
		return obs;
	}

	public Boolean getRequestRestaurantCode() {
		return requestRestaurantCode;
	}

	public String getRestaurantConfirmationQuestion() {
		return restaurantConfirmationQuestion;
	}

	public String getRestaurantConfirmationCode() {
		return restaurantConfirmationCode;
	}

	public Boolean getWasRestaurantConfirmationCodeCorrect() {
		return wasRestaurantConfirmationCodeCorrect;
	}

	public Boolean getRequestCustomerCode() {
		return requestCustomerCode;
	}

	public String getCustomerConfirmationQuestion() {
		return customerConfirmationQuestion;
	}

	public String getCustomerConfirmationCode() {
		return customerConfirmationCode;
	}

	public Boolean getWasCustomerConfirmationCodeCorrect() {
		return wasCustomerConfirmationCodeCorrect;
	}

	public Boolean getRequestLeavingCode() {
		return requestLeavingCode;
	}

	public String getLeavingConfirmationQuestion() {
		return leavingConfirmationQuestion;
	}

	public String getLeavingConfirmationCode() {
		return leavingConfirmationCode;
	}

	public Boolean getWasLeavingConfirmationCodeCorrect() {
		return wasLeavingConfirmationCodeCorrect;
	}

	public void setChangedPaymentOption(Boolean changedPaymentOption) {
		this.changedPaymentOption = changedPaymentOption;
	}

	public void setMayDeliverySampling(Boolean mayDeliverySampling) {
		this.mayDeliverySampling = mayDeliverySampling;
	}

	public void setSamplingQuestion(String samplingQuestion) {
		this.samplingQuestion = samplingQuestion;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public void setRequestRestaurantCode(Boolean requestRestaurantCode) {
		this.requestRestaurantCode = requestRestaurantCode;
	}

	public void setRestaurantConfirmationQuestion(
			String restaurantConfirmationQuestion) {
		this.restaurantConfirmationQuestion = restaurantConfirmationQuestion;
	}

	public void setRestaurantConfirmationCode(String restaurantConfirmationCode) {
		this.restaurantConfirmationCode = restaurantConfirmationCode;
	}

	public void setWasRestaurantConfirmationCodeCorrect(
			Boolean wasRestaurantConfirmationCodeCorrect) {
		this.wasRestaurantConfirmationCodeCorrect = wasRestaurantConfirmationCodeCorrect;
	}

	public void setRequestCustomerCode(Boolean requestCustomerCode) {
		this.requestCustomerCode = requestCustomerCode;
	}

	public void setCustomerConfirmationQuestion(
			String customerConfirmationQuestion) {
		this.customerConfirmationQuestion = customerConfirmationQuestion;
	}

	public void setCustomerConfirmationCode(String customerConfirmationCode) {
		this.customerConfirmationCode = customerConfirmationCode;
	}

	public void setWasCustomerConfirmationCodeCorrect(
			Boolean wasCustomerConfirmationCodeCorrect) {
		this.wasCustomerConfirmationCodeCorrect = wasCustomerConfirmationCodeCorrect;
	}

	public void setRequestLeavingCode(Boolean requestLeavingCode) {
		this.requestLeavingCode = requestLeavingCode;
	}

	public void setLeavingConfirmationQuestion(
			String leavingConfirmationQuestion) {
		this.leavingConfirmationQuestion = leavingConfirmationQuestion;
	}

	public void setLeavingConfirmationCode(String leavingConfirmationCode) {
		this.leavingConfirmationCode = leavingConfirmationCode;
	}

	public void setWasLeavingConfirmationCodeCorrect(
			Boolean wasLeavingConfirmationCodeCorrect) {
		this.wasLeavingConfirmationCodeCorrect = wasLeavingConfirmationCodeCorrect;
	}

	public Boolean getWasSamplingDelivered() {
		return wasSamplingDelivered;
	}

	public void setWasSamplingDelivered(Boolean wasSamplingDelivered) {
		this.wasSamplingDelivered = wasSamplingDelivered;
	}

	public String getChangedPaymentReason() {
		return changedPaymentReason;
	}

	public void setChangedPaymentReason(String changedPaymentReason) {
		this.changedPaymentReason = changedPaymentReason;
	}

	public String getRefusedReason() {
		return refusedReason;
	}

	public void setRefusedReason(String refusedReason) {
		this.refusedReason = refusedReason;
	}

}
