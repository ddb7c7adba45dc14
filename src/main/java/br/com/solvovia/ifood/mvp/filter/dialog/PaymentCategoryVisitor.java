/*
 * Adjusts the popup adapter to the category whose multiple option is being shown. For the payment
 * category it turns on option icons; for the order, delivery and cuisine categories it leaves the
 * adapter as it is. The dialog applies it before the popup width is measured.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;

class PaymentCategoryVisitor implements FilterCategory.Visitor {

    final RestaurantsFilterOptionsDialog dialog;
    final MultipleOptionsAdapter optionsAdapter;

    PaymentCategoryVisitor(final RestaurantsFilterOptionsDialog dialog, final MultipleOptionsAdapter optionsAdapter) {
        this.dialog = dialog;
        this.optionsAdapter = optionsAdapter;
    }

    @Override
    public void visit(final OrderFilterCategory orderFilterCategory) {
    }

    @Override
    public void visit(final DeliveryFilterCategory deliveryFilterCategory) {
    }

    @Override
    public void visit(final PaymentFilterCategory paymentFilterCategory) {
        optionsAdapter.setIconsVisible(true);
    }

    @Override
    public void visit(final CuisinesFilterCategory cuisinesFilterCategory) {
    }
}
