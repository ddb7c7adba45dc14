package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a FilterOption$Multiple from a Parcel.
 */
final class FilterOption$Multiple$1 implements Parcelable.Creator<FilterOption$Multiple>
        {
        @Override
public FilterOption$Multiple createFromParcel(final Parcel source) {
        return new FilterOption$Multiple(source);
        }

@Override
public FilterOption$Multiple[] newArray(final int size) {
        return new FilterOption$Multiple[size];
        }
        }
