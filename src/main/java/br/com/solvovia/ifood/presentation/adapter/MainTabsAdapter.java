/*
 * Supplies the fragments for a pager of main tabs. The page count depends on the logged-in flag:
 * when it is false, the last tab in the list is left out. setLoggedIn changes the flag and asks
 * the pager to rebuild its pages. getItem uses a fragment already stored on the tab item and
 * otherwise creates one by position. Page titles are empty, and icons come from a fixed array
 * indexed by position.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.solvovia.ifood.presentation.fragment.PromoListFragment;
import br.com.solvovia.ifood.presentation.fragment.RestaurantListFragment;
import br.com.solvovia.ifood.presentation.fragment.UserAreaFragment;
import br.com.solvovia.ifood.presentation.view.TabPagerItem;

import com.alakarte.movel.R;

import java.util.List;

public class MainTabsAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<TabPagerItem> tabs;
    private boolean loggedIn = false;
    /**
     * Icons are indexed by tab position: restaurants, promos, then user area.
     */
    private int[] TAB_ICONS = new int[] {R.drawable.icon_tab_restaurant,  R.drawable.icon_tab_promo, R.drawable.icon_tab_user};

    public MainTabsAdapter(Context context, FragmentManager fragmentManager, List<TabPagerItem> tabs) {
        super(fragmentManager);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // With three tabs this gives 3 pages when logged in and 2 otherwise, which hides the user
        // area tab.
        return loggedIn ? tabs.size() : tabs.size() - 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are empty; tabs are shown with the icons from getTabIcon.
        return "";
    }

    public int getTabIcon(int position) {
        return TAB_ICONS[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item = tabs.get(position).getFragment();
        if (item == null) {
            item = createFragment(position);
        }
        return item;
    }

    /**
     * Sets whether the last tab is shown and refreshes the pages.
     *
     * @param loggedIn true to show all tabs, false to hide the last one.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        notifyDataSetChanged();
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Positions 0 and 1 map to fixed fragments, and any other position falls through to the user
     * area fragment.
     */
    private Fragment createFragment(int position) {
        if (position == 0) {
            return new RestaurantListFragment();
        } else if (position == 1) {
            return new PromoListFragment();
        } else {
            return new UserAreaFragment();
        }
    }
}
