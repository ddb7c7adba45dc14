/*
 * Receives the filter options after the user confirms them in the dialog.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

public interface FilterListener {
    public void onFiltersApplied(final FilterOptions updatedOptions);
}
