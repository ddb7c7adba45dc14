/*
 * A filter category whose first option is meant to be a FilterOption.Multiple. Two lazily created,
 * reused visitors read that option: one reports whether its default choice is selected, the other
 * returns the chosen Single option. If the first option is a Single, both visitors leave their
 * stored value unchanged.
 */
package br.com.solvovia.ifood.mvp.filter.data.categories;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

public class OrderFilterCategory extends FilterCategory {
	/**
	 * Created on first use and kept, so each visitor keeps its result between calls.
	 */
	private DefaultOptionVisitor defaultOptionVisitor;
	private OptionsTurnedOnVisitor optionTurnedOnVisitor;

	public OrderFilterCategory(int nameId, int iconId, Resources resources) {
		this(resources.getString(nameId), iconId);
	}

	public OrderFilterCategory(String categoryName, int icon) {
		super(categoryName, icon);
	}

	OrderFilterCategory(Parcel in) {
		super(in);
	}

	public boolean isDefaultOptionSelected() {
		if (defaultOptionVisitor == null) {
			defaultOptionVisitor = new DefaultOptionVisitor(this);
		}
		// Only the first option is examined, and the category needs at least one option. If that
		// option is a Single, the result from the previous call, or false on the first call, is
		// returned.
		filterOptions.get(0).accept(defaultOptionVisitor);
		return defaultOptionVisitor.isDefaultOptionSelected();
	}

	public FilterOption.Single optionTurnedOn() {
		if (optionTurnedOnVisitor == null) {
			optionTurnedOnVisitor = new OptionsTurnedOnVisitor(this);
		}
		// Because the visitor is reused, a later call with nothing selected still returns the
		// option found earlier. For example, selecting option A and then clearing the selection
		// still yields A.
		filterOptions.get(0).accept(optionTurnedOnVisitor);
		return optionTurnedOnVisitor.option();
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
		// There are no own fields, so only the superclass state is parceled.
		super.writeToParcel(parcel, flags);
	}

	@Override public void accept(Visitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Visitor that reads whether the default option of the first option is selected.
	 *
	 * This is used only internally.
	 */
	class DefaultOptionVisitor implements FilterOption.Visitor {
		/**
		 * Keeps the owning category; visit reads only the option passed in.
		 */
		final OrderFilterCategory category;
		private boolean isDefaultOptionSelected;

		DefaultOptionVisitor(OrderFilterCategory category) {
			this.category = category;
		}

		public boolean isDefaultOptionSelected() {
			return isDefaultOptionSelected;
		}

		@Override public void visit(FilterOption.Single option) {
			// single options are ignored here
		}

		@Override public void visit(FilterOption.Multiple option) {
			isDefaultOptionSelected = option.isDefaultOptionSelected();
		}
	}

	/**
	 * Records the Single chosen in a Multiple option, or keeps the earlier value when none is
	 * chosen.
	 */
	class OptionsTurnedOnVisitor implements FilterOption.Visitor {
		final OrderFilterCategory category;
		private FilterOption.Single optionCode;

		OptionsTurnedOnVisitor(OrderFilterCategory category) {
			this.category = category;
		}

		public FilterOption.Single option() {
			return optionCode;
		}

		@Override public void visit(FilterOption.Single option) {
			// single options are ignored here
		}

		@Override public void visit(FilterOption.Multiple option) {
			try {
				optionCode = option.optionSelected();
			} catch (FilterOption.Multiple.NoOptionSelectedException e) {
				// no option selected: the previous value is kept
			}
		}
	}

	/**
	 * Android uses this to rebuild instances from a Parcel; the visitors are not parceled and are
	 * recreated on first use.
	 */
	public static final Parcelable.Creator<OrderFilterCategory> CREATOR = new Parcelable.Creator<OrderFilterCategory>() {
		@Override public OrderFilterCategory createFromParcel(Parcel source) {
			return new OrderFilterCategory(source);
		}

		@Override public OrderFilterCategory[] newArray(int size) {
			return new OrderFilterCategory[size];
		}
	};
}
