/*
 * Loads filter options through the DAO and turns network failures into validation failures.
 */
package br.com.solvovia.ifood.mvp.filter.interactor;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptionsDao;

/**
 * Builds the filter options from the general options plus the payment and cuisine categories of
 * the given location.
 */
public class FilterOptionsLoader implements FilterOptionsSource {

    private final FilterOptionsDao dao;

    public FilterOptionsLoader(FilterOptionsDao dao) {
        this.dao = dao;
    }

    @Override
    public FilterOptions loadOptions(Long locationId) throws ValidationException {
        try {
            // General options come back as the container; the location's payment category and then
            // its cuisine categories are added to it, in that order.
            FilterOptions options = dao.fetchGeneralOptions();
            options.addCategory(dao.fetchPaymentOptionsCategoryForLocationId(locationId));
            options.addCategories(dao.fetchCuisineOptionsCategoriesForLocationId(locationId));
            return options;
        } catch (NetworkException e) {
            // Only the message is carried over, and the NetworkException is not attached as a
            // cause. A failure in any fetch aborts the whole load.
            throw new ValidationException(e.getMessage());
        }
    }
}
