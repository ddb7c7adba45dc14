/*
 * Holds the ordered categories the filter dialog shows, and applies reset and the non-default
 * count across all of them. Callers get a copy of the list, so only addCategory, addCategories and
 * clear change it. The object is parcelled as one list of categories.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions implements Parcelable {
    public static FilterOptions newInstance() {
        return new FilterOptions();
    }

    private final List<FilterCategory> categories;

    private FilterOptions() {
        this.categories = new ArrayList<>();
    }

    FilterOptions(final Parcel source) {
        // Reads back the list that writeToParcel wrote, loading its elements through the class
        // loader passed here.
        this.categories = source.readArrayList(FilterOption.class.getClassLoader());
    }

    public void addCategory(final FilterCategory category) {
        categories.add(category);
    }

    public void addCategories(final List<FilterCategory> categories) {
        this.categories.addAll(categories);
    }

    public List<FilterCategory> categories() {
        return new ArrayList<>(categories);
    }

    public void clear() {
        this.categories.clear();
    }

    public void reset() {
        for (final FilterCategory category : categories) {
            category.reset();
        }
    }

    /**
     * Sums the per-category counts; for example, categories reporting 1, 0 and 2 give 3, the
     * number the dialog puts on its remove button.
     */
    public int nonDefaultSelectedOptionsCount() {
        int count = 0;

        for (final FilterCategory category : categories) {
            count += category.nonDefaultSelectedOptionsCount();
        }

        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(this.categories);
    }

    public static final Creator<FilterOptions> CREATOR = new Creator<FilterOptions>() {
        @Override
        public FilterOptions createFromParcel(final Parcel source) {
            return new FilterOptions(source);
        }

        @Override
        public FilterOptions[] newArray(final int size) {
            return new FilterOptions[size];
        }
    };
}
