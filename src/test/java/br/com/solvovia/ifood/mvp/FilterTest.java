package br.com.solvovia.ifood.mvp;

import org.junit.Test;

import java.util.Arrays;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;
import br.com.solvovia.ifood.mvp.filter.dialog.FilterView;
import br.com.solvovia.ifood.mvp.filter.dialog.RestaurantsFilterOptionsDialog;
import br.com.solvovia.ifood.mvp.main.view.FilterPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FilterTest extends MvpServerTest {

    @Test
    public void appliesAndClearsAnOption() throws Exception {
        Recorder home = new Recorder();
        FilterPresenter presenter = FilterPresenter.create(home.as(br.com.solvovia.ifood.mvp.main.presenter.FilterView.class), activity);
        presenter.loadOptions(101L);
        await(home, "showLoadedOptions");
        FilterOptions options = (FilterOptions) home.arg("showLoadedOptions", 0);
        boolean payment = false, cuisines = false;
        for (FilterCategory category : options.categories()) {
            payment |= category instanceof PaymentFilterCategory && !category.options().isEmpty();
            cuisines |= category instanceof CuisinesFilterCategory;
        }
        assertTrue(payment && cuisines);

        // The dialog's presenter works on the options that the home screen loaded.
        Recorder dialog = new Recorder();
        br.com.solvovia.ifood.mvp.filter.presenter.FilterPresenter dialogPresenter =
                br.com.solvovia.ifood.mvp.filter.presenter.FilterPresenter.create(dialog.as(FilterView.class), activity, options);
        dialogPresenter.onCreate(null);
        FilterCategory cuisineCategory = null;
        for (FilterCategory category : options.categories()) {
            if (category instanceof CuisinesFilterCategory) {
                cuisineCategory = category;
            }
        }
        FilterOption.Single cuisine = (FilterOption.Single) cuisineCategory.options().get(0);
        dialogPresenter.toggleSingleOption(cuisineCategory, cuisine);
        dialogPresenter.saveAndClose();
        assertTrue(dialog.has("closeDialog"));

        presenter.applyOptions((FilterOptions) dialog.arg("saveOptions", 0));
        assertEquals(1, ((FilterOptions) home.arg("showSummary", 0)).nonDefaultSelectedOptionsCount());
        assertEquals(cuisine.filterCode(), cuisineCategory.singleOptionsTurnedOn().get(0).filterCode());

        dialogPresenter.toggleSingleOption(cuisineCategory, cuisine);
        assertFalse(cuisine.isOn());
        assertEquals(0, ((FilterOptions) dialog.arg("refreshOptions", 0)).nonDefaultSelectedOptionsCount());
    }

    @Test
    public void theDialogWorksOnACopyThatKeepsSelectionsAndResetsToDefaults() {
        FilterOption.Single nearest = new FilterOption.Single("Distância", "1", "1"), cheapest = new FilterOption.Single("Preço", "2", "2");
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
        assertEquals(2, copy.nonDefaultSelectedOptionsCount());
        assertEquals("2", ((OrderFilterCategory) copy.categories().get(0)).optionTurnedOn().filterCode());
        assertEquals("VIS", copy.categories().get(1).singleOptionsTurnedOn().get(0).filterCode());

        copy.reset();
        assertEquals(0, copy.nonDefaultSelectedOptionsCount());
        assertEquals("1", ((OrderFilterCategory) copy.categories().get(0)).optionTurnedOn().filterCode());
        assertEquals(2, options.nonDefaultSelectedOptionsCount());
    }
}
