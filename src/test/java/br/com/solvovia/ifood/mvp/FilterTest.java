package br.com.solvovia.ifood.mvp;

import org.junit.Test;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;
import br.com.solvovia.ifood.mvp.filter.dialog.FilterView;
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
}
