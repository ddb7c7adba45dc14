package br.com.solvovia.ifood.mvp.filter.dialog;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

/**
 * Passive view driven by FilterPresenter; every state change is followed by a call here to redraw.
 */
public interface FilterView {

    /**
     * Update the view that shows filters to reflect their current state.
     *
     * @param options the {@link FilterOptions FilterOptions} object describing the state of
     *                filters
     */
    void refreshOptions(FilterOptions options);

    /**
     * Show a loading state on the view that shows the filter options.
     */
    void showLoading();

    /**
     * Hide the loading state on the view that shows the filter options.
     */
    void hideLoading();

    /**
     * Show the given options on the view and let the user change their states.
     */
    void showOptions(FilterOptions options);

    /**
     * Close the view.
     */
    void closeDialog();

    /**
     * Show an enclosed view to choose the option of a multiple filter.
     */
    void showMultipleOptions(FilterCategory category, FilterOption.Multiple option);

    /**
     * The given {@link FilterOptions} has been updated.
     *
     * @param options The {@link FilterOptions} to use.
     */
    void saveOptions(FilterOptions options);
}
