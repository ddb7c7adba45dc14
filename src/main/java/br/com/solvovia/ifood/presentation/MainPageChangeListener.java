package br.com.solvovia.ifood.presentation;

import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.solvovia.ifood.presentation.view.ItemKind;

/**
 * Home tabs: the search and filter items follow the selected tab, and the address header names
 * the list being shown; the user area shows no header.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.setSearchVisible(position == 0);
        this.activity.setFilterItemVisible(position == 0);
        if (position == 0) {
            this.activity.updateAddressHeader(ItemKind.RESTAURANT);
        } else if (position == 1) {
            this.activity.updateAddressHeader(ItemKind.PROMOTION);
        } else {
            this.activity.mToolbarAddressHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
