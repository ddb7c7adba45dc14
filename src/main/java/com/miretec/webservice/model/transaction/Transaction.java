/*
 * Holds the state of one payment transaction as a mutable, serializable bean. It carries the
 * amount and currency and the order, store, customer and acquirer identifiers. Authorization,
 * capture and cancellation each get their own return code and message pair, alongside the detailed
 * authorization reply fields. Every method is a plain getter or setter with no validation, so the
 * order of steps and the consistency between flags and codes are left to callers. Three nested
 * enums supply fixed codes: IntegrationStatus pairs result codes with messages, Status maps
 * three-letter codes to lifecycle states, and Type lists transaction kinds.
 */
package com.miretec.webservice.model.transaction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public class Transaction implements Serializable {

	/**
	 * Fixing the stream version at 1 lets serialized instances be read back after fields are added
	 * or removed; a field missing from the stream is left at its default, so the initializers
	 * below do not run on deserialization.
	 */
	private static final long	serialVersionUID				= 1L;

	private Long				id;
	/**
	 * Exact decimal amount; equals on BigDecimal also compares scale, so 10.0 and 10.00 are not
	 * equal and compareTo is the reliable check.
	 */
	private BigDecimal			value;
	private Long				orderId;
	private Long				storeId;
	private String				companyCode;
	private Long				customerId;
	private String				gatewayCode;
	private Long				acquirerStoreId;
	private String				returnMessage;
	private String				returnCode;
	private String				acquirerCode;
	/**
	 * Starts as FALSE so a new instance reads as not cancelled, but the setter accepts null, after
	 * which unboxing the getter result throws NullPointerException.
	 */
	private Boolean				cancelled						= Boolean.FALSE;
	private String				cancelReturnMessage;
	private String				cancelReturnCode;
	private String				paymentOptionCode;
	private String				paymentOptionDescription;
	/**
	 * Unlike the other flags this one has no initializer, so it stays null until set and callers
	 * must check for null before unboxing.
	 */
	private Boolean				lateCapture;
	/**
	 * Authorized and captured both start FALSE; nothing here keeps them consistent with each other
	 * or with status.
	 */
	private Boolean				authorized						= Boolean.FALSE;
	private Boolean				captured						= Boolean.FALSE;
	private String				captureReturnCode;
	private String				captureReturnMessage;
	private String				authorizationReturnCode;
	private String				authorizationReturnMessage;
	private String				authorizationTId;
	private String				authorizationSequentialNumber;
	private String				authorizationOrigemBin;
	private String				authorizationDate;
	private String				authorizationNumCV;
	private String				authorizationCode;
	private String				authorizationOrderNumber;
	private String				authorizationAuthentication;
	private String				type;
	private Boolean				oneClickPayment					= Boolean.FALSE;
	/**
	 * Kept apart from value, so the amount's scale is not adjusted to the currency's fraction
	 * digits here.
	 */
	private Currency			currency;
	private String				receptionAccountCompanyCode;
	private String				acquirerFiliationCode;

	/**
	 * No default: status is null until a caller sets one of the Status constants.
	 */
	private Status				status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public Boolean getLateCapture() {
		return lateCapture;
	}

	public void setLateCapture(Boolean lateCapture) {
		this.lateCapture = lateCapture;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getPaymentOptionCode() {
		return paymentOptionCode;
	}

	public void setPaymentOptionCode(String paymentOptionCode) {
		this.paymentOptionCode = paymentOptionCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getCaptureReturnMessage() {
		return captureReturnMessage;
	}

	public void setCaptureReturnMessage(String captureReturnMessage) {
		this.captureReturnMessage = captureReturnMessage;
	}

	public String getCaptureReturnCode() {
		return captureReturnCode;
	}

	public void setCaptureReturnCode(String captureReturnCode) {
		this.captureReturnCode = captureReturnCode;
	}

	/**
	 * Returns the wrapper, so a null set through setCaptured makes an if test on this result
	 * throw; getCaptured reads the same field.
	 */
	public Boolean isCaptured() {
		return captured;
	}

	public void setCaptured(Boolean captured) {
		this.captured = captured;
	}

	/**
	 * Same field as getAuthorized; both accessors exist so either naming style reads the flag.
	 */
	public Boolean isAuthorized() {
		return authorized;
	}

	public Boolean getAuthorized() {
		return authorized;
	}

	public void setAuthorized(Boolean authorized) {
		this.authorized = authorized;
	}

	public String getAuthorizationReturnCode() {
		return authorizationReturnCode;
	}

	public void setAuthorizationReturnCode(String authorizationReturnCode) {
		this.authorizationReturnCode = authorizationReturnCode;
	}

	public String getAuthorizationReturnMessage() {
		return authorizationReturnMessage;
	}

	public void setAuthorizationReturnMessage(String authorizationReturnMessage) {
		this.authorizationReturnMessage = authorizationReturnMessage;
	}

	public String getAuthorizationTId() {
		return authorizationTId;
	}

	public void setAuthorizationTId(String authorizationTId) {
		this.authorizationTId = authorizationTId;
	}

	/**
	 * The property name seen by getter-based tools is authorizationNumSqn, not the field name
	 * authorizationSequentialNumber.
	 */
	public String getAuthorizationNumSqn() {
		return authorizationSequentialNumber;
	}

	public void setAuthorizationNumSqn(String authorizationNumSqn) {
		this.authorizationSequentialNumber = authorizationNumSqn;
	}

	public String getAuthorizationOrigemBin() {
		return authorizationOrigemBin;
	}

	public void setAuthorizationOrigemBin(String authorizationOrigemBin) {
		this.authorizationOrigemBin = authorizationOrigemBin;
	}

	/**
	 * Reads the authorizationDate field; the value is kept as an unparsed String, so no date
	 * format is checked.
	 */
	public String getAuthorizationData() {
		return authorizationDate;
	}

	public void setAuthorizationData(String authorizationData) {
		this.authorizationDate = authorizationData;
	}

	public String getAuthorizationNumCV() {
		return authorizationNumCV;
	}

	public void setAuthorizationNumCV(String authorizationNumCV) {
		this.authorizationNumCV = authorizationNumCV;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public String getAuthorizationOrderNumber() {
		return authorizationOrderNumber;
	}

	public void setAuthorizationOrderNumber(String authorizationOrderNumber) {
		this.authorizationOrderNumber = authorizationOrderNumber;
	}

	public String getAuthorizationAuthentication() {
		return authorizationAuthentication;
	}

	public void setAuthorizationAuthentication(String authorizationAuthentication) {
		this.authorizationAuthentication = authorizationAuthentication;
	}

	public Boolean getCaptured() {
		return captured;
	}

	public String getPaymentOptionDescription() {
		return paymentOptionDescription;
	}

	public void setPaymentOptionDescription(String paymentOptionDescription) {
		this.paymentOptionDescription = paymentOptionDescription;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomertId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getCancelReturnMessage() {
		return cancelReturnMessage;
	}

	public void setCancelReturnMessage(String cancelReturnMessage) {
		this.cancelReturnMessage = cancelReturnMessage;
	}

	public String getCancelReturnCode() {
		return cancelReturnCode;
	}

	public void setCancelReturnCode(String cancelReturnCode) {
		this.cancelReturnCode = cancelReturnCode;
	}

	public String getGatewayCode() {
		return gatewayCode;
	}

	public void setGatewayCode(String gatewayCode) {
		this.gatewayCode = gatewayCode;
	}

	public Long getAcquirerStoreId() {
		return acquirerStoreId;
	}

	public void setAcquirerStoreId(Long acquirerId) {
		this.acquirerStoreId = acquirerId;
	}

	public String getAcquirerCode() {
		return acquirerCode;
	}

	public void setAcquirerCode(String acquirerCode) {
		this.acquirerCode = acquirerCode;
	}

	public Boolean getCancelled() {
		return cancelled;
	}

	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled;
	}

	public Boolean getOneClickPayment() {
		return oneClickPayment;
	}

	public void setOneClickPayment(Boolean orderwithoutpayment) {
		this.oneClickPayment = orderwithoutpayment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public String getAcquirerFiliationCode() {
		return acquirerFiliationCode;
	}

	public void setAcquirerFiliationCode(String acquirerFiliationCode) {
		this.acquirerFiliationCode = acquirerFiliationCode;
	}

	public String getReceptionAccountCompanyCode() {
		return receptionAccountCompanyCode;
	}

	/**
	 * The parameter is named companyCode but writes receptionAccountCompanyCode; the companyCode
	 * field is untouched.
	 */
	public void setReceptionAccountCompanyCode(String companyCode) {
		this.receptionAccountCompanyCode = companyCode;
	}

	/**
	 * Each constant pairs a result code with a readable message; SUCCESS uses "00" and the rest
	 * use negative numbers written as strings, so matching must be done on the exact text.
	 */
	public enum IntegrationStatus {

		SUCCESS("00", "Sucesso"),
		UNEXPECTED_ERROR("-1", "Erro inesperado"),
		LATECAPTURE_INSERT_ERROR("-6", "Erro ao inserir late capture info"),
		AUTHORIZATION_THIRDPARTY_ERROR("-2", "Erro em aplicações de terceiros"),
		AUTHORIZATION_REQUEST_ERROR("-3", "Erro na transação"),
		AUTHORIZATION_MANUALLY_APPROVED("-10", "Aprovado pela validação manual"),
		CAPTURE_ALREADYCAPTURED_ERROR("-4", "Transação já capturada"),
		CAPTURE_CREDITCARDADAPTER_ERROR("-5", "Configuração de creditCardAdapter incorreto"),
		CAPTURE_AUTOMATICCAPTURE_ORDER("-6", "Captura automatica"),
		CAPTURE_LATECAPTURE_ORDER("-7", "Pedido com late capture"),
		CAPTURE_ERROR("-11", "Erro durante a captura"),
		CANCELLATION_ALREADYCANCELLED_ERROR("-8", "Transação já cancelada"),
		CANCELLATION_MANUALLY_CANCELLED("-9", "Cancelado pela validação manual");

		private String	code;
		private String	msg;

		/**
		 * Enum constructors are implicitly private, so the set of codes is fixed at compile time.
		 */
		IntegrationStatus(String aCode, String aMessage) {
			this.code = aCode;
			this.msg = aMessage;
		}

		public String getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public static Status getStatusFromCode(String aCode) {
			for (Status status : Status.values()) {
				if (status.getCode().equals(aCode)) {
					return status;
				}
			}
			return null;
		}

	}

	/**
	 * Lifecycle states, each tied to a three-letter code that can be stored or sent in place of
	 * the constant name.
	 */
	public enum Status {

		CAPTURED("CAP"),
		CANCELLED("CAN"),
		ERROR("ERR"),
		NOT_PROCESSED("NPR"),
		PENDING_APPROVAL("PEN");

		private String	code;

		Status(String aCode) {
			this.code = aCode;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Scans the constants in declaration order and compares with the constant's code as
		 * receiver, so a null argument yields null instead of throwing; the match is
		 * case-sensitive, so "CAP" gives CAPTURED but "cap" gives null.
		 */
		public static Status getStatusFromCode(String aCode) {
			for (Status status : Status.values()) {
				if (status.getCode().equals(aCode)) {
					return status;
				}
			}
			// Unknown codes give null rather than an exception, so callers must null-check before
			// using the result.
			return null;
		}
	}

	/**
	 * The transaction's type field is a String, so this enum's single value is not enforced by the
	 * field itself.
	 */
	public enum Type {

		CREDITCARD;

	}

}
