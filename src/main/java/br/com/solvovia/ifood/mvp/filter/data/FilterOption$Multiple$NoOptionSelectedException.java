package br.com.solvovia.ifood.mvp.filter.data;

/**
 * Checked exception thrown when a multiple option has no selected choice; it keeps the option that
 * had none.
 */
public class FilterOption$Multiple$NoOptionSelectedException extends Exception {
    final FilterOption$Multiple multiple;

    public FilterOption$Multiple$NoOptionSelectedException(final FilterOption$Multiple multiple) {
        this.multiple = multiple;
    }
}
