/*
 * Serializable bean for one billing entry item, with amount, date, occurrence, entry type and
 * order, plus four shared comparators for sorting items by date or value in either direction. The
 * descending ones swap operands instead of negating the result.
 */
package com.miretec.webservice.model.billing;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

/**
 * Representa repasse
 */

public class EntryItem implements Serializable {

	private static final long serialVersionUID = -8093088690175948407L;

	/**
	 * Each comparator reads the field directly, so sorting an item with a null date, or a null
	 * value for the value comparators, throws NullPointerException.
	 */
	public static Comparator<EntryItem> SortOrderDateAsc = new Comparator<EntryItem>() {
		@Override
		public int compare(EntryItem o1, EntryItem o2) {
			return o1.getDate().compareTo(o2.getDate());
		}
	};

	public static Comparator<EntryItem> SortOrderDateDesc = new Comparator<EntryItem>() {
		@Override
		public int compare(EntryItem o1, EntryItem o2) {
			Date d1 = o1.getDate();
			Date d2 = o2.getDate();
			return d2.compareTo(d1);
		}
	};

	/**
	 * BigDecimal.compareTo ignores scale, so 2.0 and 2.00 tie and keep their input order under a
	 * stable sort such as Collections.sort.
	 */
	public static Comparator<EntryItem> SortOrderValueDesc = new Comparator<EntryItem>() {
		@Override
		public int compare(EntryItem o1, EntryItem o2) {
			BigDecimal v1 = o1.getValue();
			BigDecimal v2 = o2.getValue();
			return v2.compareTo(v1);
		}
	};

	public static Comparator<EntryItem> SortOrderValueAsc = new Comparator<EntryItem>() {
		@Override
		public int compare(EntryItem o1, EntryItem o2) {
			return o1.getValue().compareTo(o2.getValue());
		}
	};

	/**
	 * The comparators never look at idEntryItem, so items with equal dates or values are not
	 * ordered by id.
	 */
	private Integer idEntryItem;
	private BigDecimal value;
	private Date date;
	private Occurrence occurrence;
	private EntryType entryType;
	private EntryItemOrder order;

	public Occurrence getOccurrence() {
		return occurrence;
	}

	public void setOccurrence(Occurrence occurrence) {
		this.occurrence = occurrence;
	}

	public EntryType getEntryType() {
		return entryType;
	}

	public void setEntryType(EntryType entryType) {
		this.entryType = entryType;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getIdEntryItem() {
		return idEntryItem;
	}

	public void setIdEntryItem(Integer idEntryItem) {
		this.idEntryItem = idEntryItem;
	}

	public EntryItemOrder getOrder() {
		return order;
	}

	public void setOrder(EntryItemOrder order) {
		this.order = order;
	}

}
