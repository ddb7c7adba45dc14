/*
 * Menu callback for the NOW screen that records each restaurant's menu in the activity's shared
 * categoriesByRestaurant map, then has the activity check whether it can show the menus.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.MenuCallback;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

/** Stores the loaded menu of each restaurant, for NOW restaurants */
class NowRestaurantMenuListener implements MenuCallback {

	final RestaurantNowActivity activity;

	NowRestaurantMenuListener( RestaurantNowActivity activity ) {
		this.activity = activity;
	}

	@Override public void onMenuLoaded( List<CategoryMenu> menuList, Restaurant restaurant ) {
		activity.categoriesByRestaurant.put( restaurant, menuList );
		activity.showMenuWhenAllLoaded();
	}

	@Override public void onMenuNotFound( Restaurant restaurant ) {
		// A missing menu is stored as a null value, so the restaurant still gets a map entry
		// before showMenuWhenAllLoaded runs.
		activity.categoriesByRestaurant.put( restaurant, null );
		activity.showMenuWhenAllLoaded();
	}
}
