/*
 * Plain bean for an invoice of one restaurant and year-month period: amounts, closing, sent,
 * payment and expiration dates, status, and the logs, external invoices and billets tied to it.
 * InvoiceStatusEnum pairs each status constant with a display label. parsedStatus is stored apart
 * from status; setting one leaves the other unchanged.
 */
package com.miretec.webservice.model.billing;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Classe represents de uma fatura
 */
public class Invoice {

	/**
	 * Each constant's label sits in the public status field, while name() gives the constant
	 * itself, e.g. PAID; valueOf expects the name, not the label.
	 */
	public enum InvoiceStatusEnum {

		/**
		 * Undefined is the one constant not written in upper case, so valueOf needs exactly that
		 * spelling.
		 */
		Undefined("Não definido"),
		OPENED("Aberta"),
		CLOSED("Fechada"),
		GENERATED_TO_NEO("Gerado"),
		PROCESSED_FROM_NEO("Processado"),
		EMAIL_SENT("Email Enviado"),
		EMAIL_RESENT("Email Reenviado"),
		PAID("Paga");

		public String status;

		private InvoiceStatusEnum(String status) {
			this.status = status;
		}
	}

	private Integer idInvoice;
	private Integer restaurantId;
	/**
	 * year and month are separate boxed Integers, so both must be set and null-checked before use
	 * as a period.
	 */
	private Integer year;
	private Integer month;
	/**
	 * value and paidValue are independent BigDecimals; compare them with compareTo, since equals
	 * also checks scale and treats 10.0 and 10.00 as different.
	 */
	private BigDecimal value;
	private Date closingDate;
	private Date sentDate;
	private Date paymentDate;
	private BigDecimal paidValue;
	private InvoiceStatusEnum status;
	/**
	 * The three lists are stored and returned by reference and start null, so callers must
	 * null-check before iterating.
	 */
	private List<InvoiceLog> invoiceLogs;
	private List<ExternalInvoice> externalInvoices;
	private List<Billet> billets;
	private Integer companyId;
	/**
	 * expirationDate and expectedExpirationDate are kept separately; neither is derived from
	 * closingDate or from the other.
	 */
	private Date expirationDate;
	private Date expectedExpirationDate;
	private String parsedStatus;

	public Integer getIdInvoice() {
		return idInvoice;
	}

	public void setIdInvoice(Integer idInvoice) {
		this.idInvoice = idInvoice;
	}

	public Integer getRestaurantId() {
		return restaurantId;
	}

	public void setRestaurantId(Integer restaurantId) {
		this.restaurantId = restaurantId;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public Date getClosingDate() {
		return closingDate;
	}

	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
	}

	public Date getSentDate() {
		return sentDate;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public BigDecimal getPaidValue() {
		return paidValue;
	}

	public void setPaidValue(BigDecimal paidValue) {
		this.paidValue = paidValue;
	}

	public InvoiceStatusEnum getStatus() {
		return status;
	}

	public void setStatus(InvoiceStatusEnum status) {
		this.status = status;
	}

	public List<InvoiceLog> getInvoiceLogs() {
		return invoiceLogs;
	}

	public void setInvoiceLogs(List<InvoiceLog> invoiceLogs) {
		this.invoiceLogs = invoiceLogs;
	}

	public List<ExternalInvoice> getExternalInvoices() {
		return externalInvoices;
	}

	public void setExternalInvoices(List<ExternalInvoice> externalInvoices) {
		this.externalInvoices = externalInvoices;
	}

	public List<Billet> getBillets() {
		return billets;
	}

	public void setBillets(List<Billet> billets) {
		this.billets = billets;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public Date getExpectedExpirationDate() {
		return expectedExpirationDate;
	}

	public void setExpectedExpirationDate(Date expectedExpirationDate) {
		this.expectedExpirationDate = expectedExpirationDate;
	}

	public void setParsedStatus(String parsedStatus) {
		this.parsedStatus = parsedStatus;
	}

	public String getParsedStatus() {
		return parsedStatus;
	}
}
