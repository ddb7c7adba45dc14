/*
 * Serializable bean with the details of one transfer line: the order, the restaurant and its
 * company, the customer, order timing and status, the amounts of the order, and the companies
 * behind payment and voucher. Every field is a plain property with no validation or derived value.
 * The STATUS_ constants name status strings, while status itself is a free String, so any text can
 * be stored.
 */
package com.miretec.webservice.model.billing;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe representa detalhes de um repasse
 */
public class ServiceEntry implements Serializable {

	private static final long serialVersionUID = 3247609140972888110L;

	/**
	 * Compare status with these constants using equals; nothing converts other spellings, so
	 * "error" does not match STATUS_ERROR.
	 */
	public static final String STATUS_ERROR = "ERROR";

	public static final String STATUS_PROCESSED = "PROCESSED";

	public static final String STATUS_PREPARED = "PREPARED";

	public static final String STATUS_SENT = "SENT";

	public static final String STATUS_CLOSED = "CLOSED";

	/**
	 * orderId and customerId are Integer but restaurantId is Long, so matching ids across types
	 * needs explicit conversion; Integer.equals on a Long is always false.
	 */
	private Integer orderId;
	private Long restaurantId;
	private String restaurantName;
	/**
	 * The restaurant's company code and name are stored separately from the payment and voucher
	 * company fields; nothing here copies one into another.
	 */
	private String restaurantCompanyCode;
	private String restaurantCompanyName;
	/**
	 * restaurantPayment and restaurantVoucher are Boolean wrappers, null until set, so unboxing
	 * them in a condition throws NullPointerException.
	 */
	private Boolean restaurantPayment;
	private Boolean restaurantVoucher;
	private String restaurantCompleteName;
	private Integer customerId;
	/**
	 * customerName, customerEmail and customerPhone are plain strings with no format checks.
	 */
	private String customerName;
	private String customerEmail;
	/**
	 * cancelCode is a separate string from status; a cancellation shows in status only if a caller
	 * sets both.
	 */
	private String cancelCode;
	/**
	 * lastStatus and lastStatusDate are independent of status and statusMessage; setting one pair
	 * leaves the other unchanged.
	 */
	private String lastStatus;
	private Date lastStatusDate;
	private Date deliveryDate;
	/**
	 * medium and platform are free strings with no fixed set of values here.
	 */
	private String medium;
	/**
	 * The order amount fields are independent BigDecimals; no total or commission is computed
	 * here, and each getter returns exactly what was set.
	 */
	private BigDecimal itemsTotalAmount;
	private BigDecimal deliveryFee;
	private BigDecimal discountValue;
	private BigDecimal increaseValue;
	private BigDecimal totalComission;
	/**
	 * Held by reference; a change made through getEntry is seen by every holder of the same Entry.
	 */
	private Entry entry;
	private String paymentDescription;
	/**
	 * The timeline dates are separate java.util.Date fields with no ordering enforced between
	 * them; Date is mutable, so changing a returned Date changes this entry.
	 */
	private Date startDate;
	private Date updateDate;
	private Date successDate;
	private Date denialDate;
	/**
	 * lastSuccessValue is stored apart from the amounts above and is not recalculated when they
	 * change.
	 */
	private BigDecimal lastSuccessValue;
	private String customerPhone;
	private String platform;
	/**
	 * onlinePaymentFee and onlinePaymentAmount are set independently; neither is derived from the
	 * other or from itemsTotalAmount.
	 */
	private BigDecimal onlinePaymentFee;
	private BigDecimal onlinePaymentAmount;
	/**
	 * Payment and voucher each have a code, a value and a company code and name; the two groups
	 * mirror each other and are set independently.
	 */
	private String paymentCode;
	private BigDecimal paymentValue;
	private String paymentCompanyCode;
	private String paymentCompanyName;
	private String voucherCode;
	private BigDecimal voucherValue;
	private String voucherCompanyCode;
	private String voucherCompanyName;
	/**
	 * Free-text status paired with statusMessage; the setter stores any string, including values
	 * outside the STATUS_ constants.
	 */
	private String status;
	private String statusMessage;
	/**
	 * product and key are free strings with no format checked here.
	 */
	private String product;
	private String key;

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Long getRestaurantId() {
		return restaurantId;
	}

