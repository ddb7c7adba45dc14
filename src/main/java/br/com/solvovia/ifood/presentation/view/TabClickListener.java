/*
 * Maps a tab click to its page: the clicked view's index among the strip's children becomes the
 * pager's current item, and a view not found among them is ignored.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

/**
 * A tab click listener
 * 
 */
class TabClickListener implements View.OnClickListener {

	final SlidingTabLayout tabLayout;

	TabClickListener(SlidingTabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
			if (v == tabLayout.tabStrip.getChildAt(i)) {
				tabLayout.viewPager.setCurrentItem(i);
				return;
			}
		}
	}

}
