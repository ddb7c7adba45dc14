/*
 * Pages through a fixed list of tab items: each page's fragment and title are read from the item
 * at the same position, and the page count is the list size. Unlike MainTabsAdapter, it creates no
 * fragment when an item has none.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.solvovia.ifood.presentation.view.TabPagerItem;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabPagerItem> pages;

    public TabsPagerAdapter(FragmentManager fm, List<TabPagerItem> pages) {
        super(fm);

        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }
}
