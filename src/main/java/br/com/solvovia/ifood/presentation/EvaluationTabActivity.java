/*
 * Hosts two tabs of order evaluations, a pending list and an evaluated list, in a ViewPager with
 * sliding tab headers. onCreate always builds fresh fragments and an adapter; on recreation it
 * then replaces them with the fragments the FragmentManager saved under their class simple names
 * and rebuilds the adapter around those instances. Opening from the user area locks the navigation
 * drawer; otherwise the drawer is set up and a menu analytics event is sent. reloadEvaluations
 * asks both fragments to load their orders again.
 */
package br.com.solvovia.ifood.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import br.com.solvovia.ifood.mechanism.analytics.AnalyticsTracker;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.TabsPagerAdapter;
import br.com.solvovia.ifood.presentation.fragment.EvaluationsFragment;
import br.com.solvovia.ifood.presentation.fragment.EvaluationsListFragment;
import br.com.solvovia.ifood.presentation.view.SlidingTabLayout;
import br.com.solvovia.ifood.presentation.view.TabPagerItem;

import com.alakarte.movel.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluationTabActivity extends BaseActivity {

    private EvaluationsListFragment pendingFragment;
    private EvaluationsFragment evaluatedFragment;
    private TabsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation_orders);

        // Defaults to false, so a launch without the extra gets the drawer and the analytics
        // event.
        boolean isFromUserArea = this.getIntent().getBooleanExtra("fromUserArea", false);

        setupToolbar();

        // Must run before restoreFragments, which reuses the viewPager looked up here.
        setupTabs();

        if (isFromUserArea) {
            lockDrawer();
        } else {
            setupDrawerLayout();
            AnalyticsTracker.track("key_menu_orders_evaluation");
        }
        restoreFragments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        FragmentManager fm = getSupportFragmentManager();
        // Keys are the fragment class simple names, the same keys restoreFragments reads back.
        fm.putFragment(outState, EvaluationsListFragment.class.getSimpleName(), pendingFragment);
        fm.putFragment(outState, EvaluationsFragment.class.getSimpleName(), evaluatedFragment);

        super.onSaveInstanceState(outState);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            // Replaces the fragments just created in setupTabs, so the fields and
            // reloadEvaluations refer to the instances the FragmentManager restored.
            pendingFragment = (EvaluationsListFragment) fm.getFragment(savedInstanceState, EvaluationsListFragment.class.getSimpleName());
            evaluatedFragment = (EvaluationsFragment) fm.getFragment(savedInstanceState, EvaluationsFragment.class.getSimpleName());

            List<TabPagerItem> tabs = new ArrayList<>();
            tabs.add(new TabPagerItem(pendingFragment, getString(R.string.order_evaluation_pending)));
            tabs.add(new TabPagerItem(evaluatedFragment, getString(R.string.order_evaluated)));

            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
            viewPager.setAdapter(pagerAdapter);
            // With two tabs, a limit of 2 keeps both pages retained while switching tabs.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    private void setupTabs() {
        pendingFragment = new EvaluationsListFragment();
        evaluatedFragment = new EvaluationsFragment();

        List<TabPagerItem> tabs = new ArrayList<>();
        tabs.add(new TabPagerItem(pendingFragment, getString(R.string.order_evaluation_pending)));
        tabs.add(new TabPagerItem(evaluatedFragment, getString(R.string.order_evaluated)));

        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);

        viewPager = (ViewPager) findViewById(R.id.evaluation_order_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.evaluation_order_sliding_tabs);
        // Each tab header inflates view_tab_item with its title in tab_item_text, and the headers
        // share the width evenly.
        slidingTabLayout.setTabViewIds(R.layout.view_tab_item, R.id.tab_item_text);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.background_main));
        slidingTabLayout.setViewPager(viewPager);
    }

    public void reloadEvaluations() {
        pendingFragment.loadOrders();
        evaluatedFragment.loadOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen; super still runs afterwards.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        TrackingManager.trackPage("MinhasAvalia\u00e7\u00f5es");
    }
}
