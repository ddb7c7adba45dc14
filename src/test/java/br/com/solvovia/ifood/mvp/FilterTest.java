/*
 * Checks that the filter dialog carries in its arguments a separate FilterOptions object that
 * keeps the chosen sort and payment, counts them as two non-default choices, and can be reset to
 * the defaults without touching the caller's options.
 */
package br.com.solvovia.ifood.mvp;

import org.junit.Test;

import java.util.Arrays;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;
import br.com.solvovia.ifood.mvp.filter.dialog.RestaurantsFilterOptionsDialog;

import static org.junit.Assert.assertEquals;

public class FilterTest extends MvpServerTest {

    @Test
    public void theDialogWorksOnACopyThatKeepsSelectionsAndResetsToDefaults() {
        FilterOption.Single nearest = new FilterOption.Single("Distância", "1", "1"), cheapest = new FilterOption.Single("Preço", "2", "2");
        // The trailing 0 marks nearest as the default, as the reset below shows, so picking
        // cheapest makes the sort non-default.
        FilterOption.Multiple sort = new FilterOption.Multiple("Ordenar", Arrays.asList(nearest, cheapest), 0);
        sort.selectOption(cheapest);
        OrderFilterCategory order = new OrderFilterCategory("Ordem", 0);
        order.addOption(sort);
        FilterOption.Single visa = new FilterOption.Single("Visa", "VIS", "VIS");
        visa.turnOn();
        PaymentFilterCategory payment = new PaymentFilterCategory("Pagamento", 0);
        payment.addOption(visa);
        FilterOptions options = FilterOptions.newInstance();
        options.addCategory(order);
        options.addCategory(payment);

        FilterOptions copy = RestaurantsFilterOptionsDialog.newInstance(options).getArguments().getParcelable("EXTRA_KEY_FILTER_OPTIONS");
        // There are two choices because the sort left its default and Visa was switched on.
        assertEquals(2, copy.nonDefaultSelectedOptionsCount());
        assertEquals("2", ((OrderFilterCategory) copy.categories().get(0)).optionTurnedOn().filterCode());
        assertEquals("VIS", copy.categories().get(1).singleOptionsTurnedOn().get(0).filterCode());

        copy.reset();
        assertEquals(0, copy.nonDefaultSelectedOptionsCount());
        // Reset returns the sort to the option at the default index, code "1".
        assertEquals("1", ((OrderFilterCategory) copy.categories().get(0)).optionTurnedOn().filterCode());
        // The original still counts two, so the dialog holds its own object and resetting it
        // leaves the caller's selections intact.
        assertEquals(2, options.nonDefaultSelectedOptionsCount());
    }
}
