package br.com.solvovia.ifood.mvp;

import com.miretec.webservice.model.search.DishSearchResult;
import com.miretec.webservice.model.search.SearchResult;

import org.junit.Test;

import java.util.List;

import br.com.solvovia.ifood.mvp.restaurant.presenter.RestaurantSearchPresenter;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantNewSearchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends MvpServerTest {

    @Test
    public void findsRestaurantsAndDishes() throws Exception {
        Recorder view = new Recorder();
        RestaurantSearchPresenter presenter = RestaurantSearchPresenter.create(view.as(RestaurantNewSearchView.class), activity, 101L, false);
        presenter.onCreate(null);

        presenter.onQuerySubmitted("pizza");
        assertTrue(view.has("showLoading"));
        await(view, "showResults");
        @SuppressWarnings("unchecked")
        List<SearchResult> results = (List<SearchResult>) view.arg("showResults", 0);
        DishSearchResult dish = null;
        boolean restaurant = false;
        for (SearchResult result : results) {
            restaurant |= result.getType() == SearchResult.Type.RESTAURANT && result.getRestaurant() != null;
            if (result instanceof DishSearchResult) {
                dish = (DishSearchResult) result;
            }
        }
        assertTrue(restaurant);
        assertNotNull(dish.getItemMenu());

        presenter.onDishSelected(dish, 0);
        if (dish.getRestaurant().getClosed()) {
            assertTrue(view.has("showEmpty"));
        } else {
            assertEquals(dish.getItemMenu(), view.arg("showRestaurantMenu", 1));
        }

        presenter.onQuerySubmitted("xyzzy");
        await(view, "showQuery");
        assertEquals("xyzzy", view.arg("showQuery", 0));
    }
}
