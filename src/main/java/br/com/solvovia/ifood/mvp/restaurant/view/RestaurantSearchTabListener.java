/*
 * Tab selection listener that keeps the base class's page switching and also reports to the
 * activity's presenter. Selecting the restaurants tab tracks the search query, and selecting any
 * other tab tracks the search as abandoned.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class RestaurantSearchTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final RestaurantNewSearchActivity activity;

    public RestaurantSearchTabListener(RestaurantNewSearchActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);

        // Tabs are compared by ordinal, so the tab order must match the RestaurantSearchTab
        // declaration order used by the pager adapter.
        if (tab.getPosition() == RestaurantSearchTab.RESTAURANTS.ordinal()) {
            activity.presenter.trackSearchQuery();
        } else {
            activity.presenter.trackSearchAbandoned();
        }
    }
}
