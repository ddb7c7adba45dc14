/*
 * Holds a restaurant and one of its menu categories and passes them to the detail view. The
 * category is shown when the screen is created, and showDetails hands both objects to the view
 * when called.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantDetailView;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

public class RestaurantDetailPresenter extends BasePresenter {

    private final RestaurantDetailView view;
    private final CategoryMenu menu;
    private final Restaurant restaurant;

    public static RestaurantDetailPresenter create(RestaurantDetailView view, Activity activity, Restaurant restaurant, CategoryMenu menu) {
        return new RestaurantDetailPresenter(view, restaurant, menu);
    }

    RestaurantDetailPresenter(RestaurantDetailView view, Restaurant restaurant, CategoryMenu menu) {
        super();
        this.view = view;
        this.restaurant = restaurant;
        this.menu = menu;
    }

    /**
     * The category is shown here once per creation, after the base presenter's own onCreate has
     * run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view.showCategory(menu);
    }

    public void showDetails() {
        view.showRestaurantCategory(restaurant, menu);
    }

}
