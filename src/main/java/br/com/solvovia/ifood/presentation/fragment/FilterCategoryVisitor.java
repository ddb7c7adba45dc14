/*
 * Copies the user's filter choices into RestaurantListFragment's fields, with one visit method per
 * category type, so the fragment can build its restaurant query from them.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory.Visitor;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption.Single;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;

class FilterCategoryVisitor implements Visitor {
    final RestaurantListFragment fragment;

    FilterCategoryVisitor(RestaurantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void visit(OrderFilterCategory category) {
        // The turned-on sort option's filter code must be a decimal integer; Integer.parseInt
        // throws NumberFormatException otherwise.
        fragment.sortOrder = Integer.parseInt(category.optionTurnedOn().filterCode());
    }

    @Override
    public void visit(DeliveryFilterCategory category) {
        // Both delivery flags are overwritten on every visit, so an option turned off here is
        // cleared on the fragment too.
        fragment.freeDeliveryOnly.set(category.isFreeDeliveryOptionTurnedOn());
        fragment.togoOnly.set(category.isToGoOptionTurnedOn());
    }

    @Override
    public void visit(PaymentFilterCategory category) {
        // Appends one code per turned-on option; entries already in the list are kept, not
        // replaced.
        for (Single option: category.singleOptionsTurnedOn()) {
            fragment.paymentTypes.add(option.filterCode());
        }
    }

    @Override
    public void visit(CuisinesFilterCategory category) {
        for (Single option: category.singleOptionsTurnedOn()) {
            fragment.cuisineTypes.add(option.filterCode());
        }
    }

}
