/*
 * Shows one restaurant under a header, with three tabs (menu, reviews, info) and a floating button
 * tied to the current order. onCreate reads the restaurant from the intent, closes the screen if
 * the restaurant or the shared order state is unusable, and builds the tabs and floating button.
 * It then either restores the saved tab fragments and restaurant or requests the full restaurant
 * details. OrderStore is the shared order state: it is read for validation and button visibility,
 * and cleared when leaving a deep-linked visit. isActive tracks whether the screen is in front, so
 * the closing-soon dialog is shown only then.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.restaurant.view.ExpandState;
import br.com.solvovia.ifood.presentation.adapter.TabsPagerAdapter;
import br.com.solvovia.ifood.presentation.dialog.InfoDialogBuilder;
import br.com.solvovia.ifood.presentation.fragment.RestaurantEvaluationFragment;
import br.com.solvovia.ifood.presentation.fragment.RestaurantInfoFragment;
import br.com.solvovia.ifood.presentation.fragment.RestaurantMenuFragment;
import br.com.solvovia.ifood.presentation.view.FloatingActionButton;
import br.com.solvovia.ifood.presentation.view.RestaurantDetailsHeaderView;
import br.com.solvovia.ifood.presentation.view.TabPagerItem;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.WeekDayNames;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RestaurantDetailsActivity extends LocationBaseActivity {

    static final String TAG = RestaurantDetailsActivity.class.getSimpleName();

    /**
     * Builds the launching intent. The promotion id extra is added only when a menu item is given,
     * and its code is stored as a Long.
     */
    public static Intent newIntent(Context context, Restaurant restaurant, ItemMenu itemMenu) {
        Intent i = new Intent(context, RestaurantDetailsActivity.class);
        i.putExtra("restaurant", restaurant);
        if (itemMenu != null) {
            i.putExtra("extra_promotion_id", Long.valueOf(itemMenu.getCode()));
        }

        return i;
    }

    public Restaurant restaurant;

    private RestaurantMenuFragment menuFragment;
    RestaurantEvaluationFragment reviewFragment;
    private RestaurantInfoFragment infoFragment;

    FloatingActionButton categoryFab;
    ViewPager viewPager;

    private TabsPagerAdapter pagerAdapter;
    private MenuItem listDisplayItem;

    /**
     * True between onResume and the next onStop or onSaveInstanceState. It gates the closing-soon
     * dialog so it is not shown while the screen is in the background or after its state is saved.
     */
    private boolean isActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_restaurant_details);

        restaurant = (Restaurant) getIntent().getSerializableExtra("restaurant");

        setupToolbar();
        validateRestaurant();
        if (isFinishing()) {
            return;
        }

        // Fresh fragments are always created here. On recreation, restoreTabs then swaps in the
        // saved fragments and rebuilds the adapter around them.
        initTabs();
        setupFab();

        RestaurantDetailsHeaderView headerView = (RestaurantDetailsHeaderView) findViewById(R.id.activity_restaurant_details_header);
        headerView.populate(restaurant);

        restoreTabs(savedInstanceState);

        // The restaurant view is tracked only on first creation, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            TrackingManager.trackRestaurantView(restaurant);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_restaurant, menu);

        listDisplayItem = menu.findItem(R.id.menu_restaurant_change_list_display);
        // The menu starts with the compact icon, which the toggle below pairs with the expanded
        // sticky state.
        listDisplayItem.setIcon(R.drawable.ico_compact);

        return true;
    }

    /**
     * listDisplayItem is null until onCreateOptionsMenu runs, so calls made before the menu exists
     * do nothing.
     */
    public void showListDisplayItem() {
        if (listDisplayItem != null) {
            listDisplayItem.setVisible(true);
        }
    }

    /**
     * Uses the same null guard as showListDisplayItem.
     */
    public void hideListDisplayItem() {
        if (listDisplayItem != null) {
            listDisplayItem.setVisible(false);
        }
    }

    private void restoreTabs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            // Fragments are looked up under their class simple names, the same keys
            // onSaveInstanceState writes. This way the tabs reuse the instances the
            // FragmentManager restored rather than the ones initTabs just created.
            menuFragment = (RestaurantMenuFragment) fm.getFragment(savedInstanceState, RestaurantMenuFragment.class.getSimpleName());
            reviewFragment = (RestaurantEvaluationFragment) fm.getFragment(savedInstanceState, RestaurantEvaluationFragment.class.getSimpleName());
            infoFragment = (RestaurantInfoFragment) fm.getFragment(savedInstanceState, RestaurantInfoFragment.class.getSimpleName());

            List<TabPagerItem> tabs = new ArrayList<>();
            tabs.add(new TabPagerItem(menuFragment, getString(R.string.restaurant_tab_menu)));
            tabs.add(new TabPagerItem(reviewFragment, getString(R.string.restaurant_tab_evaluation)));
            tabs.add(new TabPagerItem(infoFragment, getString(R.string.restaurant_tab_information)));

            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
            viewPager.setAdapter(pagerAdapter);
            // With three pages, a limit of 3 keeps every tab alive while switching between them.
            viewPager.setOffscreenPageLimit(3);

            // The saved restaurant replaces the copy from the intent, and this branch makes no
            // details request.
            restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
        } else {
            // Only a fresh start fetches the full restaurant, and the result goes to
            // RestaurantDetailsCallback.
            loadRestaurant();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared here as well as in onStop, because state can be saved before onStop runs.
        isActive = false;

        FragmentManager fm = getSupportFragmentManager();
        // These keys must match the ones restoreTabs reads back.
        fm.putFragment(outState, RestaurantMenuFragment.class.getSimpleName(), menuFragment);
        fm.putFragment(outState, RestaurantEvaluationFragment.class.getSimpleName(), reviewFragment);
        fm.putFragment(outState, RestaurantInfoFragment.class.getSimpleName(), infoFragment);
        outState.putSerializable("restaurant", restaurant);

        super.onSaveInstanceState(outState);
    }

    public void validateRestaurant() {
        Order valOrder = OrderStore.getInstance().getOrder();
        Address valAd = OrderStore.getInstance().getAddress();

        // Because && binds tighter than ||, the screen closes when the restaurant or the order is
        // missing. It also closes when the address or its location is missing and the intent lacks
        // cameFromDeepLink. A deep link therefore skips only the address check.
        if(restaurant == null || valOrder == null || (valAd == null || valAd.getLocation() == null) && !getIntent().hasExtra("cameFromDeepLink")) {
            Toast.makeText(this, R.string.restaurant_loading_problem, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initTabs() {
        List<TabPagerItem> tabs = new ArrayList<>();

        menuFragment = new RestaurantMenuFragment();
        reviewFragment = new RestaurantEvaluationFragment();
        infoFragment = new RestaurantInfoFragment();

        tabs.add(new TabPagerItem(menuFragment, getString(R.string.restaurant_tab_menu)));
        tabs.add(new TabPagerItem(reviewFragment, getString(R.string.restaurant_tab_evaluation)));
        tabs.add(new TabPagerItem(infoFragment, getString(R.string.restaurant_tab_information)));

        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.restaurant_menu_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.restaurant_menu_sliding_tabs);
        // Unselected tabs use the normal text color, and the selected tab uses the primary color,
        // which the indicator shares.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.restaurant_tab_text_normal), ContextCompat.getColor(this, R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new RestaurantTabListener(this, viewPager));

        // This page-change listener keeps the selected tab in step when the user swipes between
        // pages.
        TabLayout.TabLayoutOnPageChangeListener tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabPageListener);
    }

    private void loadRestaurant() {
        BaseRequest request = getAddressManager().getRestaurant(restaurant.getId());
        request.setListener(new RestaurantRequestCallback(this, request));
        request.setResponseListener(new RestaurantDetailsCallback(this));
        request.start();
    }


    void handleRestaurantResponse(JSONResponse response) {
        // The response is ignored while the activity is finishing, or when it is null or its code
        // is not "00".
        if (!isFinishing() && response != null && response.getCode().equals("00")) {
            Restaurant rest = JsonParser.parseObject("restaurant", Restaurant.class, response.getData());

            if (rest != null) {
                // The distance held on the current restaurant is copied onto the fetched one
                // before the fetched one replaces it.
                if (restaurant != null && restaurant.getDistance() != null) {
                    rest.setDistance(restaurant.getDistance());
                }

                restaurant = rest;

                // Fragments are updated only once attached, and updateInfoFragment applies the
                // same check to the info tab.
                if (menuFragment != null && menuFragment.isAdded()) {
                    menuFragment.setRestaurant(rest);
                }

                updateInfoFragment();

                // A null closing date means no closing-soon notice is shown.
                Date closingDate = WeekDayNames.getClosingDate(restaurant);
                if (closingDate != null) {

                    String formattedTime = FormatUtils.formatDateWithZone(closingDate, restaurant.getLocale(), restaurant.getTimezone());
                    String time = getResources().getString(R.string.restaurant_closing_soon_hour, formattedTime);

                    String msg = getResources().getString(R.string.restaurant_closing_soon, restaurant.getName()) + time;

                    SpannableStringBuilder str = new SpannableStringBuilder(msg);
                    // The first span bolds as many leading characters as the restaurant name has.
                    // The second bolds the appended time: a 40-character message ending in an
                    // 8-character time string bolds characters 32 to 40.
                    str.setSpan(new StyleSpan(Typeface.BOLD), 0, restaurant.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new StyleSpan(Typeface.BOLD), msg.length() - time.length(), msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    //Mostra um popup informando que o restaurante está fechando (apenas se a activity estiver em foco)
                    if (isActive) {
                        new InfoDialogBuilder(this).setMessage(str).setButtonResId(R.color.dialog_content_text_color)
                                .setButtonText(getString(R.string.user_area_tooltip_button_text)).setCallback(new RestaurantDetailsInfoDialogDismissListener(this)).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActive = true;

        // Re-evaluated on every resume, so the button reflects the current OrderStore contents
        // each time the screen comes back.
        updateFabVisibility();
    }

    private void setupFab() {
        categoryFab = (FloatingActionButton) findViewById(R.id.category_list_fab);
        categoryFab.setOnClickListener(new RestaurantPreviewOrderClickListener(this));
        categoryFab.setOnTouchListener(new FabTouchColorListener(this));
    }

    /**
     * The info tab set the bar title to the restaurant name; once that tab is gone the title is
     * cleared again.
     */
    public void onRestaurantInfoDestroyed() {
        if (!isFinishing() && getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    public void updateInfoFragment() {
        if (infoFragment != null && infoFragment.isAdded()) {
            infoFragment.showRestaurantInfo(this.restaurant);
        }
    }

    private void updateFabVisibility() {
        // The button is shown and the menu list expanded only when the stored order has items and
        // its restaurant's company group is not NOW. Otherwise the button is hidden and the list
        // collapsed.
        if (OrderStore.getInstance().hasOrderItems() && !OrderStore.getInstance().getRestaurant().getCompanyGroup().equals("NOW")) {
            categoryFab.setVisibility(FloatingActionButton.VISIBLE);
            menuFragment.expandMenuList();
        } else {
            categoryFab.setVisibility(FloatingActionButton.GONE);
            menuFragment.collapseMenuList();
        }
    }

    @Override
    public void onBackPressed() {
        // A deep-linked visit clears the restaurant held in OrderStore and closes without the
        // custom transition. A normal visit goes back with the fade animation.
        if (getIntent().hasExtra("cameFromDeepLink")) {
            OrderStore.getInstance().clearRestaurant();
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.open_fade, R.anim.close_next);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks id 0 when no restaurant is set.
        TrackingManager.trackCategoryMenuAccess(restaurant != null ? restaurant.getId() : 0);
        TrackingManager.trackPage("ListaCategorias");
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Follows the same deep-link rule as onBackPressed, but returns true so the
                // superclass handler is not reached.
                if (getIntent().hasExtra("cameFromDeepLink")) {
                    OrderStore.getInstance().clearRestaurant();
                    finish();
                } else {
                    finish();
                    overridePendingTransition(R.anim.open_fade, R.anim.close_next);
                }
                return true;
            case R.id.menu_restaurant_change_list_display:
                // The toggle does nothing while the menu fragment is detached. Expanded pairs with
                // ico_compact and collapsed with ico_list, and the new state is tracked.
                if (menuFragment.isAdded()) {
                    if (menuFragment.getStickyState() == ExpandState.COLLAPSED) {
                        menuFragment.setStickyState(ExpandState.EXPANDED);
                        listDisplayItem.setIcon(R.drawable.ico_compact);

                        TrackingManager.trackCategoryListModeChanged(ExpandState.EXPANDED);
                    } else {
                        menuFragment.setStickyState(ExpandState.COLLAPSED);
                        listDisplayItem.setIcon(R.drawable.ico_list);

                        TrackingManager.trackCategoryListModeChanged(ExpandState.COLLAPSED);
                    }
                }

        }
        // After the list-display toggle, control leaves the switch without returning, so the
        // superclass handler still runs.
        return super.onOptionsItemSelected(item);
    }
}