	public void setRestaurantId(Long restaurantId) {
		this.restaurantId = restaurantId;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public String getCancelCode() {
		return cancelCode;
	}

	public void setCancelCode(String cancelCode) {
		this.cancelCode = cancelCode;
	}

	public String getLastStatus() {
		return lastStatus;
	}

	public void setLastStatus(String lastStatus) {
		this.lastStatus = lastStatus;
	}

	public Date getLastStatusDate() {
		return lastStatusDate;
	}

	public void setLastStatusDate(Date lastStatusDate) {
		this.lastStatusDate = lastStatusDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public BigDecimal getItemsTotalAmount() {
		return itemsTotalAmount;
	}

	public void setItemsTotalAmount(BigDecimal itemsTotalAmount) {
		this.itemsTotalAmount = itemsTotalAmount;
	}

	public BigDecimal getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(BigDecimal deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public BigDecimal getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(BigDecimal discountValue) {
		this.discountValue = discountValue;
	}

	public BigDecimal getIncreaseValue() {
		return increaseValue;
	}

	public void setIncreaseValue(BigDecimal increaseValue) {
		this.increaseValue = increaseValue;
	}

	public BigDecimal getTotalComission() {
		return totalComission;
	}

	public void setTotalComission(BigDecimal totalComission) {
		this.totalComission = totalComission;
	}

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public String getPaymentDescription() {
		return paymentDescription;
	}

	public void setPaymentDescription(String paymentDescription) {
		this.paymentDescription = paymentDescription;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Date getSuccessDate() {
		return successDate;
	}

	public void setSuccessDate(Date successDate) {
		this.successDate = successDate;
	}

	public Date getDenialDate() {
		return denialDate;
	}

	public void setDenialDate(Date denialDate) {
		this.denialDate = denialDate;
	}

	public BigDecimal getLastSuccessValue() {
		return lastSuccessValue;
	}

	public void setLastSuccessValue(BigDecimal lastSuccessValue) {
		this.lastSuccessValue = lastSuccessValue;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public BigDecimal getOnlinePaymentFee() {
		return onlinePaymentFee;
	}

	public void setOnlinePaymentFee(BigDecimal onlinePaymentFee) {
		this.onlinePaymentFee = onlinePaymentFee;
	}

	public BigDecimal getOnlinePaymentAmount() {
		return onlinePaymentAmount;
	}

	public void setOnlinePaymentAmount(BigDecimal onlinePaymentAmount) {
		this.onlinePaymentAmount = onlinePaymentAmount;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public BigDecimal getPaymentValue() {
		return paymentValue;
	}

	public void setPaymentValue(BigDecimal paymentValue) {
		this.paymentValue = paymentValue;
	}

	public String getPaymentCompanyCode() {
		return paymentCompanyCode;
	}

	public void setPaymentCompanyCode(String paymentCompanyCode) {
		this.paymentCompanyCode = paymentCompanyCode;
	}

	public String getPaymentCompanyName() {
		return paymentCompanyName;
	}

	public void setPaymentCompanyName(String paymentCompanyName) {
		this.paymentCompanyName = paymentCompanyName;
	}

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public BigDecimal getVoucherValue() {
		return voucherValue;
	}

	public void setVoucherValue(BigDecimal voucherValue) {
		this.voucherValue = voucherValue;
	}

	public String getVoucherCompanyCode() {
		return voucherCompanyCode;
	}

	public void setVoucherCompanyCode(String voucherCompanyCode) {
		this.voucherCompanyCode = voucherCompanyCode;
	}

	public String getVoucherCompanyName() {
		return voucherCompanyName;
	}

	public void setVoucherCompanyName(String voucherCompanyName) {
		this.voucherCompanyName = voucherCompanyName;
	}

	/**
	 * Static accessor for the serialization id; it returns the same constant for every instance
	 * and does not affect serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getRestaurantCompanyCode() {
		return restaurantCompanyCode;
	}

	public void setRestaurantCompanyCode(String restaurantCompanyCode) {
		this.restaurantCompanyCode = restaurantCompanyCode;
	}

	public String getRestaurantCompanyName() {
		return restaurantCompanyName;
	}

	public void setRestaurantCompanyName(String restaurantCompanyName) {
		this.restaurantCompanyName = restaurantCompanyName;
	}

	public Boolean getRestaurantPayment() {
		return restaurantPayment;
	}

	public void setRestaurantPayment(Boolean restaurantPayment) {
		this.restaurantPayment = restaurantPayment;
	}

	public Boolean getRestaurantVoucher() {
		return restaurantVoucher;
	}

	public void setRestaurantVoucher(Boolean restaurantVoucher) {
		this.restaurantVoucher = restaurantVoucher;
	}

	public String getRestaurantCompleteName() {
		return restaurantCompleteName;
	}

	public void setRestaurantCompleteName(String restaurantCompleteName) {
		this.restaurantCompleteName = restaurantCompleteName;
	}

	/**
	 * Returns the raw string as set; test it with STATUS_PROCESSED.equals(getStatus()) so a null
	 * status yields false rather than an exception.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Returns key exactly as set, null until setKey is called.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
