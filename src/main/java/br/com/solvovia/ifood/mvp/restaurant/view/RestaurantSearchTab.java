/*
 * Search tabs in pager page order, each holding the string resource for its title, which is
 * formatted with that tab's result count.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.alakarte.movel.R;

enum RestaurantSearchTab {
    RESTAURANTS(R.string.restaurant_new_search_activity_tab_restaurants_title),
    DISHES(R.string.restaurant_new_search_activity_tab_dishes_title);

    final int titleRes;

    RestaurantSearchTab(int titleRes) {
        this.titleRes = titleRes;
    }

}
