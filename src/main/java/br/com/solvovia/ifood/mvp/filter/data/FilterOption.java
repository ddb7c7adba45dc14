/*
 * Models a filter control in two forms: a Single that is on or off, and a Multiple that picks one
 * of its Singles by index. Callers handle both forms through the Visitor and clear them through
 * turnOff, which means different things: a Single goes off, while a Multiple returns to its
 * default index. Equality and hashing use only the name and the concrete class, and
 * Multiple.selectOption relies on this to find a choice. Each form writes the shared name first
 * and then its own fields, and reads them back in the same order.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterOption implements Parcelable {

    protected final String name;

    public FilterOption(final String name) {
        this.name = name;
    }

    /**
     * Private, but the nested subclasses can still call it from their Parcel constructors because
     * they are nested in this class.
     */
    private FilterOption(final Parcel source) {
        this.name = source.readString();
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing classes rather than using instanceof keeps a Single and a Multiple with the
        // same name unequal.
        if (o == null || getClass() != o.getClass()) return false;

        FilterOption that = (FilterOption) o;

        // The name must be non-null, since both equals and hashCode dereference it directly.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }


    public abstract void turnOff();

    public abstract boolean isOn();


    public abstract void accept(final Visitor visitor);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
    }

    public interface Visitor {
        public void visit(final Single singleOption);

        public void visit(final Multiple multipleOption);
    }

    /**
     * An option that is turned on or off by itself; filterCode is the value sent as the filter.
     */
    public static class Single extends FilterOption {
        private final String code;
        private final String filterCode;
        private boolean on;

        public Single(final String name, final String code, final String filterCode) {
            super(name);
            this.code = code;
            this.filterCode = filterCode;
        }

        /**
         * Reads in the order writeToParcel writes: the name, then code, then filterCode, then the
         * on flag stored as an int.
         */
        Single(final Parcel source) {
            super(source);
            this.code = source.readString();
            this.filterCode = source.readString();
            this.on = source.readInt() != 0;
        }

        public String filterCode() {
            return filterCode;
        }

        public void turnOn() {
            on = true;
        }

        @Override
        public void turnOff() {
            on = false;
        }

        @Override
        public boolean isOn() {
            return on;
        }

        @Override
        public void accept(final Visitor visitor) {
            visitor.visit(this);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(code);
            dest.writeString(filterCode);
            // The flag is stored as 1 or 0 because the constructor reads it back as an int and
            // compares it with 0.
            dest.writeInt(on ? 1 : 0);
        }

        /**
         * Creator that rebuilds a Single from a Parcel.
         */
        public static final Parcelable.Creator<Single> CREATOR = new Parcelable.Creator<Single>()
        {
        @Override
public Single createFromParcel(final Parcel source) {
        return new Single(source);
        }

@Override
public Single[] newArray(final int size) {
        return new Single[size];
        }
        };
    }

    /**
     * A choice of one among several single options; turning it off goes back to its default
     * option, or to no choice when it has none.
     */
    public static class Multiple extends FilterOption {
        private final String code;
        private final List<Single> options;
        /**
         * Both are indices into options; -1 as defaultIndex means there is no default, and -1 as
         * selectedIndex means nothing is selected, which is what isOn checks.
         */
        private final int defaultIndex;
        private int selectedIndex;

        public Multiple(final String name, final String code) {
            super(name);
            this.code = code;
            this.options = new ArrayList<>();
            this.defaultIndex = -1;
            this.selectedIndex = -1;
        }

        /**
         * Starts on the default, so with defaultIndex 0 the first option is selected from the
         * outset; passing -1 starts with nothing selected.
         */
        public Multiple(final String name, final List<Single> options, final int defaultIndex) {
            super(name);
            this.code = null;
            // The copy keeps later changes to the caller's list out of this option.
            this.options = new ArrayList<>(options);
            this.defaultIndex = defaultIndex;
            this.selectedIndex = defaultIndex;
        }

        Multiple(final Parcel source) {
            super(source);
            this.code = source.readString();
            this.options = source.readArrayList(Single.class.getClassLoader());
            this.defaultIndex = source.readInt();
            this.selectedIndex = source.readInt();
        }

        public void addOption(final Single option) {
            options.add(option);
        }

        public List<Single> options() {
            // Returns the live list, unlike FilterCategory.options(), so changes made through it
            // alter this Multiple.
            return options;
        }

        public boolean hasDefaultOption() {
            return defaultIndex >= 0;
        }

        public boolean isDefaultOptionSelected() {
            // With defaultIndex 1 and selectedIndex 1 this is true; with no default it is always
            // false, even when something is selected.
            return hasDefaultOption() && selectedIndex == defaultIndex;
        }

        public Single optionSelected() throws NoOptionSelectedException {
            if (selectedIndex < 0) {
                // FilterCategory catches this and treats the Multiple as contributing nothing, not
                // as an error.
                throw new NoOptionSelectedException(this);
            }
            return options.get(selectedIndex);
        }

        public void selectOption(final Single option) {
            // indexOf matches by name and class, so an equal Single from another instance works;
            // an option that is not in the list gives -1 and turns the Multiple off.
            selectedIndex = options.indexOf(option);
        }

        @Override
        public void turnOff() {
            // With no default this sets -1, so the Multiple is off; with a default it stays on at
            // that choice.
            selectedIndex = defaultIndex;
        }

        @Override
        public boolean isOn() {
            return selectedIndex >= 0;
        }

        @Override
        public void accept(final Visitor visitor) {
            visitor.visit(this);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(code);
            dest.writeList(options);
            dest.writeInt(defaultIndex);
            dest.writeInt(selectedIndex);
        }

        /**
         * Creator that rebuilds a Multiple from a Parcel.
         */
        public static final Parcelable.Creator<Multiple> CREATOR = new Parcelable.Creator<Multiple>()
        {
        @Override
public Multiple createFromParcel(final Parcel source) {
        return new Multiple(source);
        }

@Override
public Multiple[] newArray(final int size) {
        return new Multiple[size];
        }
        };

        public static class NoOptionSelectedException extends Exception {
            /**
             * The Multiple that had no selection when optionSelected was called.
             */
            final Multiple multiple;

            public NoOptionSelectedException(final Multiple multiple) {
                this.multiple = multiple;
            }
        }
    }
}
