/*
 * Shows a restaurant's menu as a list of categories with sticky headers and routes a tapped item
 * to an item screen, sometimes only after a chain of location and address dialogs. The menu comes
 * from saved instance state, then a shared cache, then a network request whose response fills the
 * cache and may open the item named by the promotion id extra. Address checks run as nested
 * requests: a search for this restaurant at the address, then possibly a search across its group,
 * each ending in one of several option dialogs. The current restaurant, the pending item and the
 * in-flight menu request are state shared between these steps, and onStop and onStart cancel and
 * re-issue that request.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.BaseFragment;
import br.com.solvovia.ifood.mvp.restaurant.view.ExpandState;
import br.com.solvovia.ifood.mvp.restaurant.view.MenuItemListener;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuAdapter;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuCategoryItemsActivity;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuSearchActivity;
import br.com.solvovia.ifood.presentation.AddItemActivity;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.ItemOptionActivity;
import br.com.solvovia.ifood.presentation.LocationBaseActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.adapter.AddressArrayAdapter;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationTooFarDialog;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.service.RestaurantService;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.CacheRegistry;
import br.com.solvovia.ifood.session.CacheType;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.AddressFormatter;
import br.com.solvovia.ifood.utils.ConnectionUtils;
import br.com.solvovia.ifood.utils.GeoUtils;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RestaurantMenuFragment extends BaseFragment implements MenuItemListener {

	static final String TAG = RestaurantMenuFragment.class.getSimpleName();

	/**
	 * Current restaurant. Its menu list is what onSaveInstanceState saves and openPromotionItem
	 * searches, and setRestaurant carries that list over to a replacement object.
	 */
	Restaurant restaurant;

	private RestaurantService menuService;

	private RestaurantMenuAdapter adapter;

	private RecyclerView menuList;

	private View stickyHeadersCover;

	/**
	 * Mirrored into the adapter by setStickyState; expanded separately picks which bottom padding
	 * updateListPadding applies.
	 */
	private ExpandState stickyState;
    private boolean expanded;

	/**
	 * Bottom padding from the layout, restored when the list is collapsed.
	 */
	private int listPaddingBottom;

	/**
	 * 80dp converted to pixels and used as bottom padding while expanded; at a display density of
	 * 2.0 this is 160.
	 */
	private int expandedPadding;

	@Override
    protected BasePresenter createPresenter(Activity activity) {
        return BasePresenter.create(activity);
    }

	View searchWidgetContainer;

	/**
	 * Latest menu request. It stays set after a failed response, so onStop can still cancel it and
	 * onStart asks again.
	 */
	BaseRequest menuRequest;

	/**
	 * Set by onStop only when a request was still held, so onStart re-issues the menu request once
	 * and clears the flag.
	 */
	private boolean menuRequestCancelled;

	AddressSelectionDialog locationSelectorDialog;

	/**
	 * Item chosen before the address selector opened; handleRestaurantSearch opens it once the
	 * address turns out to be delivered to.
	 */
	private ItemMenu pendingItem;

	LinearLayout progressContainer;

	AddressSelectionListener selectorListener;

	private AnalyticsTracker menuTracker;

	/**
	 * Item code from the launching intent, or -1 when absent; openPromotionItem opens the matching
	 * item once and then resets this to -1.
	 */
	private long promotionId;

	LocationNotSupportedDialog locationNotSupportedDialog;

	LocationTooFarDialog locationTooFarDialog;

	/**
	 * Cleared once the too-far dialog is shown, so isAddressTooFar answers false for the rest of
	 * this fragment's life.
	 */
	private boolean locationCheckEnabled = true;

    public RestaurantMenuFragment() {
        super();
        // Created once per fragment and reused by every address selector dialog it opens.
        this.selectorListener = new FragmentAddressListener(this);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		menuTracker = ApplicationModuleHolder.getAnalyticsTracker();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.fragment_restaurant_menu, container, false);

		promotionId = getActivity().getIntent().getLongExtra("extra_promotion_id", -1);

		// Saved state wins over the intent, so a restaurant replaced by setRestaurant survives
		// recreation.
		if (savedInstanceState != null) {
			restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
		}
		else {
			restaurant = (Restaurant) getActivity().getIntent().getSerializableExtra("restaurant");
		}

		// An empty menu keeps the size() call in onSaveInstanceState from failing before any menu
		// arrives.
		if(restaurant != null && restaurant.getMenu() == null)
			restaurant.setMenu(Collections.<CategoryMenu>emptyList());

		if(restaurant != null && restaurant.getEvaluation() != null)
			TrackingManager.trackCategoryNote(restaurant.getEvaluation().toString());

		((RestaurantDetailsActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((RestaurantDetailsActivity) getActivity()).getSupportActionBar().setTitle(restaurant.getName());

		menuList = (RecyclerView) v.findViewById(R.id.fragment_restaurant_menu_list);
		listPaddingBottom = menuList.getPaddingBottom();
		expandedPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources()
				.getDisplayMetrics());
		// Applies any expand or collapse requested before the list existed.
		updateListPadding();
		FrameLayout stickyHeadersContainer = (FrameLayout) v
				.findViewById(R.id.fragment_restaurant_menu_list_sticky_headers);
		stickyHeadersCover = v.findViewById(R.id.fragment_restaurant_menu_list_sticky_headers_cover);

		adapter = new RestaurantMenuAdapter(this, stickyHeadersContainer, menuList, restaurant.getLocale());
		menuList.setAdapter(adapter);
		// Starts expanded, which also shows the sticky-header cover.
		setStickyState(ExpandState.EXPANDED);

		searchWidgetContainer = v.findViewById(R.id.restaurant_details_menu_list_search_widget_container);
		searchWidgetContainer.setOnClickListener(new SearchMenuClickListener(this));
		
		progressContainer = (LinearLayout)v.findViewById(R.id.restaurant_menu_progress_container);
		progressContainer.setVisibility(View.GONE);

		// Categories were saved one per key, mCategoryList0, mCategoryList1 and so on. Reading
		// stops at the first missing index, and a value of another type is skipped. With three
		// saved categories the loop reads indexes 0 to 2 and breaks at 3.
		if (savedInstanceState != null) {
			List<CategoryMenu> categoryMenuList = new ArrayList<CategoryMenu>();
			for(int i = 0; ; i++) {
				Serializable categoryMenu = savedInstanceState.getSerializable("mCategoryList" + i);
				if (categoryMenu==null)
					break;
				else if(categoryMenu instanceof CategoryMenu )
					categoryMenuList.add((CategoryMenu)categoryMenu);
			}

			showCategories(categoryMenuList);
		}
		else {
			// The key is the prefix plus the restaurant id, the same key onMenuResponse writes. A
			// hit skips the network and opens any promoted item at once.
			Object cachedMenu = CacheRegistry.getCache(CacheType.RESTAURANT_MENU_LIST).get("restaurant-menu-list-cache" + restaurant.getId());
			if(cachedMenu != null && cachedMenu instanceof List){
				List<CategoryMenu> cachedMenuList = (List<CategoryMenu>) cachedMenu;
				showCategories(cachedMenuList);
				menuTracker.trackRestaurantMenu(restaurant, cachedMenuList);
				menuTracker.trackRestaurantDetail(restaurant);
				openPromotionItem();
			} else {
				requestMenu(restaurant.getId());
			}
		}

		return v;
	}

	/**
	 * Keeps the restaurant's menu and the adapter's categories on the same list object.
	 */
	private void showCategories(List<CategoryMenu> list) {
		restaurant.setMenu(list);
		adapter.setCategories(list);
	}


	/**
	 * The distance check runs only while the order has no items and the check is still enabled. A
	 * value of 5 or more from GeoUtils.distance, between the address location and the activity's
	 * current location, counts as too far. An address without a location passes. Any exception,
	 * such as a null address, a null current location or an unparsable coordinate, is logged and
	 * yields false.
	 */
	public boolean isAddressTooFar(Address address) {
		try {
			if (!OrderStore.getInstance().hasOrderItems() && locationCheckEnabled){
				LocationBaseActivity activity = (LocationBaseActivity)getActivity();
				com.miretec.webservice.model.location.Location loc = address.getLocation();
				if (loc!=null) {
					Location gps = activity.getCurrentLocation();
					double distance = GeoUtils.distance( Double.parseDouble(loc.getLat().toString()), 
						Double.parseDouble(loc.getLon().toString()),  gps.getLatitude(), gps.getLongitude());
					if (distance>=5)
						return true;
				}
			}
		}
		catch(Exception ex){
			Log.d(TAG, "Could not calculate location distance by lat lon");
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Created lazily on first use and kept for the fragment's life.
	 */
	public RestaurantService getMenuService() {
		if (menuService == null) {
			menuService = RestaurantService.getInstance(getActivity());
		}
		return menuService;
	}

	/**
	 * Skipped while a previous too-far dialog is still added, so repeated taps don't stack
	 * dialogs. Showing the dialog turns off later distance checks.
	 */
	public void showLocationTooFar(ItemMenu itemMenu, Address savedAddress) {
		if (this.locationTooFarDialog==null || !locationTooFarDialog.isAdded()) {
			locationTooFarDialog = LocationTooFarDialog.newInstance(savedAddress);
			locationTooFarDialog.setConfirmListener(new TooFarDialogClickListener(this, itemMenu));
			locationTooFarDialog.show(getActivity().getFragmentManager(), LocationTooFarDialog.class.getSimpleName());
			locationCheckEnabled = false;
		}
	}

	/**
	 * Stores the item so handleRestaurantSearch can open it after an address is chosen; does
	 * nothing when the fragment is detached.
	 */
	public void showLocationSelector(ItemMenu menu) {
		if (isAdded()) {
			this.pendingItem = menu;
			locationSelectorDialog = new AddressSelectionDialog();
			locationSelectorDialog.setListener(selectorListener);
			locationSelectorDialog.show(getActivity().getFragmentManager(), AddressSelectionDialog.class.getSimpleName());
			Bundle arguments = new Bundle();
			arguments.putSerializable("message", getResources().getString(R.string.home_card_location_selector_message_single_restaurant));
			locationSelectorDialog.setArguments(arguments);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The selector lives on the activity's fragment manager, so it is dismissed here rather
		// than left open across a pause.
		if (locationSelectorDialog!=null && locationSelectorDialog.isAdded())
			locationSelectorDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-issues only a request that onStop cancelled. A menu that already loaded cleared
		// menuRequest, so it is not fetched again.
		if (menuRequestCancelled) {
			menuRequestCancelled = false;
			requestMenu(restaurant.getId());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if(menuRequest != null) {
		    menuRequest.cancel();
		    menuRequestCancelled = true;
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each category goes under its own indexed key so onCreateView can rebuild the list in
		// order; the restaurant is saved as well.
		List<CategoryMenu> categoryMenuList =  this.restaurant.getMenu();
		for (int i = 0; i < categoryMenuList.size(); i++) {
			CategoryMenu categoryMenu = categoryMenuList.get(i);
			outState.putSerializable("mCategoryList" + i, categoryMenu);
		}

		outState.putSerializable("restaurant", restaurant);
		super.onSaveInstanceState(outState);
	}


	/**
	 * A closed restaurant only gets a toast, posted to the UI thread and only while attached.
	 * Otherwise an item without options opens AddItemActivity with request code 0, and an item
	 * with options opens ItemOptionActivity with code 1. onActivityResult finishes the host
	 * activity when either returns result code 90.
	 */
	public void openItem(ItemMenu menu, boolean fromPromotion) {
		if ((restaurant.getClosed())){
			if (isAdded()) {
				getActivity().runOnUiThread(new ShowRestaurantClosedToast(this));
			}
		}
		else {
			ItemOrder order = new ItemOrder(menu);

			Bundle bundle = new Bundle();
			bundle.putSerializable("ITEM_MENU", menu);
			bundle.putSerializable("ITEM_ORDER", order);
			bundle.putBoolean("isOpenFromPromotion", fromPromotion);
			
			if (!ConnectionUtils.hasOptions(menu)) {
				Intent intent = new Intent(getActivity(), AddItemActivity.class);
				intent.putExtras(bundle);

				intent.putExtra("restaurant", restaurant);

				startActivityForResult(intent, 0);
				getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_fade);
			} else {
				Intent intent = new Intent(getActivity(), ItemOptionActivity.class);
				intent.putExtras(bundle);

				intent.putExtra("restaurant", restaurant);

				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_fade);
			}
			// Replaces the slide animation just set, so an item opened from a promotion appears
			// without a transition.
			if (fromPromotion) {
				getActivity().overridePendingTransition(0,0);
			}
		}
	}

	/**
	 * Replaces menuRequest, so onStop always cancels the latest one; one handler gets the request
	 * events and the other the response.
	 */
	private void requestMenu(long id) {
		menuRequest = getMenuService().requestMenu(id);
		menuRequest.setListener(new RestaurantMenuRequestHandler(this));
		menuRequest.setResponseListener(new RestaurantMenuResponseHandler(this));
		menuRequest.start();
	}

	/**
	 * Whatever the outcome, openPromotionItem runs afterwards. On failure it searches the menu
	 * already set, which may be the empty list from onCreateView.
	 */
	public void onMenuResponse(JSONResponse response) {
		if (response != null && response.getCode().equals("00")) {
			// A loaded menu needs no new request in onStart; after a failure menuRequest is kept,
			// so the error dialog can repeat it and a stop and start asks again.
			menuRequest = null;
			List<CategoryMenu> list = JsonParser.parseList("menu", CategoryMenu.class, response.getData());
			if (list != null) {
				// Sorted before display and before caching, so later cache hits show the same
				// order.
				sortCategories(list);
				showCategories(list);
				menuTracker.trackRestaurantMenu(restaurant, list);
				menuTracker.trackRestaurantDetail(restaurant);

				CacheRegistry.getCache(CacheType.RESTAURANT_MENU_LIST).put("restaurant-menu-list-cache" + restaurant.getId(), list);

				// Counts every item and those with a non-empty logo URL. Categories of 3 and 2
				// items with 4 logos between them report 5 and 4.
				Integer totalItems = 0;
				Integer itemsWithImage = 0;
				for(CategoryMenu categoryMenu: list) {
					totalItems += categoryMenu.getItens().size();
					for(ItemMenu itemMenu: categoryMenu.getItens()) {
						if(itemMenu.getLogoUrl() != null && !"".equals(itemMenu.getLogoUrl()))
							itemsWithImage++;
					}
				}
				TrackingManager.trackCategoryTotalItems(totalItems.toString());
				TrackingManager.trackCategoryTotalImages(itemsWithImage.toString());
			}
		}
		openPromotionItem();
	}

	/**
	 * Matches item codes against the decimal text of promotionId, so id 42 matches code "42". The
	 * first match opens, and the id resets to -1 whether or not a match was found, so each id is
	 * tried at most once.
	 */
	private void openPromotionItem() {
		List<CategoryMenu> menu = restaurant.getMenu();
		if (promotionId>0 && menu!=null && menu.size()>0) {
			search:
			for (CategoryMenu category : menu) {
				for(ItemMenu item : category.getItens()) {
					if (item.getCode().equals(String.valueOf(promotionId))) {
						openItem(item, true);
						break search;
					}
				}
			}
			promotionId = -1;
		}
	}

	private static void sortCategories(List<CategoryMenu> list) {
		Collections.sort(list, new CategoryMenuComparator());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Codes 2 and 3 bring an item back from the search and category screens, and it goes
		// through the same address checks as a tap in the list. Codes 0 and 1 are the item screens
		// started by openItem. Code 4 returns an address to search with.
		switch(requestCode) {
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					ItemMenu selectedItem = RestaurantMenuSearchActivity.getSelectedItem(data);
					if (selectedItem != null)
						handleMenuItemSelected(selectedItem);
				}
				break;		
			case 3:
				if (resultCode == Activity.RESULT_OK) {
					ItemMenu selectedItem = RestaurantMenuCategoryItemsActivity.getSelectedItem(data);
					if (selectedItem != null)
						handleMenuItemSelected(selectedItem);
				}
				break;
			default:
				if ((requestCode == 0 || requestCode == 1) && resultCode == 90) {
					getActivity().finish();
				}
				else if (requestCode == 4) {
					if (resultCode == Activity.RESULT_OK) {
						Address address = (Address)data.getSerializableExtra("address");
						if (address!=null)
							requestRestaurantsByAddress(address);
					}
				}
		}
	}

	/**
	 * Asks for locations near the current position. Request events go to
	 * RequestLocationAlertHandler, which also holds the request, and the response goes to
	 * LocationListResponseHandler.
	 */
	void requestRestaurantsByLocation(Location location) {
        Log.e(TAG, "requestLocationListByGPS");
		BaseRequest request = getMenuService().requestLocationList(location.getLatitude(), location.getLongitude(), 0.2);
		request.setListener(new RequestLocationAlertHandler(this, request));
		request.setResponseListener(new LocationListResponseHandler(this));
		request.start();
	}

	/**
	 * This and the dialog methods below show nothing when the fragment is detached, the activity
	 * is gone or the app is not resumed, so a late response is dropped without a dialog.
	 */
	void showAddressList(List<Address> list) {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			new SafeDialog(getActivity()).setTitle(R.string.address_dialog_address_near)
				.setItems(new AddressArrayAdapter(getActivity(),R.layout.view_item_address_location_row, list), new AddressPickListener(this, list))
				.show();
		}
	}

	/**
	 * A numeric keyboard is shown at once. The OK listener parses the number and starts the
	 * restaurant search; the cancel listener only closes the dialog.
	 */
	void showStreetNumberDialog(final Address address) {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
			dialog.setContentView(R.layout.dialog_address_number);
			dialog.setTitle(null);

			TextView title = (TextView) dialog.findViewById(R.id.address_title);
			title.setText(AddressFormatter.formatStreet(address));

			TextView message = (TextView) dialog.findViewById(R.id.address_message);
			message.setText(AddressFormatter.formatDetails(address));

			final EditText editText = (EditText) dialog.findViewById(R.id.address_number);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);

			Button yesButton = (Button) dialog.findViewById(R.id.ok);
			yesButton.setOnClickListener(new AddressNumberOkListener(this, editText, address, dialog));

			Button noButton = (Button) dialog.findViewById(R.id.cancel);
			noButton.setOnClickListener(new AddressNumberCancelListener(this, dialog));
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			dialog.show();
		}
	}

	public void showNoAddressFound() {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			SafeDialog dialog = new SafeDialog(getActivity());
			dialog.setTitle(R.string.address_dialog_noaddress_found_title)
				.setMessage(R.string.address_dialog_noaddress_found_message)
				.setNegativeButton(R.string.ok)
				.show();
		}
	}

	final void showLocationRequired() {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			new SafeDialog(getActivity()).setTitle(getString(R.string.dialog_title_location))
				.setMessage(getString(R.string.dialog_message_location_required))
				.setPositiveButton(R.string.proceed)
				.setPositiveListener(new OpenLocationSettingsListener(this))
				.setNegativeButton(R.string.cancel)
				.show();
		}
	}


	/**
	 * Searches page 1 for this restaurant among those serving the address's location id, so the
	 * address must have a location. The response goes to AddressRequestHandler together with the
	 * address.
	 */
	void requestRestaurantsByAddress(Address address) {
		RestaurantFilter filter = new RestaurantFilter();
		filter.setLocationId(address.getLocation().getLocationId());
		filter.setPage(1);
		filter.setRestaurantId(restaurant.getId());

		BaseRequest request = getMenuService().requestRestaurants(filter, "RESPONSE_MODE_MINIMAL");
		request.setListener(new RestaurantDetailsRequestHandler(this, request));
		request.setResponseListener(new AddressRequestHandler(this, address));
		request.start();
	}

	/**
	 * A failed or empty search tries the restaurant's group when it has one and otherwise offers
	 * other options. When this restaurant is in the list, the address is saved. If the restaurant
	 * delivers, the address and restaurant go into the order and the pending item opens. If it
	 * doesn't, the group search, the counter pickup dialog or other options follow, in that order
	 * of preference. A non-empty list without this restaurant finishes the host activity.
	 */
	void handleRestaurantSearch(JSONResponse response, Address address) {
		if (response != null && response.getCode().equals("00") && response.getData()!=null)  {
			List<Restaurant> list = JsonParser.parseList("list", Restaurant.class, response.getData());

			if (list!=null && !list.isEmpty()) {
				boolean canCloseActivity = true;
				//encontrou o restaurante
				for (Restaurant r : list) {
					if (r.getId().equals(restaurant.getId())) {
						canCloseActivity = false;
						AddressStore.getInstance().saveAddress(address, true);
						if (restaurant.getSupportsDelivery()!=null && restaurant.getSupportsDelivery()) {
							OrderStore.getInstance().setAddress(address);
							OrderStore.getInstance().setRestaurant(restaurant);
							openItem(pendingItem, false);
						}
						else {
							if (restaurant.getGroupId()!=null)
								searchGroupRestaurants(address, false);
							else if (restaurant.getSupportsTogo()!=null && restaurant.getSupportsTogo()) {
								showCounterRetrieveDialog(address);
							}
							else {
								showOtherOptionsDialog(address);
							}
						}
						break;
					}
				}
				if (canCloseActivity)
					getActivity().finish();
			}
			else {
				//nao encontrou restaurantes
				if (restaurant.getGroupId()!=null)
					searchGroupRestaurants(address, true);
				else {
					showOtherOptionsDialog(address);
				}
			}
		}
		else {
			if (restaurant.getGroupId()!=null)
				searchGroupRestaurants(address, true);
			else {
				showOtherOptionsDialog(address);
			}
		}
	}

	private void showCounterRetrieveDialog(Address address) {
		if (!isAdded() || getActivity()==null || !BaseActivity.isAppResumed())
			return;
		locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(
			address, 
			restaurant.getName(), 
			getResources().getString(R.string.restaurant_menu_retrive_from_counter),
			getResources().getString(R.string.restaurant_menu_other_options),
			1, new SelectAddressCallback(this, address));
		locationNotSupportedDialog.show(getActivity().getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
	}

	private void showSameFranchiseDialog(Address address, Restaurant r) {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(
				address, 
				restaurant.getName(), 
				r.getName(), 
				getResources().getString(R.string.restaurant_menu_same_franchise),
				getResources().getString(R.string.restaurant_menu_other_options),
				2, new SelectAddressAndRestaurantCallback(this, address, r));
			locationNotSupportedDialog.show(getActivity().getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
		}
	}

	private void showCounterOrFranchiseDialog(Address address, Restaurant r) {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(
				address, 
				restaurant.getName(), 
				r.getName(), 
				getResources().getString(R.string.restaurant_menu_retrive_from_counter), 
				getResources().getString(R.string.restaurant_menu_same_franchise),
				getResources().getString(R.string.restaurant_menu_other_options),
				3, new SelectRestaurantCallback(this, address, r));
			locationNotSupportedDialog.show(getActivity().getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
		}
	}

	private void showOtherOptionsDialog(Address address) {
		if (isAdded() && getActivity()!=null && BaseActivity.isAppResumed()) {
			locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(
				address, 
				restaurant.getName(), 
				getResources().getString(R.string.restaurant_menu_other_options), 
				getResources().getString(R.string.restaurant_menu_change_address),
				4, new NewAddressDialogCallback(this, address));
			locationNotSupportedDialog.show(getActivity().getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
		}
	}

	/**
	 * Unlike requestRestaurantsByAddress, this searches by group id with the default response
	 * mode. fromSearchMenu is handed with the address to AddressSelectionHandler.
	 */
	private void searchGroupRestaurants(Address address, boolean fromSearchMenu) {
		RestaurantFilter filter = new RestaurantFilter();
		filter.setLocationId(address.getLocation().getLocationId());
		filter.setPage(1);
		filter.setGroupId(restaurant.getGroupId());
		BaseRequest request = getMenuService().requestRestaurants(filter);
		request.setListener(new RestaurantDetailsAlertHandler(this, request));
		request.setResponseListener(new AddressSelectionHandler(this, address, fromSearchMenu));
		request.start();
	}

	/**
	 * The first restaurant in the list other than this one is offered. It comes with counter
	 * pickup when fromSearchMenu is false and this restaurant supports to-go, and alone otherwise.
	 * With no other restaurant, an empty list or a failed response, the same condition chooses
	 * between the counter pickup dialog and other options.
	 */
	final void handleGroupSearch(JSONResponse response, Address address, boolean fromSearchMenu) {
		if (response != null && response.getCode().equals("00") && response.getData()!=null)  {
			List<Restaurant> list = JsonParser.parseList("list", Restaurant.class, response.getData());
			boolean showed = false;
			if (list!=null && !list.isEmpty()) {
				for (Restaurant r : list) {
					if (!r.getId().equals(restaurant.getId())) {
						if (!fromSearchMenu && restaurant.getSupportsTogo()!=null && restaurant.getSupportsTogo()) {
							showCounterOrFranchiseDialog(address, r);
						}
						else {
							showSameFranchiseDialog(address, r);
						}
						showed = true;
						break;
					}
				}
				if (!showed) {
					if (!fromSearchMenu && restaurant.getSupportsTogo()!=null && restaurant.getSupportsTogo())
						showCounterRetrieveDialog(address);
					else {
						showOtherOptionsDialog(address);

					}
				}
			}
			else {
				//nao encontrou restaurantes
				if (!fromSearchMenu && restaurant.getSupportsTogo()!=null && restaurant.getSupportsTogo())
					showCounterRetrieveDialog(address);
				else {
					showOtherOptionsDialog(address);
				}
			}
		}
		else {
			if (!fromSearchMenu && restaurant.getSupportsTogo()!=null && restaurant.getSupportsTogo())
				showCounterRetrieveDialog(address);
			else {
				showOtherOptionsDialog(address);
			}
		}
	}

	@Override
	public void onItemClicked(ItemMenu menuItem, int position) {
		handleMenuItemSelected(menuItem);
	}

	/**
	 * A deep-link launch with no order address first asks for an address. Otherwise the saved
	 * address is checked for distance before the item opens.
	 */
	private void handleMenuItemSelected(ItemMenu menuItem) {
		if (br.com.solvovia.ifood.session.OrderStore.getInstance().getAddress()==null && getActivity()!=null && getActivity().getIntent().hasExtra("cameFromDeepLink")) {
			showLocationSelector(menuItem);
		}
		else {
			Address savedAddress = br.com.solvovia.ifood.session.AddressStore.getInstance().getSavedAddress();
			if (isAddressTooFar(savedAddress)){
				showLocationTooFar(menuItem, savedAddress);
			}
			else {
				openItem(menuItem, false);
			}
		}
	}
	
	@Override
	public void onCategoryClicked(CategoryMenu category) {
		// Request code 3 brings the chosen item back through onActivityResult.
		startActivityForResult(RestaurantMenuCategoryItemsActivity.createIntent(getActivity(), restaurant, category), 3);
	}

	public ExpandState getStickyState() {
		return stickyState;
	}

	/**
	 * Needs the adapter and cover built in onCreateView; the cover is hidden only when collapsed.
	 */
	public void setStickyState(ExpandState stickyState) {
		this.stickyState = stickyState;
		adapter.setState(stickyState);
		if(this.stickyState == ExpandState.COLLAPSED)
			stickyHeadersCover.setVisibility(View.GONE);
		else
			stickyHeadersCover.setVisibility(View.VISIBLE);
	}

	public void expandMenuList() {
        this.expanded = true;
		updateListPadding();
	}

	public void collapseMenuList() {
        this.expanded = false;
        updateListPadding();
	}

	/**
	 * Does nothing before the view exists; onCreateView applies the stored flag once the list is
	 * found.
	 */
	private void updateListPadding() {
		if(menuList != null) {
			if(this.expanded){
                menuList.setPadding(menuList.getPaddingLeft(), menuList.getPaddingTop(), menuList.getPaddingRight(), expandedPadding);
            } else {
                menuList.setPadding(menuList.getPaddingLeft(), menuList.getPaddingTop(), menuList.getPaddingRight(), listPaddingBottom);
            }
		}
	}

	/**
	 * The new object takes over the current menu, so a restaurant refreshed elsewhere keeps the
	 * loaded categories. A current restaurant must already be set.
	 */
	public void setRestaurant(Restaurant restaurant) {
		restaurant.setMenu(this.restaurant.getMenu());
		this.restaurant = restaurant;
	}

}
