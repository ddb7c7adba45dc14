/*
 * Runs one search for the presenter on the task executor. call loads the results through the
 * interactor. onSuccess hands them on, and they are shown only if the query still matches the
 * presenter's current one; onError hides the results.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

class SearchTaskCallback implements TaskCallback {

    final RestaurantSearchPresenter presenter;

    private final String query;

    @Override
    public Object call() throws ValidationException {
        return loadResults();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        onResultsLoaded((List<SearchResult>) result);
    }

    SearchTaskCallback(RestaurantSearchPresenter presenter, String query) {
        super();

        this.presenter = presenter;
        this.query = query;
    }

    public List<SearchResult> loadResults() throws ValidationException {
        return presenter.interactor.searchResults(presenter.locationId, query);
    }

    @Override
    public void onError(ServiceException exception) {
        presenter.view.hideResults();
    }

    /**
     * A stale result is dropped without starting a results timer. For the current query, the timer
     * starts first; then an empty list passes the query to showQuery, and a non-empty list is
     * passed to showResults.
     */
    public void onResultsLoaded(List<SearchResult> searchResults) {
        // ensure we're not displaying outdated results
        if (query.equals(presenter.query)) {
            presenter.resultsTimer = new SearchResultsTimer(presenter, query, searchResults);
            presenter.resultsTimer.start();

            if (searchResults.isEmpty()) {
                presenter.view.showQuery(query);
            } else {
                presenter.view.showResults(searchResults, query);
            }
        }
    }

}
