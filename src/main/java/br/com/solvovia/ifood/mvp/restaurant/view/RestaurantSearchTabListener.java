package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.design.widget.ck;
import android.support.design.widget.cn;
import android.support.v4.view.ViewPager;

import br.com.solvovia.ifood.mvp.restaurant.presenter.RestaurantSearchPresenter;

/**
 * Tab selection listener that keeps the pager in sync through the superclass and reports selection
 * to the presenter.
 */
class RestaurantSearchTabListener extends cn {
    final RestaurantNewSearchActivity activity;

    public RestaurantSearchTabListener(RestaurantNewSearchActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }


    @Override
    public void a(ck tab) {
        // The superclass call must stay first so the ViewPager still follows the selected tab.
        super.a(tab);

        // Tab positions are compared with enum ordinals, so tab order has to match
        // RestaurantSearchTab declaration order. Picking any tab other than restaurants counts as
        // an abandoned search.
        if (tab.c() == RestaurantSearchTab.RESTAURANTS.ordinal()) {
            ((RestaurantSearchPresenter) activity.presenter).trackSearchQuery();
        } else {
            ((RestaurantSearchPresenter) activity.presenter).trackSearchAbandoned();
        }
    }
}
