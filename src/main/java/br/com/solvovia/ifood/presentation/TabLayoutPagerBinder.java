/*
 * Runnable that links the given TabLayout to the activity's menuViewPager when it runs, so the
 * tabs follow that pager's pages.
 */
package br.com.solvovia.ifood.presentation;

import android.support.design.widget.TabLayout;

/** Binds ViewPager to TabLayout in restaurant page*/
class TabLayoutPagerBinder implements Runnable {

	final RestaurantNowActivity activity;
	final TabLayout tabLayout;

	TabLayoutPagerBinder( RestaurantNowActivity activity, TabLayout tabLayout ) {
		this.activity = activity;
		this.tabLayout = tabLayout;
	}

	@Override
	public void run() {
		// The pager is read when this runs, not when the binder is built.
		tabLayout.setupWithViewPager( activity.menuViewPager );
	}
}
