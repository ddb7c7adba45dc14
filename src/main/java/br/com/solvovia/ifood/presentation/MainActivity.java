/*
 * Hosts a three-page pager (restaurants at index 0, promotions at 1, user area at 2) and decides
 * which delivery address feeds it before any list loads. On create or on a new intent it takes an
 * address from the intent, then the address store, then a GPS fix bounded by a five-second
 * countdown, and otherwise asks the user. Card views (address selection, searching, initial
 * searching) are swapped in while the pager stays hidden, and each step is recorded in
 * searchState. A known location id reaches retrieveRestaurantList, which asks the filter presenter
 * for options and tells the attached fragments to load. Picking a new address finishes this
 * activity and starts a fresh one with the address as an extra. When the cart holds items, the
 * cart's restaurant is first looked up at the new location so the cart can be kept. OrderStore,
 * AddressStore and currentAddress are the shared state that ties these paths together.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.transition.Fade;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.filter.dialog.FilterListener;
import br.com.solvovia.ifood.mvp.filter.dialog.FilterListenerProvider;
import br.com.solvovia.ifood.mvp.filter.dialog.RestaurantsFilterOptionsDialog;
import br.com.solvovia.ifood.mvp.main.view.FilterPresenter;
import br.com.solvovia.ifood.mvp.main.presenter.FilterView;
import br.com.solvovia.ifood.presentation.adapter.MainTabsAdapter;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.fragment.PromoListFragment;
import br.com.solvovia.ifood.presentation.fragment.RestaurantListFragment;
import br.com.solvovia.ifood.presentation.fragment.UserAreaFragment;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.presentation.view.CardAddressHeaderView;
import br.com.solvovia.ifood.presentation.view.CardAddressSelection;
import br.com.solvovia.ifood.presentation.view.CardSearching;
import br.com.solvovia.ifood.presentation.view.CardSearchingInitial;
import br.com.solvovia.ifood.presentation.view.ItemKind;
import br.com.solvovia.ifood.presentation.view.ShowcaseLayout;
import br.com.solvovia.ifood.presentation.view.SlidingTabLayout;
import br.com.solvovia.ifood.presentation.view.TabPagerItem;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.IntentExtras;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.maps.model.LatLng;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends LocationBaseActivity implements FilterView, FilterListenerProvider, FilterListener {

    static int instanceCount = 0;
    public static int getInstanceCount() {
        return instanceCount;
    }

    public SearchState getSearchState() {
        return searchState;
    }

    /**
     * Null while no countdown is running. startGpsCountDown sets it, and cancelGpsCountDown sets
     * it back to null. initRestaurantListByLocation starts a new countdown only when it is null.
     */
    CountDownTimer gpsCountDown;
    AddressSelectionDialog addressDialog;
    LocationNotSupportedDialog locationNotSupportedDialog;
    /**
     * The last screen step set by a show method: WAITING_FOR_USER, SEARCHING_RESTAURANTS or
     * SEARCHING_LOCATION. It is written to the saved-state bundle and read back in restoreState.
     */
    SearchState searchState;
    FilterPresenter presenter;
    /**
     * The most recently created filter dialog. showLoadedOptions forwards new options to it only
     * while a fragment with its tag is still in the support fragment manager.
     */
    private RestaurantsFilterOptionsDialog filterDialog;

    /**
     * These fields are assigned by ButterKnife.bind in onCreate. They must not be used before that
     * call.
     */
    @Bind(R.id.card_address_selection_scroll) protected NestedScrollView mCardAddressSelectionScroll;
    @Bind(R.id.card_address_selection) protected CardAddressSelection mCardAddressSelection;
    @Bind(R.id.card_searching) protected CardSearching mCardSearching;
    @Bind(R.id.card_searching_initial) protected CardSearchingInitial mCardSearchingInitial;
    @Bind(R.id.toolbar_address_header) protected CardAddressHeaderView mToolbarAddressHeader;
    @Bind(R.id.main_app_bar_layout) protected AppBarLayout mAppBarLayout;

    @Bind(R.id.main_showcase_container) protected ShowcaseLayout mShowcaseContainer;
    @Bind(R.id.main_showcase_info_text) protected TextView mShowcaseInfo;
    @Bind(R.id.main_showcase_now_button) protected Button mShowcaseNowButton;
    @Bind(R.id.main_showcase_regular_button) protected Button mShowcaseRegularButton;

    /**
     * The same callback is given to the address card and to every address dialog, so both report
     * selections through one object.
     */
    private AddressSelectionListener addressSelectionCallback = new AddressSelectionCallback(this);
    private MenuItem filterMenuItem;
    private TextView filterCounterView;
    private MenuItem searchMenuItem;
    private FloatingActionButton fab;
    MainTabsAdapter pagerAdapter;

    SlidingTabLayout slidingTabs;
    ViewPager viewPager;
    RestaurantListFragment restaurantListFragment;
    PromoListFragment promoListFragment;
    UserAreaFragment userAreaFragment;

    /**
     * Set by saveAddress and restoreState. onResume compares its location id with the stored
     * address, and the toolbar header displays it.
     */
    Address currentAddress = null;
    /**
     * Read from the intent in onCreate before setupViewPager, which uses it to open the promotions
     * page.
     */
    private boolean openPromotionTab = false;
    /**
     * Set back to false before each new location search. When true, initRestaurantListByLocation
     * gives up and falls back to manual address selection.
     */
    boolean countdownFinished = false;
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The number of filter options that differ from their defaults, taken from showSummary. When
     * it is above zero it is shown as a badge on the filter icon.
     */
    private int filterCount;

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // A true flag restarts the GPS flow. Any other new intent re-runs the full address choice
        // from the new extras.
        boolean receivedLocationIntentToMain = intent.getBooleanExtra("dispatch-location-to-main", false);
        if (receivedLocationIntentToMain) {
            handleLocationIntent();
        } else {
            initFromScratch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = FilterPresenter.create(this, this);

        setupWindowTransitions();
        setContentView(R.layout.activity_tabbed_main);

        ButterKnife.bind(this);

        openPromotionTab = getIntent().getBooleanExtra("promotion-tab", false);

        setupToolbar();
        setupDrawerLayout();
        setupAddressSelection();
        setupViewPager(savedInstanceState);
        setupFab();

        // After process death or recreation, restoreState rebuilds the screen from the stored
        // address. A first launch runs the full address choice instead.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initFromScratch();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("status-tab", false)) {
            viewPager.setCurrentItem(2, true);
        } else {
            showPushMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentExtras.setIntent(getIntent());
        updateFabVisibility();

        setupDrawerLayout();

        // Only for a logged-in user, the lists reload when the stored address has a location id
        // and either no address is current yet or its id differs. For example, current id 10 and
        // stored id 12 reloads for 12. The ids are compared with equals because they are Long
        // objects.
        if (IfoodApplication.getInstance().hasEmail()) {
            Address address = AddressStore.getInstance().getSavedAddress();
            if (
                    (currentAddress == null && address != null && address.getLocation() != null && address.getLocation().getLocationId() != null) ||
                            (currentAddress != null && address != null && currentAddress.getLocation() != null && address.getLocation() != null && currentAddress.getLocation().getLocationId() != null && address.getLocation().getLocationId() != null && !currentAddress.getLocation().getLocationId().equals(address.getLocation().getLocationId()))) {

                saveAddress(address, true);
                showSearchingRestaurants();
                retrieveRestaurantList(address.getLocation().getLocationId());
                stopLocationUpdates();
            }
        }

        updateTabs();
        drawerAdapter.setSelectedKey("key_menu_home");

        mCardAddressSelection.updateLoginState();
    }

    private void setupWindowTransitions() {
        // The comparison is strictly greater, so API 21 itself is excluded and the fade
        // transitions apply only from API 22. requestFeature has to run before the content view is
        // set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Fade());
            getWindow().setSharedElementsUseOverlay(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.putFragment(outState, RestaurantListFragment.class.getSimpleName(),
                    restaurantListFragment);
            fragmentManager.putFragment(outState, PromoListFragment.class.getSimpleName(),
                    promoListFragment);
            fragmentManager.putFragment(outState, UserAreaFragment.class.getSimpleName(),
                    userAreaFragment);

            outState.putSerializable("key_address", AddressStore.getInstance().getSavedAddress());
            outState.putSerializable("current-state", searchState);

        } catch (Exception e) {
            Log.e(TAG, "Error saving fragment instance");
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);

    }

    private void setupFab() {
        fab = (FloatingActionButton) findViewById(R.id.activity_home_fab);
        fab.setOnClickListener(new MainPreviewOrderClickListener(this));
    }

    private void updateFabVisibility() {
        // Shown only with items in the cart whose restaurant's company group is not "NOW".
        // getRestaurant() must be non-null whenever hasOrderItems() is true.
        if (OrderStore.getInstance().hasOrderItems() && !OrderStore.getInstance().getRestaurant().getCompanyGroup().equals("NOW")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    private void setupViewPager(Bundle savedInstanceState) {
        // On recreation the fragments are looked up in the saved bundle, and otherwise new ones
        // are created. Either way the three fragments then feed the same adapter.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            restaurantListFragment = (RestaurantListFragment) fragmentManager
                    .getFragment(savedInstanceState, RestaurantListFragment.class.getSimpleName());
            promoListFragment = (PromoListFragment) fragmentManager
                    .getFragment(savedInstanceState, PromoListFragment.class.getSimpleName());
            userAreaFragment = (UserAreaFragment) fragmentManager
                    .getFragment(savedInstanceState, UserAreaFragment.class.getSimpleName());
        } else {
            restaurantListFragment = new RestaurantListFragment();
            promoListFragment = new PromoListFragment();
            userAreaFragment = new UserAreaFragment();
        }

        // The tab order fixes the page indices used throughout the class: 0 restaurants, 1
        // promotions, 2 user area.
        List<TabPagerItem> items = new ArrayList<>();
        items.add(new TabPagerItem(restaurantListFragment, getString(R.string.restaurants)));
        items.add(new TabPagerItem(promoListFragment, getString(R.string.promos)));
        items.add(new TabPagerItem(userAreaFragment, getString(R.string.my_ifood)));

        pagerAdapter = new MainTabsAdapter(this, getSupportFragmentManager(), items);
        // This records the login state at creation time. updateTabs later compares the live state
        // against it.
        pagerAdapter.setLoggedIn(getIfoodApplication().hasEmail());

        viewPager = (ViewPager) findViewById(R.id.activity_home_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 on a three-page pager keeps every page alive whichever page is shown, so
        // isAdded checks on all three fragments keep passing.
        viewPager.setOffscreenPageLimit(3);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.activity_home_sliding_tabs);
        slidingTabs.setTabViewIds(R.layout.view_main_tab_item, R.id.tab_item_text);
        slidingTabs.setTitleIcon(true);
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setBackgroundColor(ContextCompat.getColor(this, R.color.background_main));
        slidingTabs.setViewPager(viewPager);
        slidingTabs.setOnPageChangeListener(new MainPageChangeListener(this));

        if (openPromotionTab) {
            viewPager.setCurrentItem(1, true);
        }
    }

    final void refreshFragments() {
        // Only fragments currently added get the reload. Fragments not attached yet are skipped
        // silently.
        if (promoListFragment != null && promoListFragment.isAdded()) {
            promoListFragment.reloadPromos();
        }

        if (userAreaFragment != null && userAreaFragment.isAdded()) {
            userAreaFragment.setFavoritesReady(true);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        getSupportActionBar().setTitle(getString(R.string.application_name));
    }

    private void setupAddressSelection() {
        mCardAddressSelection.setListener(addressSelectionCallback);
        mToolbarAddressHeader.setOnClickListener(new MainActivityClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("ListaRestaurantes");
    }

    @Override
    public void invalidateOptionsMenu() {
        setSearchVisible(viewPager.getCurrentItem() == 0);
        updateFilterBadge();
    }

    private void updateFilterBadge() {
        // The filter item shows only on page 0. A count of 2 makes the badge show "2". INVISIBLE
        // hides the badge but keeps its space in the layout.
        filterMenuItem.setVisible(viewPager != null && viewPager.getCurrentItem() == 0);
        if (filterCount > 0) {
            filterCounterView.setVisibility(View.VISIBLE);
            filterCounterView.setText(String.valueOf(filterCount));
        } else {
            filterCounterView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The filter item uses a custom action view, so clicks are wired to its inner icon
        // directly. The counter view found here is the badge that updateFilterBadge fills in.
        filterMenuItem = menu.findItem(R.id.action_menu_filter);
        View actionView = filterMenuItem.getActionView();
        View filterButton = actionView.findViewById(R.id.activity_main_filter_menu_icon);
        filterButton.setOnClickListener(new MainRefreshClickListener(this));
        filterCounterView = (TextView) actionView.findViewById(R.id.activity_main_filter_menu_icon_counter);
        updateFilterBadge();
        searchMenuItem = menu.findItem(R.id.action_menu_search);
        searchMenuItem.setOnMenuItemClickListener(new SearchMenuItemListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    public void collapseSearch() {
        // Does nothing before the menu is created. After collapsing, the filter item's visibility
        // is restored for the current page.
        if (searchMenuItem != null) {
            MenuItemCompat.collapseActionView(searchMenuItem);
            filterMenuItem.setVisible(viewPager.getCurrentItem() == 0);
        }
    }

    public void setSearchVisible(boolean visible) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(visible);
        }
    }

    public void setFilterItemVisible(boolean visible) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(visible);
        }
    }

    public int getCurrentTabIndex() {
        // Returns 0 until the pager exists, the same index as the restaurants page.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * Shows the tab of the given kind (restaurants or promotions) under its address header.
     */
    public void selectTab(ItemKind kind) {
        // PROMOTION selects page 1 and every other kind selects page 0. The header is updated even
        // when the pager is null.
        if (viewPager != null) {
            viewPager.setCurrentItem(kind == ItemKind.PROMOTION ? 1 : 0, true);
        }
        updateAddressHeader(kind);
    }

    public void goToFirstTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END))) {
            drawerLayout.closeDrawers();
        } else if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(0, true);
        } else if (OrderStore.getInstance().hasOrderItems()) {
            SafeDialog safeDialog = new SafeDialog(this);
            safeDialog.setTitle(R.string.dialog_title_cart).setMessage(R.string.dialog_message_hasitensoncart)
                    .setPositiveButton(R.string.proceed).setCallback(new LogoutDialogCallback(this)).setNegativeButton(R.string.cancel).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2: address list
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: RequestCode.ADDRESS_LIST, OK");
            Address address = (Address) data.getSerializableExtra("address");
            if (address != null) {
                selectAddress(address);
            }
        }

        // 4: add address, 9: GPS settings, 1: login
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: RequestCode.ADD_ADDRESS, OK");
            Address address = (Address) data.getSerializableExtra("address");
            if (address != null) {
                selectAddress(address);
            }
        } else if (requestCode == 9) {
            Log.e(TAG, "onActivityResult: RequestCode.SETTINGS_GPS");
            countdownFinished = false;
            showSearchingLocation();
            initRestaurantListByLocation();

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: RequestCode.LOGIN, OK");
            // The user-area data is reloaded only if it had already been loaded before the login.
            if (userAreaFragment != null && userAreaFragment.isAdded() && userAreaFragment.dataLoaded) {
                userAreaFragment.loadData();
            }

            mCardAddressSelection.updateLoginState();

            if (addressDialog != null && addressDialog.isAdded()) {
                addressDialog.refresh();
            }

            setupDrawerLayout();

            if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.AppInvite.toRequestCode()) {
            // The app-invite result goes to the user fragment's callback manager, and only when
            // that fragment is added and has one.
            if (userAreaFragment != null && userAreaFragment.isAdded() && userAreaFragment.callbackManager != null) {
                userAreaFragment.callbackManager.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            LatLng latLng;
            Order order = (Order) data.getSerializableExtra("order");

            // A coordinate of 0 is treated as missing, so both must be non-zero. For example,
            // latitude 0 with longitude -46 leaves the driver position unchanged. The order is
            // updated independently of the coordinates.
            if (latitude != 0 && longitude != 0) {
                latLng = new LatLng(latitude, longitude);

                if (userAreaFragment != null) {
                    userAreaFragment.updateDriverPosition(latLng);
                }
            }

            if (order != null && userAreaFragment != null) {
                userAreaFragment.updateCurrentOrder(order);
            }
        }
    }

    private void initFromScratch() {
        // The address is chosen in this order: the intent's address, then the stored address, then
        // an automatic GPS search, then the manual selection card. An address counts only with a
        // location id above 0, so an id of 0 falls through to the next source.
        Log.d(TAG, "Initializing screen from scratch");
        Intent intent = getIntent();
        // Without the extra the order is always reset
        boolean retainOrder = false;

        // handleRestaurantResponse is the one shown path that sets this extra to true.
        if (intent.hasExtra("retain_order")) {
            retainOrder = intent.getBooleanExtra("retain_order", false);
        }

        if (!retainOrder) {
            OrderStore.getInstance().setOrder(new Order());
        }

        Address intentAddress = null;
        if (intent.hasExtra("address")) {
            intentAddress = (Address) intent.getSerializableExtra("address");
            Log.d(TAG, "Received address from intent: " + intentAddress);
        }

        Address savedAddress = AddressStore.getInstance().getSavedAddress();

        if (intentAddress != null && intentAddress.getLocation() != null && intentAddress.getLocation().getLocationId() != null && intentAddress.getLocation().getLocationId() > 0) {
            Log.e(TAG, "initRestaurantList: received a valid address");
            saveAddress(intentAddress, true);
            showSearchingRestaurants();
            retrieveRestaurantList(intentAddress.getLocation().getLocationId());
            // A usable address is already known, so any running location updates are stopped.
            stopLocationUpdates();
        } else if (savedAddress != null && savedAddress.getLocation() != null && savedAddress.getLocation().getLocationId() != null && savedAddress.getLocation().getLocationId() > 0) {
            Log.e(TAG, "initRestaurantList: has a saved address");
            saveAddress(savedAddress, true);
            showSearchingRestaurants();
            retrieveRestaurantList(savedAddress.getLocation().getLocationId());
            stopLocationUpdates();
        } else {
            Log.e(TAG, "initRestaurantList: search address automatically");

            // The GPS search needs both the location permission and the locate feature. Otherwise
            // the failure is tracked and the user picks an address by hand.
            if (hasLocationPermission() && isLocateFeatureEnabled()) {
                showSearchingLocation();
                initRestaurantListByLocation();
            } else {
                TrackingManager.trackAutoAddressFailure("no permission");
                showAddressSelection();
            }
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // The restored state is replaced by whichever show method runs next in this method.
        searchState = (SearchState) savedInstanceState.getSerializable("current-state");

        currentAddress = AddressStore.getInstance().getSavedAddress();

        // Any stored address is trusted here without the location-id check that initFromScratch
        // applies. Without a stored address, the full address choice runs.
        if (currentAddress != null) {
            saveAddress(currentAddress, true);
            showSearchingRestaurants();
            retrieveRestaurantList(currentAddress.getLocation().getLocationId());
            stopLocationUpdates();
        } else {
            initFromScratch();
        }
    }

    public void showRestaurantList(boolean fromLocation) {
        // The pager is made visible and the search and selection cards are hidden.
        viewPager.setVisibility(View.VISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.GONE);

        // While the initial search card is still visible it slides away. Coming from a GPS search,
        // the pager starts fully transparent and, after 3000 ms, fades in over 300 ms, with the
        // listener called at the end.
        if (mCardSearchingInitial.getVisibility() != View.GONE) {
            mCardSearchingInitial.animateSlideUp();
            if (fromLocation) {
                viewPager.setAlpha(0);
                viewPager.animate().setStartDelay(3000).alphaBy(0).alpha(1).setDuration(300).setListener(new RestaurantListAnimatorListener(this)).start();
            } else {
                // The "userTab" extra suppresses the address header once and is then cleared, so
                // later calls show the header again.
                if (!getIntent().getBooleanExtra("userTab", false)) {
                    mToolbarAddressHeader.setVisibility(View.VISIBLE);
                    mToolbarAddressHeader.updateHeader(currentAddress, ItemKind.RESTAURANT);
                }
                getIntent().putExtra("userTab", false);
            }
        } else {
            if (!getIntent().getBooleanExtra("userTab", false)) {
                mToolbarAddressHeader.setVisibility(View.VISIBLE);
                mToolbarAddressHeader.updateHeader(currentAddress, ItemKind.RESTAURANT);
            }
            getIntent().putExtra("userTab", false);
        }
    }

    public void showAddressSelection() {
        // Marks the flow as waiting for the user. The "my location" option is removed when the
        // locate feature is off.
        viewPager.setVisibility(View.INVISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.VISIBLE);
        mCardAddressSelection.updateLoginState();

        if (!isLocateFeatureEnabled()) {
            mCardAddressSelection.hideMyLocation();
        }

        mToolbarAddressHeader.setVisibility(View.GONE);
        mCardSearchingInitial.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.GONE);

        searchState = SearchState.WAITING_FOR_USER;
    }

    public void showSearchingRestaurants() {
        // Shows only the searching card and records that restaurants are being searched.
        viewPager.setVisibility(View.INVISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.GONE);
        mCardSearchingInitial.setVisibility(View.GONE);
        mToolbarAddressHeader.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.VISIBLE);
        mCardSearching.showFindingRestaurants();
        searchState = SearchState.SEARCHING_RESTAURANTS;
    }

    public void showSearchingInitial(boolean autoLocate) {
        // Shows the initial card with its progress view. autoLocate is passed to that card
        // unchanged. Like showSearchingRestaurants, this records SEARCHING_RESTAURANTS.
        viewPager.setVisibility(View.INVISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.GONE);
        mToolbarAddressHeader.setVisibility(View.GONE);
        mCardSearchingInitial.setVisibility(View.VISIBLE);
        mCardSearchingInitial.showSearchProgress(autoLocate);
        searchState = SearchState.SEARCHING_RESTAURANTS;
    }

    public void showSearchingLocation() {
        // Shows the initial card in its location-searching mode and records SEARCHING_LOCATION.
        viewPager.setVisibility(View.INVISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.GONE);
        mToolbarAddressHeader.setVisibility(View.GONE);
        mCardSearchingInitial.setVisibility(View.VISIBLE);
        mCardSearchingInitial.showLocationSearching();
        searchState = SearchState.SEARCHING_LOCATION;
    }

    public void showContent() {
        // Unlike showRestaurantList, this leaves searchState, the address header and any animation
        // untouched.
        viewPager.setVisibility(View.VISIBLE);
        mCardAddressSelectionScroll.setVisibility(View.GONE);
        mCardSearchingInitial.setVisibility(View.GONE);
        mCardSearching.setVisibility(View.GONE);
    }

    public void updateAddressHeader(final ItemKind kind) {
        // Does nothing until an address has been saved.
        if (currentAddress != null) {
            mToolbarAddressHeader.setVisibility(View.VISIBLE);
            mToolbarAddressHeader.updateHeader(currentAddress, kind);
        }
    }

	/* Location business
     * -----------------------------------------------------------------------------------------
	 */

    final void handleLocationIntent() {
        // There are three outcomes: with permission and GPS on, a location search starts; with GPS
        // off, an alert is shown; without permission, the listener handed to
        // requestLocationPermission receives the outcome of the permission request.
        if (hasLocationPermission()) {
            if (isGpsEnabled()) {
                showSearchingLocation();
                countdownFinished = false;
                initRestaurantListByLocation();
            } else {
                TrackingManager.trackLocalizeFailure("No GPS provided");
                showNoLocationAlert();
            }
        } else {
            TrackingManager.trackAutoAddressFailure("no permission");
            requestLocationPermission(new LocationUpdateListener(this));
        }
    }

    final void initRestaurantListByLocation() {
        // Location updates are started on every call. Then: with no timer and an unfinished
        // countdown, a new countdown starts; once the countdown has finished, a toast appears and
        // manual selection is shown; otherwise the running countdown keeps waiting.
        Log.e(TAG, "initRestaurantListByLocation: search for location");

        startLocationUpdates();

        if (gpsCountDown == null && !countdownFinished) {
            Log.e(TAG, "Start countdown");
            startGpsCountDown();
        } else if (countdownFinished) {
            Log.e(TAG, "Countdown finished");
            Toast.makeText(this, R.string.address_dialog_noaddress_found_message, Toast.LENGTH_SHORT).show();
            showAddressSelection();
        } else {
            Log.e(TAG, "Waiting countdown");
        }
    }

    private void startGpsCountDown() {
        Log.e(TAG, "startGPSCountDown");
        // This clears the finished flag before the new timer starts.
        countdownFinished = false;
        // Waits 5 seconds for a location fix, ticking every second
        gpsCountDown = new GpsFixCountDownTimer(this, 5000L, 1000L);
        gpsCountDown.start();
    }

    final void cancelGpsCountDown() {
        // Setting the timer to null lets the next initRestaurantListByLocation start a new
        // countdown. Location updates are stopped even when no timer was running.
        Log.e(TAG, "cancelGPSCountDown");
        if (gpsCountDown != null) {
            gpsCountDown.cancel();
            gpsCountDown = null;
        }

        stopLocationUpdates();
    }

	/* Address consistency checking
     * -----------------------------------------------------------------------------------------
	 */

    void selectAddress(Address address) {
        // The soft keyboard is hidden when a view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // Order has items?
        if (!OrderStore.getInstance().getOrder().isEmpty()) {
            loadRestaurants(OrderStore.getInstance().getRestaurant().getId(), address);
        } else {
            openMainWithAddress(address);
        }
    }

    private void loadRestaurants(Long restaurantId, Address newAddress) {
        // The query asks for delivery only, page 1, the cart's restaurant at the new address's
        // location, in minimal response mode. A non-empty result means the restaurant can be
        // reached there.
        RestaurantFilter filter = new RestaurantFilter();
        filter.setLocationId(newAddress.getLocation().getLocationId());
        filter.setTogo(false);
        filter.setDelivery(true);
        filter.setPage(1);
        filter.setRestaurantId(restaurantId);

        // Load the data
        BaseRequest request = getAddressManager().getRestaurants(filter, "RESPONSE_MODE_MINIMAL");
        // One listener receives the request itself, and the response listener receives this
        // activity together with newAddress.
        request.setListener(new MainActivityRequestCallback(this, request));
        request.setResponseListener(new AddressResponseCallback(this, newAddress));
        request.start();
    }

    private void showLocationNotSupported(Address address) {
        locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(address, OrderStore.getInstance().getRestaurant().getName(), 0, new AddressDialogCallback(this, address));
        locationNotSupportedDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
    }

    void handleRestaurantResponse(JSONResponse response, Address newAddress) {
        // Only code "00" with data counts as success. An empty list, or one that cannot be parsed,
        // and every failure each go through their own runnable, posted to the UI thread.
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, response.getData());

            if (restaurants == null || restaurants.isEmpty()) {
                runOnUiThread(new OpenMainWithAddressRunnable(this, newAddress));
            } else {
                // The restaurant serves the new address. The cart is kept with the new address,
                // and a fresh activity starts with retain_order set to true so initFromScratch
                // does not clear the cart.
                OrderStore.getInstance().setAddress(newAddress);
                finish();

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("address", newAddress);
                intent.putExtra("retain_order", true);
                startActivity(intent);
            }
        } else {
            runOnUiThread(new AddressFallbackRunnable(this, newAddress));
        }
    }

    void openMainWithAddress(Address newAddress) {
        // Replaces the cart with an empty order before the relaunch, so the previous items are
        // dropped. The new activity reads the address from its intent in initFromScratch.
        OrderStore.getInstance().setOrder(new Order());
        OrderStore.getInstance().setAddress(newAddress);

        finish();

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("address", newAddress);
        startActivity(intent);
    }

	/* Location request and handling responses
     * -----------------------------------------------------------------------------------------
     */

    void requestLocationByGps(Location location) {
        // The fix's latitude and longitude, together with a fixed 0.2, go to the address lookup.
        // The response is handled by GpsLocationResponseHandler.
        Log.e(TAG, "requestLocationByGPS");

        BaseRequest request = getAddressManager().getAddressesByLocation(
                location.getLatitude(), location.getLongitude(), 0.2);

        request.setListener(new GpsLocationRequestCallback(this, request));
        request.setResponseListener(new GpsLocationResponseHandler(this));
        request.start();
    }

    void retrieveRestaurantList(Long locationId) {
        Log.e(TAG, "retrieveRestaurantList");
        // The presenter loads filter options for this location. Fragments that are not attached
        // are only logged and receive nothing from this call.
        presenter.loadOptions(locationId);


        if (restaurantListFragment != null && restaurantListFragment.isAdded()) {
            Log.e(TAG, "retrieveRestaurantList, restaurantListFragment is attached");
            restaurantListFragment.requestRestaurantList(locationId);
        } else {
            Log.e(TAG, "retrieveRestaurantList, restaurantListFragment is not attached yet");
        }

        if (promoListFragment != null && promoListFragment.isAdded()) {
            Log.e(TAG, "retrieveRestaurantList, pronoListFragment is attached");
            promoListFragment.loadPromos(false, locationId);
        } else {
            Log.e(TAG, "retrieveRestaurantList, pronoListFragment is not attached yet");
        }
    }

    void saveAddress(Address address, boolean updateServer) {
        // The updateServer flag is passed through to the store unchanged. A new order is created
        // only when none exists, so an existing cart keeps its items and only its address changes.
        AddressStore.getInstance().saveAddress(address, updateServer);

        if (OrderStore.getInstance().getOrder() == null) {
            OrderStore.getInstance().setOrder(new Order());
        }

        OrderStore.getInstance().setAddress(address);

        currentAddress = address;
    }

    @Override
    public void openAddressSelection() {
        TrackingManager.trackRestaurantListAddress();
        TrackingManager.trackPage("CardEndereco");

        // A new dialog is created only when none exists or the previous one is no longer added, so
        // repeated taps do not stack dialogs.
        if ((addressDialog != null && !addressDialog.isAdded()) || addressDialog == null) {
            addressDialog = new AddressSelectionDialog();
            addressDialog.setListener(addressSelectionCallback);
            addressDialog.show(getFragmentManager(), AddressSelectionDialog.class.getSimpleName());
        }
    }

    public void openAddAddress() {
        TrackingManager.trackNewAddress();

        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE);
        // Request code 4 comes back in onActivityResult, where an address in the result goes
        // through selectAddress.
        startActivityForResult(intent, 4);
    }

    public void refreshPromos() {
        if (promoListFragment != null && promoListFragment.isAdded()) {
            promoListFragment.reloadPromos();
        }
    }

    public void refreshRestaurants() {
        if (restaurantListFragment != null && restaurantListFragment.isAdded()) {
            restaurantListFragment.reloadWithCurrentFilter();
        }
    }

    private void applyFilterFromOrder(FilterOptions options) {
        // Filters apply only when the order's address has a location id and the restaurants page
        // is showing. The restaurant fragment gets the options, and promotions are reloaded
        // alongside.
        Order order = OrderStore.getInstance().getOrder();

        if (order != null && order.getAddress() != null
                && order.getAddress().getLocation() != null
                && order.getAddress().getLocation().getLocationId() != null) {
            if (viewPager.getCurrentItem() == 0) {
                restaurantListFragment.applyFilterOptions(options);
                promoListFragment.reloadPromos();
            }
        }
    }

    public void setLoading(boolean loading) {
        // The pager update is posted to the UI thread, so this may be called from any thread.
        runOnUiThread(new ViewPagerUpdateRunnable(this, loading));
    }

    public void showNoAddressFound() {
        // The dialog is shown only while resumed is set.
        if (resumed) {
            new SafeDialog(this).setTitle(R.string.address_dialog_noaddress_found_title)
                    .setMessage(R.string.address_dialog_noaddress_found_message).setNegativeButton(R.string.ok).show();
        }
    }

    public void updateTabs() {
        // Compares the live login state with the one the adapter holds. Logged in but the adapter
        // still logged out calls setLoading(true), the reverse calls setLoading(false), and a
        // match does nothing.
        if (getIfoodApplication().hasEmail() && !pagerAdapter.isLoggedIn()) {
            setLoading(true);
        } else if (!getIfoodApplication().hasEmail() && pagerAdapter.isLoggedIn()) {
            setLoading(false);
        }

        selectUserTabIfRequested();
    }

    private void selectUserTabIfRequested() {
        // Jumps to page 2 only when the intent asks for the user tab and that fragment is already
        // added.
        if (getIntent().getBooleanExtra("userTab", false) && (userAreaFragment != null && userAreaFragment.isAdded())) {
            viewPager.setCurrentItem(2, false);
        }
    }

    public void openNowShowcase(View anchorView) {
        // Runs only while the showcase is hidden. It records "first-time-now" as "false", loads
        // the texts, anchors the showcase on the given view and wires its two buttons.
        if (mShowcaseContainer.getVisibility() != View.VISIBLE) {
            TrackingManager.trackNowCategory("Viu");

            SharedPreferences.Editor editor;
            editor = getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE).edit();
            editor.putString("first-time-now", "false");
            editor.apply();
            loadCoachmarkTexts();

            mShowcaseContainer.setViewTarget(anchorView);
            mShowcaseContainer.show();

            mShowcaseNowButton.setOnClickListener(new PositiveButtonClickListener(this));
            mShowcaseRegularButton.setOnClickListener(new ShowcaseCloseListener(this));
        }
    }

    private void loadCoachmarkTexts() {
        // Remote config strings replace the layout's texts. A null or empty value leaves the
        // existing text in place.
        String info = ConfigPreferences.getConfigString(this, "MOBILE.ANDROID.NOW.COACHMARK_TEXT", null);
        String positive = ConfigPreferences.getConfigString(this, "MOBILE.ANDROID.NOW.COACHMARK_BTN_POSITIVE", null);
        String negative = ConfigPreferences.getConfigString(this, "MOBILE.ANDROID.NOW.COACHMARK_BTN_NEGATIVE", null);

        if (info != null && !info.isEmpty()) {
            mShowcaseInfo.setText(info);
        }
        if (positive != null && !positive.isEmpty()) {
            mShowcaseNowButton.setText(positive);
        }
        if (negative != null && !negative.isEmpty()) {
            mShowcaseRegularButton.setText(negative);
        }
    }

    public void goToRestaurantList(View view) {
        // The public void method taking a View fits Android's XML onClick attribute. The view
        // argument is ignored.
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void showSummary(FilterOptions options) {
        // Stores the count of options that differ from their defaults. invalidateOptionsMenu then
        // refreshes the badge from it.
        filterCount = options.nonDefaultSelectedOptionsCount();

        invalidateOptionsMenu();
    }

    @Override
    public void applyFilter(FilterOptions options) {
        // Opens a new filter dialog seeded with the given options. The dialog is kept in
        // filterDialog for later updates.
        String tag = RestaurantsFilterOptionsDialog.class.getSimpleName();
        filterDialog = RestaurantsFilterOptionsDialog.newInstance(options);
        filterDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void showLoadedOptions(FilterOptions options) {
        String tag = RestaurantsFilterOptionsDialog.class.getSimpleName();
        // New options reach the dialog only while it is still registered under its tag.
        if (filterDialog != null && getSupportFragmentManager().findFragmentByTag(tag) != null) {
            filterDialog.onFiltersChanged(options);
        }
    }

    @Override
    public void updateOptions(FilterOptions options) {
        applyFilterFromOrder(options);
    }

    @Override
    public FilterListener getFilterListener() {
        return this;
    }

    @Override
    public void onFiltersApplied(FilterOptions options) {
        presenter.applyOptions(options);
    }
}
