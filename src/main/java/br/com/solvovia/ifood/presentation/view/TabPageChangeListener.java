/*
 * Keeps the tab strip in step with the pager and passes every event on to the layout's optional
 * listener. Scrolling moves the indicator and scrolls the strip. A selection made while the pager
 * is idle jumps straight to its tab, and the last scroll state is stored for that check.
 */
package br.com.solvovia.ifood.presentation.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A PageChangeListener proxy {@link android.support.v4.view.ViewPager.OnPageChangeListener} called when the {@link ViewPager}
 * is switched to another tab.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final SlidingTabLayout tabLayout;

	private int lastScrollState;

	TabPageChangeListener(SlidingTabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		int tabCount = tabLayout.tabStrip.getChildCount();
		if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
			return;
		}

		tabLayout.tabStrip.setScrollPosition(position, positionOffset);

		View selectedTitle = tabLayout.tabStrip.getChildAt(position);
		// Scrolls further by the covered share of the current tab, so an offset of 0.5 on a
		// 200-pixel tab adds 100.
		int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle
				.getWidth()) : 0;
		tabLayout.scrollToTab(position, extraOffset);

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageScrolled(position,
					positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		lastScrollState = state;

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While the pager is dragging or settling, onPageScrolled already moves the indicator, so
		// only an idle selection repositions here.
		if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
			tabLayout.tabStrip.setScrollPosition(position, 0f);
			tabLayout.scrollToTab(position, 0);
		}

		// Exactly one child ends up selected.
		for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
			tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
		}

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageSelected(position);
		}
	}

}
