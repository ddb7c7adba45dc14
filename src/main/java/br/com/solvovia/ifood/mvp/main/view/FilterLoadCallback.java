/*
 * Task run through the presenter's TaskExecutor to load the options for one filter id: call
 * fetches them from the presenter's repository, and onSuccess hands the result back to the
 * presenter.
 */
package br.com.solvovia.ifood.mvp.main.view;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

class FilterLoadCallback implements TaskCallback {
    final FilterPresenter presenter;
    private final Long filterId;

    @Override public Object call() throws ValidationException {
        return loadFilter();
    }

    @Override public void onSuccess(Object result) {
        // The result is the FilterOptions value returned by call.
        handleLoaded((FilterOptions)result);
    }

    public FilterLoadCallback(FilterPresenter presenter, Long filterId) {
        this.presenter = presenter;
        this.filterId = filterId;
    }

    public FilterOptions loadFilter() throws ValidationException {
        return presenter.repository.loadOptions(filterId);
    }

    @Override public void onError(ServiceException e) {
        // Load errors are ignored.
    }

    public void handleLoaded(FilterOptions result) {
        // Stored even when null, replacing any earlier selection, but only a non-null result
        // reaches the view.
        presenter.currentOptions = result;
        if (result != null) {
            presenter.view.showLoadedOptions(result);
        }
    }
}
