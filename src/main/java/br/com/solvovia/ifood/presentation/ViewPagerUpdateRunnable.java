/*
 * Passes the logged-in flag to MainActivity's pager adapter and re-binds the sliding tabs to the
 * view pager. Nothing happens while the tabs or the adapter are null.
 */
package br.com.solvovia.ifood.presentation;

class ViewPagerUpdateRunnable implements Runnable {

    final MainActivity activity;
    final boolean visible;

    ViewPagerUpdateRunnable(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (activity.slidingTabs != null && activity.pagerAdapter != null) {
            activity.pagerAdapter.setLoggedIn(visible);
            activity.slidingTabs.setViewPager(activity.viewPager);
        }
    }
}
