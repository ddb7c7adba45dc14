package br.com.solvovia.ifood.mvp.filter.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.filter.dialog.FilterView;
import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

import java.util.Timer;

/**
 * Keeps the current FilterOptions and mutates them in place on user actions, then asks the view to
 * redraw from the same object.
 */
public class FilterPresenter extends BasePresenter {

    final FilterView view;
    private FilterOptions options;

    /**
     * The Activity parameter is not used; only the view and options reach the presenter.
     */
    public static FilterPresenter create(FilterView view, Activity context, FilterOptions options) {
        return new FilterPresenter(view, options);
    }

    FilterPresenter(FilterView view, FilterOptions options) {
        this.view = view;
        this.options = options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With options at creation the view is drawn at once. Without them a loading state is
        // shown and hidden after 4000 ms by a timer, whether or not options have arrived by then.
        if (options != null) {
            view.refreshOptions(options);
        } else {
            view.showLoading();
            // Hide the loading state after a fixed delay
            new Timer().schedule(new RefreshTimerTask(this), 4000);
        }
    }

    /**
     * Replace this presenter's {@link FilterOptions} and show them on the view. A null value is
     * ignored.
     *
     * @param options the new {@link FilterOptions} to use.
     */
    public void updateOptions(FilterOptions options) {
        // Ignoring null keeps the current options, so later toggles and resets never see a null
        // reference.
        if (options == null) return;

        this.options = options;
        view.showOptions(options);
    }

    /**
     * Toggle a single filter between on and off and refresh the view.
     *
     * @param category the current category of the target filter
     * @param option   the single filter to toggle.
     */
    public void toggleSingleOption(FilterCategory category, FilterOption.Single option) {
        // Mutates the option object shared with the presenter's options, so the refresh below
        // shows the new state.
        if (option.isOn()) {
            option.turnOff();
        } else {
            option.turnOn();
        }
        view.refreshOptions(options);
    }

    /**
     * Turn off a multiple filter that is on and has no default option; otherwise show its options
     * so one can be chosen.
     *
     * @param category the current category of the target filter
     * @param option   the multiple filter that was clicked.
     */
    public void toggleMultipleOption(FilterCategory category, FilterOption.Multiple option) {
        // A filter with a default option, or one that is off, opens the chooser; only an on filter
        // without a default is turned off directly.
        if (option.hasDefaultOption() || !option.isOn()) {
            view.showMultipleOptions(category, option);
        } else {
            option.turnOff();
            view.refreshOptions(options);
        }
    }

    /**
     * Set the selected option of a multiple filter and refresh the view.
     *
     * @param option   the multiple filter to update.
     * @param selected the new selected option of the multiple filter
     */
    public void selectMultipleOption(FilterOption.Multiple option, FilterOption.Single selected) {
        option.selectOption(selected);
        view.refreshOptions(options);
    }

    /**
     * Set the default state for all filters and refresh the view.
     */
    public void resetOptions() {
        // Assumes options were set; called before any options exist this throws a
        // NullPointerException.
        options.reset();
        view.refreshOptions(options);
    }

    /**
     * Hand the current options to the view to be saved, then close the view.
     */
    public void saveAndClose() {
        // Saving happens before closing so the view still holds the options when it persists them.
        view.saveOptions(options);
        view.closeDialog();
    }
}
