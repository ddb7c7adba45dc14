/*
 * Drives the filter screen by loading saved options in the background, keeping the current
 * selection, pushing it to the view, and reporting filters that differ from the defaults to the
 * catalog tracker. FilterLoadCallback reads the package-private view, repository and
 * currentOptions fields directly, so a load result lands in currentOptions before the view sees
 * it.
 */
package br.com.solvovia.ifood.mvp.main.view;

import android.app.Activity;

import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.async.TaskExecutor;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.analytics.CatalogRepository;
import br.com.solvovia.ifood.mvp.core.tracking.filter.FilterTrackingRequest;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.interactor.FilterOptionsSource;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.injection.provider.DataModuleHolder;
import br.com.solvovia.ifood.mvp.main.presenter.FilterView;

public class FilterPresenter extends BasePresenter {

    /**
     * Factory that wires the presenter to module-provided dependencies and to a task runner bound
     * to the given activity.
     */
    public static FilterPresenter create(FilterView view, Activity activity) {
        FilterOptionsSource repository = ApplicationModuleHolder.getFilterOptionsSource();
        return new FilterPresenter(view,
                repository,
                ActivityTaskRunner.of(activity),
                DataModuleHolder.provideCatalog());
    }

    /**
     * Null until a load finishes or applyOptions runs, and a load that returns null sets it back
     * to null.
     */
    FilterOptions currentOptions;
    final FilterView view;
    final FilterOptionsSource repository;
    private final TaskExecutor backgroundRunner;
    /**
     * Used here only to send filter tracking.
     */
    private final CatalogRepository catalogRepository;

    public FilterPresenter(FilterView view,
                    FilterOptionsSource repository,
                    TaskExecutor backgroundRunner,
                    CatalogRepository catalogRepository) {

        this.view = view;
        this.repository = repository;
        this.backgroundRunner = backgroundRunner;
        this.catalogRepository = catalogRepository;
    }

    public void loadOptions(Long filterId) {
        backgroundRunner.execute(new FilterLoadCallback(this, filterId));
    }

    public void applyCurrentFilter() {
        // May pass null if no load or apply has completed yet.
        view.applyFilter(currentOptions);
    }

    public void applyOptions(FilterOptions options) {
        // Tracking fires only when at least one non-default choice is selected. Options must not
        // be null, because this count is read first.
        if (options.nonDefaultSelectedOptionsCount() > 0) {
            catalogRepository.track(FilterTrackingRequest.fromOptions(options));
        }
        this.currentOptions = options;
        view.updateOptions(options);
        view.showSummary(options);
    }
}
