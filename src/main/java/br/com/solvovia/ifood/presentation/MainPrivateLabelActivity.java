/*
 * Shows one restaurant's menu for a delivery address and lets the user pick items, view the
 * restaurant's details and search the menu. The address comes from saved state, the launching
 * intent or AddressStore; onResume then either uses a known address or searches for one by
 * location, with a GPS countdown, a searching card and an address-selection card. A selected
 * restaurant is stored in OrderStore, its header is bound and its menu is requested.
 * handleMenuResponse fills the category lists and the bundle passed to the search screen. A
 * changed address restarts the activity with a fresh intent, and the info panel slides over the
 * menu until back or the mask closes it.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.contract.RestaurantListener;
import br.com.solvovia.ifood.contract.ViewBinder;
import br.com.solvovia.ifood.presentation.adapter.MainMenuRecyclerAdapter;
import br.com.solvovia.ifood.presentation.view.CardAddressSelection;
import br.com.solvovia.ifood.presentation.view.CardSearchingInitial;
import br.com.solvovia.ifood.presentation.view.FloatingActionButton;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConnectionUtils;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.restaurant.OpeningHour;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPrivateLabelActivity extends LocationBaseActivity implements ViewBinder, RestaurantListener {
    public static final String TAG = MainPrivateLabelActivity.class.getSimpleName();

    /**
     * Re-read from the intent on every onResume; when true, the saved-address path is skipped and
     * loadRestaurants searches by location or asks for an address.
     */
    private boolean dispatchLocationToMain;
    /**
     * Menu items categories container.
     */
    private ArrayList<CategoryMenu> categories;
    RecyclerView recyclerView;
    private MainMenuRecyclerAdapter adapter;
    ProgressBar progressBar;
    private Restaurant restaurant;
    private Address address;

    FloatingActionButton fab;

    /**
     * Cards to select address or search location
     */
    private ScrollView addressScrollView;
    private CardAddressSelection addressSelectionCard;
    private CardSearchingInitial searchingCard;

    /**
     * Countdown to wait for gps fix
     */
    CountDownTimer gpsCountDown;

    LinearLayout headerLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    LinearLayout noRestaurantPlaceholder;
    private NestedScrollView restaurantInfoContainer;
    /**
     * Holds each category under the key "categoryList" plus its index; bindToolbar passes it to
     * the search screen.
     */
    private Bundle categoryBundle = new Bundle();
    /**
     * Once true, initRestaurantListByLocation stops waiting for a fix and shows address selection
     * instead; within this class it is reset to false only by startGpsCountDown.
     */
    boolean countdownFinished = false;
    /**
     * bindRestaurantInfo appends payment rows on every call, so this flag keeps the info panel
     * from being bound twice.
     */
    private boolean restaurantInfoLoaded = false;
    private boolean restaurantInfoOpen = false;
    private MenuItem restaurantInfoMenuItem;
    /**
     * Cleared and refilled together with categories in handleMenuResponse and restoreState.
     */
    private ArrayList<CategoryMenu> allCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_private_label);

        // Hidden until there is content to show; the show* methods below keep it hidden while
        // searching or selecting an address.
        headerLayout = (LinearLayout) findViewById(R.id.main_header_layout);
        headerLayout.setVisibility(View.GONE);

        // restoreState runs later in onCreate and fills the lists and calls adapter.setLocale, so
        // setupRecyclerView must run first; setupAddressCards must run before any show* method
        // touches the cards.
        setupDrawerLayout();
        setupRecyclerView();
        setupToolbar();
        setupFab();
        setupAddressCards();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        noRestaurantPlaceholder = (LinearLayout) findViewById(R.id.no_restaurant_private_list_placeholder);
        Button btnChangeAddress = (Button) findViewById(R.id.no_restaurant_list_change_address_button);
        btnChangeAddress.setOnClickListener(new PrivateLabelClickListener(this));
        restaurantInfoContainer = (NestedScrollView) findViewById(R.id.restaurant_info_fragment_container);

        // The delivery-fee row inside the info panel is always hidden on this screen.
        View deliveryOption = restaurantInfoContainer.findViewById(R.id.delivery_fee_info);
        deliveryOption.setVisibility(View.GONE);

        // A recreated activity takes its address, restaurant and categories from the bundle and
        // ignores the intent extras.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            // An address in the intent takes priority and is saved so other screens use it too.
            address = (Address) getIntent().getExtras().get("address");
            if (address != null) {
                // Set the new address for use in any other screen
                AddressStore.getInstance().saveAddress(address, true);
            } else {
                address = AddressStore.getInstance().getSavedAddress();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the next onResume reads the newest
        // "dispatch-location-to-main" and "restart" extras.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs again after returning from item or cart screens, so the FAB and drawer
        // selection are refreshed each time.
        updateFabVisibility();
        drawerAdapter.setSelectedKey("key_menu_home");
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.application_name));
        collapsingToolbar.setTitleEnabled(true);
        // Must run before the branch below, because the flag is read only from the current intent.
        consumeDispatchLocationExtra();
        if (!dispatchLocationToMain) {
            loadForCurrentAddress();
        } else {
            loadRestaurants();
        }
    }

    public void consumeDispatchLocationExtra() {
        dispatchLocationToMain = getIntent().getBooleanExtra("dispatch-location-to-main", false);
        // Removing the extra makes it one-shot: a later resume of the same intent takes the
        // loadForCurrentAddress path.
        getIntent().removeExtra("dispatch-location-to-main");
    }

    public void loadForCurrentAddress() {
        Address savedAddress = AddressStore.getInstance().getSavedAddress();
        // The "restart" extra skips this activity's own address and falls back to the saved
        // address or a location search.
        Boolean forceReload = getIntent().getBooleanExtra("restart", false);
        // An address counts as usable only if its location ID is greater than 0; otherwise the
        // next candidate is tried.
        if (!forceReload && this.address != null && this.address.getLocation() != null && this.address.getLocation().getLocationId() > 0) {
            // Selected address to select restaurants
            onAddressSelected(address);
        } else if (savedAddress != null && savedAddress.getLocation() != null && savedAddress.getLocation().getLocationId() > 0) {
            // User address
            onAddressSelected(savedAddress);
        } else {
            loadRestaurants();
        }
    }

    /**
     * If the address changed, restarts the screen with the new address.
     * <p>
     * If the restaurant was already loaded, set it as the current one. Otherwise, load the restaurant for the current address.
     *
     * @param newAddress the selected address.
     */
    public void onAddressSelected(Address newAddress) {
        // Example: the current and new addresses share saved ID 7 and no restaurant is loaded yet,
        // so the middle branch requests the restaurant. A different ID restarts the screen
        // instead.
        if (isAddressChanged(address, newAddress)) {
            restartWithAddress(newAddress);
        } else if (restaurant == null) {
            progressBar.setVisibility(View.VISIBLE);
            // Uses this.address, which passed isAddressChanged against newAddress above, so both
            // refer to the same address by that test.
            loadRestaurantForAddress(this, address);
        } else {
            adapter.setLocale(restaurant.getLocale());
            onRestaurantSelected(restaurant);
        }
    }

    public void requestRestaurantsNear(final Location location) {
        // The result is handled by LocationSearchCallback, which gets this activity.
        BaseRequest request = getAddressManager().requestRestaurantsByLocation(location.getLatitude(), location.getLongitude(), 0.2);
        request.setListener(new LocationSearchCallback(this));
        request.start();
    }

    /**
     * Finishing first and starting a new instance lets the new onCreate save the address through
     * the intent path with a clean screen state.
     */
    public void restartWithAddress(Address address) {
        finish();
        Intent intent = new Intent(this, MainPrivateLabelActivity.class);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    public void loadRestaurants() {
        // Without permission, the listener given to the permission request decides what happens
        // next; without GPS, the user picks an address manually.
        if (hasLocationPermission()) {
            if (isGpsEnabled()) {
                showSearchingView();
                initRestaurantListByLocation();
            } else {
                // Ask user an address
                showAddressSelection();
            }
        } else {
            requestLocationPermission(new PrivateLabelLocationListener(this));
        }
    }

    /**
     * Location updates restart on every call, and the countdown decides what to show: no timer and
     * not finished starts one, finished gives up and asks for an address, and a running timer is
     * left to tick.
     */
    final void initRestaurantListByLocation() {
        Log.e(TAG, "initRestaurantListByLocation: search for location");
        startLocationUpdates();
        if (gpsCountDown == null && !countdownFinished) {
            Log.e(TAG, "Start countdown");
            startGpsCountDown();
        } else if (countdownFinished) {
            Log.e(TAG, "Countdown finished");
            Toast.makeText(this, R.string.address_dialog_noaddress_found_message, Toast.LENGTH_SHORT).show();
            showAddressSelection();
        } else{
            Log.e(TAG, "Waiting countdown");
        }
    }

    private void startGpsCountDown() {
        Log.e(TAG, "startGPSCountDown");
        countdownFinished = false;
        // Waits 5000 ms in total with a tick every 1000 ms; what happens on tick and finish is up
        // to PrivateLabelGpsFixCountDownTimer.
        gpsCountDown = new PrivateLabelGpsFixCountDownTimer(this, 5000L, 1000L);
        gpsCountDown.start();
    }

    final void cancelGpsCountDown() {
        Log.e(TAG, "cancelGPSCountDown");
        // Clearing the field lets initRestaurantListByLocation start a new countdown later, as
        // long as countdownFinished is still false.
        if (gpsCountDown != null) {
            gpsCountDown.cancel();
            gpsCountDown = null;
        }
        stopLocationUpdates();
    }

    /**
     * Both showSearchingView variants hide the same views and differ only in which searching-card
     * method they call.
     */
    public void showSearchingView() {
        recyclerView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        addressScrollView.setVisibility(View.GONE);
        searchingCard.setVisibility(View.VISIBLE);
        searchingCard.showLocationSearching();
    }

    public void showSearchingView(boolean showNoResults) {
        recyclerView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        addressScrollView.setVisibility(View.GONE);
        searchingCard.setVisibility(View.VISIBLE);
        searchingCard.showSearchProgress(showNoResults);
    }

    /**
     * Hides the searching card and the menu so only the address-selection card remains visible.
     */
    public void showAddressSelection() {
        recyclerView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        searchingCard.setVisibility(View.GONE);
        addressSelectionCard.setVisibility(View.VISIBLE);
        addressScrollView.setVisibility(View.VISIBLE);
        addressSelectionCard.updateLoginState();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_private_label, menu);

        // Save references to the menu items
        restaurantInfoMenuItem = menu.findItem(R.id.menu_item_restaurant_info);

        // The info item stays hidden until onRestaurantSelected gets a non-null restaurant, which
        // may come before the menu exists.
        restaurantInfoMenuItem.setVisible(restaurant != null);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The override has an empty body, so calls to invalidateOptionsMenu on this activity do not
     * rebuild the menu; the info item's visibility is changed directly through
     * restaurantInfoMenuItem instead.
     */
    @Override
    public void invalidateOptionsMenu() {
        // Intentionally does not call super.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;

        switch (item.getItemId()) {
            // The info item opens the sliding panel; other items go to the base class, for example
            // the drawer toggle.
            case R.id.menu_item_restaurant_info:
                openRestaurantInfo();
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    /**
     * Compares the current address against the new one to check if they are the same.
     *
     * @param currentAddress the previous address
     * @param newAddress the new address
     *
     * @return true if addresses are different and false if they are equal.
     */
    private boolean isAddressChanged(Address currentAddress, Address newAddress) {
        // Starts as true, so an exception during comparison leaves the result as changed and the
        // caller restarts. Example: if current is null and new is not, the result stays true.
        boolean result = true;

        try {
            if (currentAddress == null && newAddress == null) {
                Log.e(TAG, "Current and new address are invalid");
                result = false;
            } else if (currentAddress != null) {
                Long currentAddressId = currentAddress.getAddressId();
                Long newAddressId = newAddress.getAddressId();

                // Both saved address IDs must be present to compare by ID; example 7 vs 7 gives
                // false. Otherwise location IDs decide, for example 12 vs 15 gives true.
                boolean isSavedAddress = currentAddressId != null && newAddressId != null;

                if (isSavedAddress) {
                    result = currentAddressId.equals(newAddressId) == false;
                } else {
                    // Compare LocationId as last resource
                    result =  currentAddress.getLocation().getLocationId().longValue() != newAddress.getLocation().getLocationId().longValue();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error comparing address, will force to change");
        }

        return result;
    }

    /**
     * Shows the restaurant info panel.
     */
    public void openRestaurantInfo() {
        // The mask view covers the menu while the panel is open; clicking it is handled by
        // PrivateLabelNextClickListener.
        View view = findViewById(R.id.main_private_label_mask);
        if (restaurant != null) {
            adapter.setLocale(restaurant.getLocale());

            // The panel is bound only once per activity instance, even if it is opened many times.
            if (!restaurantInfoLoaded) {
                bindRestaurantInfo(restaurant);
                restaurantInfoLoaded = true;
            }
            restaurantInfoOpen = true;

            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.open_slide_top);
            restaurantInfoContainer.startAnimation(bottomUp);
            restaurantInfoContainer.setVisibility(View.VISIBLE);

            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new PrivateLabelNextClickListener(this));

        }
    }

    /**
     * Hides the restaurant info panel.
     */
    public void closeRestaurantInfo() {
        View view = findViewById(R.id.main_private_label_mask);

        // The close animation starts before the view is set to GONE; the mask is hidden and the
        // flag cleared so back-press handling returns to normal.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.close_slide_bottom);
        restaurantInfoContainer.startAnimation(animation);
        view.setVisibility(View.GONE);

        restaurantInfoContainer.setVisibility(View.GONE);
        restaurantInfoOpen = false;
    }

    public void bindRestaurantInfo(Restaurant restaurant) {
        TextView restaurantDescription = (TextView) findViewById(R.id.restaurant_info_description);
        TextView openHours = (TextView) findViewById(R.id.restaurant_info_hours);
        TextView openHoursTitle = (TextView) findViewById(R.id.restaurant_info_hour_title);
        LinearLayout paymentLayout = (LinearLayout) findViewById(R.id.linear_layout_payment_types);

        String description = restaurant.getDescription();
        // Check if there is description and show
        if (description == null || description.isEmpty()) {
            restaurantDescription.setVisibility(View.GONE);
        } else {
            restaurantDescription.setVisibility(View.VISIBLE);
            restaurantDescription.setText(description);
        }

        // Keyed by the raw day-of-week string from the server. Several entries for one day are
        // joined with newlines; for example, two entries for the same day become one two-line
        // string.
        Map<String, String> hours = new HashMap<>();
        if (restaurant.getOpeningHours() != null) {
            for (int i = 0; i < restaurant.getOpeningHours().size(); i++) {
                // Entries missing the day, opening time or closing time are skipped, so they never
                // reach the map.
                if (restaurant.getOpeningHours().get(i) != null &&
                        restaurant.getOpeningHours().get(i).getDayOfWeek() != null &&
                        restaurant.getOpeningHours().get(i).getOpeningTime() != null &&
                        restaurant.getOpeningHours().get(i).getClosingTime() != null) {

                    String dayName = FormatUtils.capitalize(restaurant.getOpeningHours().get(i).getDayOfWeek());
                    // Times are formatted with the restaurant's own locale and timezone rather
                    // than the device's.
                    String openingTime = FormatUtils.formatDateWithZone(restaurant.getOpeningHours().get(i).getOpeningTime(), restaurant.getLocale(), restaurant.getTimezone());
                    String closingTime = FormatUtils.formatDateWithZone(restaurant.getOpeningHours().get(i).getClosingTime(), restaurant.getLocale(), restaurant.getTimezone());
                    String schedule = getString(R.string.restaurante_info_time_format, dayName, openingTime, closingTime);

                    if (hours.keySet().contains(restaurant.getOpeningHours().get(i).getDayOfWeek())) {
                        String currentHours = hours.get(restaurant.getOpeningHours().get(i).getDayOfWeek());
                        hours.put(restaurant.getOpeningHours().get(i).getDayOfWeek(), currentHours + "\n" + schedule);
                    } else {
                        hours.put(restaurant.getOpeningHours().get(i).getDayOfWeek(), schedule);
                    }
                }
            }

            // With no usable hours the hour view shows the default hours message.
            if (hours.size() == 0) {

                TextView textView = new TextView(this);
                textView.setText(R.string.restaurante_info_default_time);
                textView.setTextColor(getResources().getColor(R.color.list_text_subtitle));
                openHours.setText(R.string.restaurante_info_default_time);
            } else {
                // Today comes from the device calendar and is turned into the key that day-of-week
                // strings are matched against. If today has no entry, both the hours text and its
                // title are hidden.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                Map<Integer, String> weekDays = new HashMap<>();
                weekDays.put(Calendar.SUNDAY, "DOM");
                weekDays.put(Calendar.MONDAY, "SEG");
                weekDays.put(Calendar.TUESDAY, "TER");
                weekDays.put(Calendar.WEDNESDAY, "QUA");
                weekDays.put(Calendar.THURSDAY, "QUI");
                weekDays.put(Calendar.FRIDAY, "SEX");
                weekDays.put(Calendar.SATURDAY, "SAB");

                if (hours.get(weekDays.get(day)) != null) {
                    openHours.setText(hours.get(weekDays.get(day)));
                } else {

                    openHours.setVisibility(View.GONE);
                    openHoursTitle.setVisibility(View.GONE);
                }
            }

        } else {
            openHours.setVisibility(View.GONE);
            openHoursTitle.setVisibility(View.GONE);
        }

        if (restaurant.getPaymentTypes() != null) {
            // Every payment option of every payment type gets its own row, appended to
            // paymentLayout in list order.
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (PaymentType type : restaurant.getPaymentTypes()) {
                if (type.getPaymentOptions() != null) {
                    for (PaymentOption o : type.getPaymentOptions()) {
                        LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.view_item_payment_row, null);
                        ImageView paymentTypeImage = (ImageView) v.findViewById(R.id.payment_row_image);
                        TextView paymentTypeText = (TextView) v.findViewById(R.id.payment_row_text);
                        //Load payment icon from the server
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(FormatUtils.getImageBaseUrl(this) + "icones/" + o.getCode() + ".png", paymentTypeImage);
                        //Show formated text
                        String showText = o.getDescription().toLowerCase();
                        // The description is lowercased before capitalizeWords, so the displayed
                        // text does not depend on the server's casing.
                        showText = String.valueOf(FormatUtils.capitalizeWords(showText));
                        paymentTypeText.setText(showText);

                        paymentLayout.addView(v); //Add Image and text on layout
                    }
                }
            }
        } else {
            paymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the address cards first. A non-null restaurant becomes the current order's restaurant
     * along with this.address; a null one shows the no-restaurant placeholder.
     */
    @Override
    public void onRestaurantSelected(Restaurant restaurant) {
        addressScrollView.setVisibility(View.GONE);
        searchingCard.setVisibility(View.GONE);

        if (restaurant != null) {
            this.restaurant = restaurant;
            adapter.setLocale(this.restaurant.getLocale());

            OrderStore.getInstance().setRestaurant(restaurant);
            OrderStore.getInstance().getOrder().setAddress(this.address);
            // The menu item may not exist yet; in that case onCreateOptionsMenu sets its
            // visibility from restaurant when the menu is built.
            if (restaurantInfoMenuItem != null) {
                restaurantInfoMenuItem.setVisible(true);
            }
            bindRestaurantHeader();

            // Categories are already present after restoreState, so the menu is requested only
            // when the list is empty.
            if (categories != null && !categories.isEmpty()) {
                progressBar.setVisibility(View.GONE);
            } else {
                loadRestaurantMenu(restaurant);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            TextView placeHolderText = (TextView)noRestaurantPlaceholder.findViewById(R.id.no_restaurant_private_list_placeholder_text);
            // The placeholder message gets the application name inserted into its format string.
            placeHolderText.setText(String.format(getString(R.string.no_restaurant_dialog_message), getString(R.string.application_name)));
            noRestaurantPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    private void saveCategoryBundle() {
        //Bundle to use on MenuSearchPrivateLabelActivity
        Bundle b = new Bundle();
        // Puts each category under an indexed key; putAll then merges these keys into
        // categoryBundle.
        if (categories.size() > 0 && categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                b.putSerializable("categoryList"+i, categories.get(i));
            }
        }
        categoryBundle.putAll(b);
    }

    @Override
    public void bindToolbar(Toolbar toolbar) {
        // Opens the menu search screen with the categories and the restaurant locale; on API 21+
        // the toolbar is shared through the "search_toolbar" scene transition.
        Intent intent = new Intent(this, MenuSearchPrivateLabelActivity.class);
            //Toolbar transition animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, toolbar, "search_toolbar");
            intent.putExtras(categoryBundle);
            intent.putExtra("EXTRA_RESTAURANT_LOCALE", restaurant.getLocale());
            startActivity(intent, options.toBundle());
        } else {
            intent.putExtras(categoryBundle);
            intent.putExtra("EXTRA_RESTAURANT_LOCALE", restaurant.getLocale());
            startActivity(intent);
        }
    }

    @Override
    public void bindItem(ItemMenu item) {
        // A null closed flag counts as closed, so the item opens only when the flag is explicitly
        // false; bindRestaurantHeader applies the same rule.
        if (restaurant.getClosed() == null || restaurant.getClosed() == true) {
            runOnUiThread(new RestaurantClosedRunnable(this));
        } else {
            openItemDetail(item, false);
        }
    }

    public void setupRecyclerView() {
        // Both lists are created here so that restoreState and handleMenuResponse can fill them
        // later.
        allCategories = new ArrayList<>();
        categories = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.menu_restaurant_list);
        recyclerView.setHasFixedSize(true);

        //Use linear layout
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainPrivateLabelActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);

        //Create adapter
        // In case there is no restaurant, we'll use default values
        if (restaurant != null) {
            adapter = new MainMenuRecyclerAdapter(MainPrivateLabelActivity.this, categories, this, restaurant.getLocale());
        } else {
            adapter = new MainMenuRecyclerAdapter(MainPrivateLabelActivity.this, categories, this, null);
        }

        recyclerView.setAdapter(adapter);
    }

    public void openItemDetail(ItemMenu itemMenu, boolean isOpenFromPromotion) {
        // The item, a new order line and the restaurant travel in one bundle to whichever screen
        // opens next.
        ItemOrder itemOrder = new ItemOrder(itemMenu);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_MENU", itemMenu);
        bundle.putSerializable("ITEM_ORDER", itemOrder);
        bundle.putSerializable("restaurant", restaurant);
        bundle.putBoolean("isOpenFromPromotion", isOpenFromPromotion);

        // Items with options go to ItemOptionActivity (request 1) and others to AddItemActivity
        // (request 0); onActivityResult acts only on request 2.
        if (ConnectionUtils.hasOptions(itemMenu)) {
            Intent i = new Intent(MainPrivateLabelActivity.this, ItemOptionActivity.class);
            i.putExtras(bundle);
            startActivityForResult(i, 1);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);
        } else {
            Intent i = new Intent(MainPrivateLabelActivity.this, AddItemActivity.class);
            i.putExtras(bundle);
            startActivityForResult(i, 0);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);
        }

        // This later call replaces the slide transition set above, so items opened from a
        // promotion appear with no animation.
        if (isOpenFromPromotion) overridePendingTransition(0, 0);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        //If android api 21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar becomes translucent, so the toolbar is padded by its height to keep
            // its content below it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys are "categoria " plus a contiguous index from 0, which is the pattern restoreState
        // reads back until the first missing index.
        if (!categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                outState.putSerializable("categoria " + i, categories.get(i));
            }
        }

        if (restaurant != null) {
            outState.putSerializable("restaurant", restaurant);
        }

        if (address != null) {
            outState.putSerializable("key_address", address);
        }

        super.onSaveInstanceState(outState);
    }


    /**
     * Expects restaurant to be set; the main food type description is lowercased and then
     * capitalized for display.
     */
    public void bindRestaurantHeader() {
        TextView collapsingToolbarRestaurantName = (TextView) findViewById(R.id.toolbar_title_placeholder);
        collapsingToolbarRestaurantName.setVisibility(View.GONE);

        //Main food type
        TextView restaurantName = (TextView) findViewById(R.id.menu_restaurant_header_cousine);
        restaurantName.setText(FormatUtils.capitalize(restaurant.getMainFoodType().getDescription().toLowerCase()));

        //Restaurant status
        TextView restaurantStatus = (TextView) findViewById(R.id.menu_restaurant_header_status);
        // Shows the closed status in the closed color whenever the flag is null or true.
        if (restaurant.getClosed() == null || restaurant.getClosed() == true) {
            restaurantStatus.setText(R.string.closed);
            restaurantStatus.setTextColor(ContextCompat.getColor(this, R.color.menu_restaurant_status_closed));
        } else {
            restaurantStatus.setText(R.string.opened);
            restaurantStatus.setTextColor(ContextCompat.getColor(this, R.color.menu_restaurant_status_open));
        }

        //Online payment - bonus
        TextView bonusOnlinePayment = (TextView) findViewById(R.id.menu_restaurant_header_online_payment);
        if (restaurant.getAcceptOnlinePayment() != null && restaurant.getAcceptOnlinePayment() == true) {
            bonusOnlinePayment.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bonus label's space in the header layout.
            bonusOnlinePayment.setVisibility(View.INVISIBLE);
        }

        TextView deliveryTimeBonus = (TextView) findViewById(R.id.restaurant_menu_header_delivery_time);
        //Concat string + min
        String deliveryTime = (restaurant.getDeliveryTime() + "min");
        deliveryTimeBonus.setText(deliveryTime);

    }

    @Override
    public void bindItemImage(TextView viewModeLabel, ImageView viewModeImage) {
        // Toggles between modes 0 and 1: (0+1)%2 gives 1, and (1+1)%2 gives 0.
        int mode = adapter.getMode();
        adapter.setMode((mode + 1) % 2);
        Animation close = AnimationUtils.loadAnimation(this, R.anim.close_fade);
        Animation open = AnimationUtils.loadAnimation(this, R.anim.open_fade);
        // The list is faded out, the label is updated for the new mode and the list is faded back
        // in.
        recyclerView.startAnimation(close);
        recyclerView.setVisibility(View.INVISIBLE);
        updateViewModeLabel(viewModeLabel, viewModeImage);
        recyclerView.startAnimation(open);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void updateViewModeLabel(TextView viewModeLabel, ImageView viewModeImage) {
        // Mode 0 shows the grid label and icon; any other mode shows the list label and icon.
        if (adapter.getMode() == 0) {
            viewModeLabel.setText(R.string.view_mode_grid_label);
            viewModeImage.setImageResource(R.drawable.ic_grid);
        } else {
            viewModeLabel.setText(R.string.view_mode_list_label);
            viewModeImage.setImageResource(R.drawable.ic_lista);
        }
    }

    private void setupFab() {
        fab = (FloatingActionButton)findViewById(R.id.activity_home_fab);
        // Click and touch are handled by separate listener classes, both holding this activity.
        fab.setOnClickListener(new OpenPreviewClickListener(this));
        fab.setOnTouchListener(new PrivateLabelFabTouchListener(this));
    }

    private void setupAddressCards() {
        addressScrollView = (ScrollView)findViewById(R.id.card_address_selection_scroll);

        searchingCard = (CardSearchingInitial) findViewById(R.id.card_address_searching_initial);
        addressSelectionCard = (CardAddressSelection) findViewById(R.id.card_address_selection);
        addressSelectionCard.setListener(dialogListener);
    }

    private void updateFabVisibility() {
        // Called from onResume, so the button appears after returning from a screen that added
        // items to the order.
        if (OrderStore.getInstance().hasOrderItems()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    public void loadRestaurantMenu(Restaurant restaurant) {
        // Sets the current restaurant before the request; the response reaches handleMenuResponse
        // through PrivateLabelResponseCallback.
        this.restaurant = restaurant;
        BaseRequest request = getAddressManager().requestMenu(restaurant.getId());
        request.setListener(new PrivateLabelResponseCallback(this));
        request.start();
    }


    void handleMenuResponse(JSONResponse response) {
        // Only a response code of "00" is parsed; the category list is read from the "menu" field
        // of the data.
        if (response != null && response.getCode().equalsIgnoreCase("00")) {
            List<CategoryMenu> categories = JsonParser.parseList("menu", CategoryMenu.class, response.getData());
            //Add all categories to list
            if (categories != null && !categories.isEmpty()) {
                // Categories replace the current list, so a second successful response for the
                // same restaurant does not duplicate it.
                this.categories.clear();
                allCategories.clear();
                this.categories.addAll(categories);
                allCategories.addAll(categories);
                adapter.notifyDataSetChanged();
                // The bundle is rebuilt after the lists change, so the search screen receives the
                // current categories.
                saveCategoryBundle(); //Save categories to use on Searching
            }

        }
    }

    @Override
    public void onBackPressed() {
        // An open info panel is closed first. With items in the cart, a confirmation dialog
        // appears and LogoutDialogCallback handles its positive button; otherwise the default back
        // behavior runs.
        if (!restaurantInfoOpen) {
            if (OrderStore.getInstance().hasOrderItems()) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_cart)
                        .titleColor(getResources().getColor(R.color.colorPrimary))
                        .content(R.string.dialog_message_hasitensoncart)
                        .contentColor(getResources().getColor(R.color.dialog_content_text_color))
                        .positiveText(R.string.proceed)
                        .positiveColor(getResources().getColor(R.color.button_dialog_positive))
                        .negativeText(R.string.cancel)
                        .negativeColor(getResources().getColor(R.color.button_dialog_negative))
                        .onPositive(new LogoutDialogCallback(this))
                        .show();
            } else {
                super.onBackPressed();
            }
        } else {
            closeRestaurantInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            if (address != null) {
                finish();
                Intent intent = new Intent(this, MainPrivateLabelActivity.class);
                intent.putExtra("address", address);
                startActivity(intent);
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        ArrayList<CategoryMenu> list = new ArrayList<>();
        int i = 0;
        // Reads contiguous indexes until the first missing key; for example, three saved
        // categories are read at 0, 1 and 2, and the loop stops at 3.
        while (savedInstanceState.getSerializable("categoria " + i) != null) {
            list.add((CategoryMenu) savedInstanceState.getSerializable("categoria " + i));
            i++;
        }
        categories.addAll(list);
        allCategories.addAll(list);
        //Restore all informations
        Restaurant restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
        // The restored restaurant's locale goes to the adapter, which was created with a null
        // locale in setupRecyclerView.
        if (restaurant != null) {
            this.restaurant = restaurant;
            adapter.setLocale(this.restaurant.getLocale());
        }

        Address savedAddress = (Address) savedInstanceState.getSerializable("key_address");
        // A restored address is saved again and set on the order; without one, the saved address
        // is used, and either way it becomes this.address.
        if (savedAddress != null) {
            // Set the new address for use in any other screen
            AddressStore.getInstance().saveAddress(savedAddress, true);
            OrderStore.getInstance().setAddress(savedAddress);
        } else {
            savedAddress = AddressStore.getInstance().getSavedAddress();
            OrderStore.getInstance().setAddress(savedAddress);
        }
        this.address = savedAddress;
    }
}
