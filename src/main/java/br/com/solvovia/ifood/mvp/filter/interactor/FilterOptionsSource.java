/*
 * Abstracts where filter options for a location id come from; failures surface as
 * ValidationException.
 */
package br.com.solvovia.ifood.mvp.filter.interactor;

import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

public interface FilterOptionsSource {

    FilterOptions loadOptions(Long locationId) throws ValidationException;
}
