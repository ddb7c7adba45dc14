package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two options are equal when they are the same class with the same name; the on/off state is
 * ignored.
 */
public abstract class FilterOption implements Parcelable {

    protected final String name;

    public FilterOption(final String name) {
        this.name = name;
    }

    private FilterOption(final Parcel source) {
        this.name = source.readString();
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        FilterOption that = (FilterOption) o;

        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }


    public abstract void turnOff();

    public abstract boolean isOn();


    public abstract void accept(final FilterOption$Visitor visitor);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
    }
}
