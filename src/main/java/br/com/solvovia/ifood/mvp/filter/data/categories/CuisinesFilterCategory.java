/*
 * A filter category identified by a display name and a remote icon URL instead of an icon
 * resource. The URL travels through a Parcel after the superclass fields.
 */
package br.com.solvovia.ifood.mvp.filter.data.categories;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;

/**
 * A category for cuisines type.
 */
public class CuisinesFilterCategory extends FilterCategory {
	private final String iconUrl;

	public CuisinesFilterCategory(String name, String iconUrl) {
		// The resource icon is 0 because this category's image comes from iconUrl.
		super(name, 0);
		this.iconUrl = iconUrl;
	}

	CuisinesFilterCategory(Parcel in) {
		// The read order must mirror writeToParcel: superclass fields first, then iconUrl.
		super(in);
		iconUrl = in.readString();
	}

	public String iconUrl() {
		return iconUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(iconUrl);
	}

	@Override public void accept(Visitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel written by writeToParcel.
	 */
	public static final Parcelable.Creator<CuisinesFilterCategory> CREATOR = new Parcelable.Creator<CuisinesFilterCategory>() {
		@Override public CuisinesFilterCategory createFromParcel(Parcel source) {
			return new CuisinesFilterCategory(source);
		}

		@Override public CuisinesFilterCategory[] newArray(int size) {
			return new CuisinesFilterCategory[size];
		}
	};
}
