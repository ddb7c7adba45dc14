/*
 * Defines a payment filter category that holds only the name and icon kept by FilterCategory. It
 * sends itself to a visitor's payment overload and is rebuilt from a Parcel through CREATOR.
 */
package br.com.solvovia.ifood.mvp.filter.data.categories;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;

/**
 * A category for the payment types a restaurant accepts.
 */
public class PaymentFilterCategory extends FilterCategory {

	public PaymentFilterCategory(String name, int iconResourceId) {
		super(name, iconResourceId);
	}

	PaymentFilterCategory(Parcel in) {
		super(in);
	}

	@Override public void accept(Visitor visitor) {
		// Because the static type of this is PaymentFilterCategory, the compiler picks the visitor
		// overload for that type.
		visitor.visit(this);
	}

	public static final Parcelable.Creator<PaymentFilterCategory> CREATOR = new Parcelable.Creator<PaymentFilterCategory>() {
		@Override public PaymentFilterCategory createFromParcel(Parcel source) {
			return new PaymentFilterCategory(source);
		}

		@Override public PaymentFilterCategory[] newArray(int size) {
			return new PaymentFilterCategory[size];
		}
	};
}
