/*
 * Loads the general filter options and the location-scoped payment and cuisine categories.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import java.util.List;

public interface FilterOptionsDao {

    FilterOptions fetchGeneralOptions();

    FilterCategory fetchPaymentOptionsCategoryForLocationId(final Long locationId);

    List<FilterCategory> fetchCuisineOptionsCategoriesForLocationId(final Long locationId);

}
