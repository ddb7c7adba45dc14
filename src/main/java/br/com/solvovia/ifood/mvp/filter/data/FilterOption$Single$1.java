package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a FilterOption$Single from a Parcel.
 */
final class FilterOption$Single$1 implements Parcelable.Creator<FilterOption$Single>
        {
        @Override
public FilterOption$Single createFromParcel(final Parcel source) {
        return new FilterOption$Single(source);
        }

@Override
public FilterOption$Single[] newArray(final int size) {
        return new FilterOption$Single[size];
        }
        }
