/*
 * Builds a TrackingEvent for applying filters. fromOptions collects every category's switched-on
 * single options into a comma-separated label and takes the non-default count as the event value.
 * The overrides hand these to the base class with a fixed category and action.
 */
package br.com.solvovia.ifood.mvp.core.tracking.filter;

import br.com.solvovia.ifood.mvp.analytics.TrackingEvent;
import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

/**
 * Tracking event for applied filters: the names of the options turned on, and how many differ
 * from their defaults.
 */
public class FilterTrackingRequest extends TrackingEvent {
    private final String label;
    private final long count;

    public static FilterTrackingRequest fromOptions(FilterOptions options) {
        // Commas go only between names: options A then B give "A,B", and with none switched on the
        // label is empty.
        StringBuilder label = new StringBuilder();
        for (FilterCategory category : options.categories()) {
            for (FilterOption.Single option : category.singleOptionsTurnedOn()) {
                if (label.length() > 0) {
                    label.append(',');
                }
                label.append(option.name());
            }
        }
        return new FilterTrackingRequest(label.toString(), options.nonDefaultSelectedOptionsCount());
    }

    private FilterTrackingRequest(String label, long count) {
        this.label = label;
        this.count = count;
    }

    @Override
    protected String getCategory() {
        return "Filtro";
    }

    @Override
    protected String getAction() {
        return "Aplicar";
    }

    @Override
    protected String getLabel() {
        return label;
    }

    @Override
    protected Long getValueObject() {
        // The long is boxed here, so the value is never null.
        return count;
    }
}
