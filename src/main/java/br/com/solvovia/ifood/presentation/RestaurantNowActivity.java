/*
 * Shows a combined menu for a group of restaurants in two tabs, menu and info. Startup is a chain
 * of requests. The intent's restaurant list supplies the first id for the details request. Its
 * response triggers a group list request, and that response fires one menu request per restaurant.
 * Menu responses collect in categoriesByRestaurant until every restaurant has one. They are then
 * flattened into three parallel lists and handed to the menu fragment.
 */
package br.com.solvovia.ifood.presentation;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import br.com.solvovia.ifood.mechanism.MenuLoaderThread;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.TabsPagerAdapter;
import br.com.solvovia.ifood.presentation.fragment.NowInfoFragment;
import br.com.solvovia.ifood.presentation.fragment.NowMenuFragment;
import br.com.solvovia.ifood.presentation.view.TabPagerItem;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestaurantNowActivity extends BaseActivity{

	private TabsPagerAdapter pagerAdapter;
	private NowMenuFragment menuFragment;
	private NowInfoFragment informationFragment;
	ViewPager menuViewPager;
	private MenuLoaderThread restaurantRequester;
	private Restaurant restaurant;
	/**
	 * Starts as the list passed in the intent and is replaced by the group list once that loads.
	 * requestMenus iterates it, and showMenuWhenAllLoaded counts against it.
	 */
	private List<Restaurant> restaurants = new ArrayList<Restaurant>();
    /**
     * These three are parallel lists. Index i of items, categories and matchedRestaurants gives
     * one dish, its category and its restaurant, so a category or restaurant repeats once per
     * item.
     */
    private List<ItemMenu> items = new ArrayList<ItemMenu>();
    private List<CategoryMenu> categories = new ArrayList<CategoryMenu>();
    public List<Restaurant> matchedRestaurants = new ArrayList<Restaurant>();
    /**
     * Keyed by the Restaurant objects themselves, so the round only completes when each element of
     * restaurants maps to its own entry.
     */
    HashMap<Restaurant,List<CategoryMenu>> categoriesByRestaurant = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restaurant_now);
        ButterKnife.bind(this);
        // Requires a non-empty "restaurantList" extra, because loadFirstRestaurant reads index 0
        // and would throw on an empty list.
        restaurants = (List<Restaurant>) getIntent().getExtras().getSerializable("restaurantList");
        setupToolbar();
		// Tabs are built before loadFirstRestaurant, so the fragment fields are already assigned
		// when responses try to reach them.
		setupTabs();
        applyNowColors();
        loadFirstRestaurant();
	}

    @Override
    protected void onStart() {
        super.onStart();
        TrackingManager.trackPage("ListaPratosNow");
        TrackingManager.trackNowCategory("Entrou");
    }

    public void applyNowColors(){
        // The status bar color can only be set from Lollipop on. On older versions only the
        // toolbar is tinted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.ifood_now_primary_color_dark));
		}

		toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.ifood_now_primary_color));
    }

    private void setupTabs() {
		List<TabPagerItem> tabPagerItems = new ArrayList<TabPagerItem>();

		// Create the fragments that will be used and add them to a PagerItem
		menuFragment = new NowMenuFragment();
		informationFragment = new NowInfoFragment();

		TabPagerItem menuItem = new TabPagerItem(menuFragment, getString(R.string.restaurant_tab_menu));
		TabPagerItem infoItem = new TabPagerItem(informationFragment, getString(R.string.restaurant_tab_now_information));

		tabPagerItems.add(menuItem);
		tabPagerItems.add(infoItem);

		pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabPagerItems);
		menuViewPager = (ViewPager) findViewById(R.id.restaurant_menu_viewpager);
		menuViewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 3 keeps both fragments retained while switching
        // tabs.
        menuViewPager.setOffscreenPageLimit(3);

		// Give the TabLayout the ViewPager
		final TabLayout slidingTabLayout = (TabLayout) findViewById(R.id.restaurant_menu_sliding_tabs);
		slidingTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.ifood_now_primary_color));

		slidingTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_text_normal),
                ContextCompat.getColor(this, R.color.tab_text_selected));
		slidingTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
		// Linking is posted to the tab layout's message queue, so it runs after the current setup
		// instead of immediately.
		slidingTabLayout.post(new Runnable() {
			@Override
			public void run() {
				slidingTabLayout.setupWithViewPager(menuViewPager);
			}
		});

	}

    private void loadFirstRestaurant() {
        // Only the first restaurant's details feed the info tab.
        BaseRequest request = getAddressManager().createRestaurantRequest(restaurants.get(0).getId());
        request.setListener(new JSONResponseListener() {
            @Override
            public void handleResponse(JSONResponse response) {
                handleRestaurantResponse(response);
            }

            @Override
            public void handleException(Exception e) {

            }
        });
        request.start();
    }

    void handleRestaurantResponse(JSONResponse response) {
        // On a null response, another code or a failed parse, restaurant keeps its previous value,
        // which is null on first load. The info tab is still called with it.
        if (response != null && response.getCode().equals("00")) {
            Restaurant parsedRestaurant = JsonParser.parseObject("restaurant", Restaurant.class, response.getData());
            if (parsedRestaurant != null) {
                restaurant = parsedRestaurant;
            }
        }
        // The fragment may not be attached when the response arrives, and in that case the info
        // update is skipped.
        if (informationFragment != null && informationFragment.isAdded()) {
            informationFragment.showRestaurantInfo(restaurant);
        }
        // Runs whatever the outcome above, so the group list and menus load even when the details
        // did not parse.
        loadRestaurants();
    }

    private void loadRestaurants() {
        RestaurantFilter filter = new RestaurantFilter();
        // Assumes AddressStore holds a saved address with a location; a null there throws here.
        filter.setLocationId(AddressStore.getInstance().getSavedAddress().getLocation().getLocationId());

        String groupId = ConfigPreferences.getConfigString(RestaurantNowActivity.this, "MOBILE.NOW.GROUP_ID", null);
        // An absent or empty config value falls back to group 12610. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        filter.setGroupId(groupId != null && !groupId.isEmpty() ? Integer.valueOf(groupId) : 12610 );

        BaseRequest request = getAddressManager().createRestaurantListRequest(filter, "RESPONSE_MODE_LIST");
        request.setListener(new JSONResponseListener() {
            @Override
            public void handleResponse(JSONResponse response) {
                handleRestaurantListResponse(response);
            }

            @Override
            public void handleException(Exception e) {

            }
        });
        request.start();
    }

    void handleRestaurantListResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            List<Restaurant> parsedRestaurants = JsonParser.parseList("list", Restaurant.class, response.getData());
            // An empty or unparseable list leaves the intent's restaurants in place, and menus are
            // still requested for them.
            if (parsedRestaurants != null && !parsedRestaurants.isEmpty()) {
            	restaurants.clear();
                restaurants.addAll(parsedRestaurants);
            }
        }
        // The loader must be created before requestMenus issues requests through it.
        createMenuLoader();
        requestMenus();
    }

    public void createMenuLoader(){
    	// Cleared before any menu request so the size check in showMenuWhenAllLoaded only counts
    	// responses from this round.
    	categoriesByRestaurant.clear();
        // The loader gets a Handler on the main looper. Each menu response stores that
        // restaurant's categories and re-checks whether the round is complete.
        restaurantRequester = new MenuLoaderThread(new Handler(Looper.getMainLooper()), new MenuLoaderThread.MenuResponseListener() {
            @Override
            public void handleRestaurantMenu(JSONResponse response, Restaurant restaurant) {
                MenuParser parser = new MenuParser(response);
                List<CategoryMenu> categories = parser.getMenu();
                categoriesByRestaurant.put(restaurant, categories);
                showMenuWhenAllLoaded();
            }
        });
    }

    public void requestMenus() {

        // Sends one request per restaurant. With an empty list nothing is sent, and the menu tab
        // is never filled.
        for (Restaurant restaurant : restaurants) {
            BaseRequest request = getAddressManager().createMenuRequest(restaurant.getId());
            restaurantRequester.requestMenu(request, restaurant);
        }
    }

    public void showMenuWhenAllLoaded() {
        // Completes only when every restaurant has answered. Example: with three restaurants and
        // two responses, 2 != 3 and nothing happens; the third response makes 3 == 3 and the lists
        // are rebuilt.
        if(categoriesByRestaurant.size() == restaurants.size()) {
            // Cleared first so that a later complete round replaces the lists rather than
            // appending to them.
            items.clear();
            categories.clear();
            matchedRestaurants.clear();
            // Walks restaurants in list order, then categories, then items. Example: restaurant A
            // with category Drinks holding items d1 and d2 yields items [d1, d2], categories
            // [Drinks, Drinks] and matchedRestaurants [A, A].
            for (Restaurant restaurant : restaurants) {
                for (CategoryMenu category: categoriesByRestaurant.get(restaurant)
                     ) {
                    for (ItemMenu item: category.getItens()
                         ) {
                        items.add(item);
                        categories.add(category);
                        matchedRestaurants.add(restaurant);
                    }
                }

            }
            if (menuFragment != null && menuFragment.isAdded()) {
                menuFragment.showMenu(matchedRestaurants, categories, items);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the toolbar's home button, closes the screen.
        finish();
        return true;
    }

}
