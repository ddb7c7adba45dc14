/*
 * Holds one titled group of filter options and answers questions over it: which single options are
 * in effect, how many selections differ from their defaults, and how to reset them. Option kinds
 * are told apart through FilterOption's visitor instead of type checks, and concrete categories
 * through this class's own Visitor. A category is parcelled by writing the name, the icon id and
 * the option list in a fixed order, which the Parcel constructor reads back in that same order.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FilterCategory implements Parcelable {
    private final String name;
    private final int iconResourceId;

    /**
     * Protected so subclasses can reach the live list; outside code only gets copies from
     * options().
     */
    protected final List<FilterOption> filterOptions;

    public FilterCategory(final String name, final int iconResourceId) {
        this.name = name;
        this.iconResourceId = iconResourceId;
        this.filterOptions = new ArrayList<>();
    }

    protected FilterCategory(final Parcel source) {
        this.name = source.readString();
        this.iconResourceId = source.readInt();
        // Reads must match writeToParcel field for field; reordering either side would misread the
        // parcel.
        this.filterOptions = source.readArrayList(FilterOption.class.getClassLoader());
    }

    public void addOption(final FilterOption option) {
        filterOptions.add(option);
    }


    public String name() {
        return name;
    }

    public int iconResourceId() {
        return iconResourceId;
    }

    public List<FilterOption> options() {
        // A copy, so adding to or removing from it leaves the category unchanged; the option
        // objects are shared, so toggling them does affect the category.
        return new ArrayList<>(filterOptions);
    }

    public List<FilterOption.Single> singleOptionsTurnedOn() {
        final List<FilterOption.Single> singleOptions = new ArrayList<>();
        for (final FilterOption option : options()) {
            option.accept(new FilterOption.Visitor() {

                @Override
                public void visit(final FilterOption.Single singleOption) {
                    if (singleOption.isOn()) {
                        singleOptions.add(singleOption);
                    }
                }

                @Override
                public void visit(final FilterOption.Multiple multipleOption) {
                    try {
                        // A Multiple contributes its selected Single even when that selection is
                        // its default, and that Single need not itself be on.
                        singleOptions.add(multipleOption.optionSelected());
                    } catch (FilterOption.Multiple.NoOptionSelectedException e) {
                        // IF NO OPTION SELECTED, NO ONE WILL BE ADDED
                    }
                }
            });
        }
        return singleOptions;
    }

    /**
     * Turning a Multiple off returns it to its default, so after reset a Multiple with a default
     * is still on but no longer counts as non-default.
     */
    public void reset() {
        for (final FilterOption option : filterOptions) {
            option.turnOff();
        }
    }

    /**
     * Counts each Single that is on and each Multiple on a non-default choice; for example, one
     * Single on, one Multiple at its default and one Multiple on another choice give 2.
     */
    public int nonDefaultSelectedOptionsCount() {
        // An AtomicInteger serves as a counter the anonymous visitor can change, since a local int
        // cannot be assigned from inside it.
        final AtomicInteger visitorCount = new AtomicInteger();

        for (final FilterOption option : filterOptions) {
            option.accept(new FilterOption.Visitor() {
                @Override
                public void visit(FilterOption.Single singleOption) {
                    if (singleOption.isOn()) {
                        visitorCount.incrementAndGet();
                    }
                }

                @Override
                public void visit(FilterOption.Multiple multipleOption) {
                    if (multipleOption.isOn() && !multipleOption.isDefaultOptionSelected()) {
                        visitorCount.incrementAndGet();
                    }
                }
            });
        }

        return visitorCount.get();
    }


    /**
     * Subclasses call the matching Visitor overload, which lets callers act per category type, as
     * the dialog does for the payment category.
     */
    public abstract void accept(final Visitor visitor);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.iconResourceId);
        dest.writeList(this.filterOptions);
    }

    public interface Visitor {
        public void visit(final OrderFilterCategory orderFilterCategory);

        public void visit(final DeliveryFilterCategory deliveryFilterCategory);

        public void visit(final PaymentFilterCategory paymentFilterCategory);

        public void visit(final CuisinesFilterCategory cuisinesFilterCategory);


    }
}
