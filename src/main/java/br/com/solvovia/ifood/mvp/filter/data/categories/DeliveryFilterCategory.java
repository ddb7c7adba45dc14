/*
 * A filter category that reports whether its free-delivery or to-go option is on. It finds each
 * option by comparing its display name with a stored label. The two labels are written to a Parcel
 * after the superclass fields, so they survive parceling.
 */
package br.com.solvovia.ifood.mvp.filter.data.categories;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

import com.alakarte.movel.R;

public class DeliveryFilterCategory extends FilterCategory {
	private final String freeDeliveryOptionName;
	private final String toGoOptionName;

	public DeliveryFilterCategory(int nameId, int iconId, Resources resources) {
		// Resolves the category name from nameId and both option labels from fixed string
		// resources, so the labels follow the device locale.
		this(resources.getString(nameId), iconId,
				resources.getString(R.string.restaurants_filter_options_delivery_free),
				resources.getString(R.string.restaurants_filter_options_delivery_to_go));
	}

	public DeliveryFilterCategory(String categoryName, int icon, String freeDeliveryOptionName, String toGoOptionName) {
		super(categoryName, icon);
		this.freeDeliveryOptionName = freeDeliveryOptionName;
		this.toGoOptionName = toGoOptionName;
	}

	DeliveryFilterCategory(Parcel in) {
		super(in);
		freeDeliveryOptionName = in.readString();
		toGoOptionName = in.readString();
	}

	/**
	 * Options are matched by exact display name, so an option counts only if its name equals the
	 * stored label. The result is false when no option matches or the matching one is off.
	 */
	public boolean isFreeDeliveryOptionTurnedOn() {
		for (FilterOption o : filterOptions) {
			if (o.name().equals(freeDeliveryOptionName) && o.isOn()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Works like the free-delivery check, but compares against toGoOptionName.
	 */
	public boolean isToGoOptionTurnedOn() {
		for (FilterOption o : filterOptions) {
			if (o.name().equals(toGoOptionName) && o.isOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(freeDeliveryOptionName);
		parcel.writeString(toGoOptionName);
	}

	@Override public void accept(Visitor visitor) {
		visitor.visit(this);
	}

	public static final Parcelable.Creator<DeliveryFilterCategory> CREATOR = new Parcelable.Creator<DeliveryFilterCategory>() {
		@Override public DeliveryFilterCategory createFromParcel(Parcel source) {
			return new DeliveryFilterCategory(source);
		}

		@Override public DeliveryFilterCategory[] newArray(int size) {
			return new DeliveryFilterCategory[size];
		}
	};
}
