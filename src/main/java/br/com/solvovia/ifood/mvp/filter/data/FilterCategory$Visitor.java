package br.com.solvovia.ifood.mvp.filter.data;

import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;

/**
 * One visit method per concrete category type.
 */
public interface FilterCategory$Visitor {
    public void visit(final OrderFilterCategory orderFilterCategory);

    public void visit(final DeliveryFilterCategory deliveryFilterCategory);

    public void visit(final PaymentFilterCategory paymentFilterCategory);

    public void visit(final CuisinesFilterCategory cuisinesFilterCategory);


}
