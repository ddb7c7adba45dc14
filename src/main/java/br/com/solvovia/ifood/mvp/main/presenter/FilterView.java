/*
 * Methods a filter screen implements so its presenter can show loaded options, refresh options and
 * their summary, and apply a filter.
 */
package br.com.solvovia.ifood.mvp.main.presenter;

import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

public interface FilterView {

    void showLoadedOptions(FilterOptions loadedOptions);
    void showSummary(FilterOptions options);
    void applyFilter(FilterOptions options);
    void updateOptions(FilterOptions options);
    void openAddressSelection();
}
