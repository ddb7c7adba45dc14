/*
 * Lets the user search restaurants by name and pick one, or change the delivery address. Text from
 * the search view or from an ACTION_SEARCH intent passes through searchIfLongEnough to
 * searchRestaurants. That method filters by the current order's address and delivery mode, then
 * shows the results in the list or the empty-state view. Picking a restaurant opens its details,
 * with a confirmation first when it is closed. Changing the address either checks that a non-empty
 * order's restaurant still serves it, or starts MainActivity with a fresh order.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.adapter.RestaurantListAdapter;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.view.CardAddressHeaderView;
import br.com.solvovia.ifood.presentation.view.ItemKind;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

import java.util.List;

public class RestaurantSearchActivity extends BaseActivity {

	@Bind(R.id.restaurant_results_list)
	protected RecyclerView mResultsList;

	@Bind(R.id.search_address_header)
	protected CardAddressHeaderView mAddressHeader;

	@Bind(R.id.search_toolbar)
	protected Toolbar mToolbar;

	@Bind(R.id.restaurant_search_empty_list_layout)
	protected ViewGroup mEmptySearchLayout;

	@Bind(R.id.restaurant_search_empty_search_text)
	protected TextView mEmptySearchText;

	RestaurantListAdapter resultsAdapter;
	private SearchView searchView;
	AddressSelectionDialog addressDialog;
	LocationNotSupportedDialog notSupportedDialog;
	List<Restaurant> searchResults;
	/**
	 * The last query received from a search intent. It is put back into the search view when the
	 * view is created or collapsed.
	 */
	private String query;
	/**
	 * Text of the most recent search sent. Responses for any other text are ignored.
	 */
	private String lastSearchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android only accepts window feature requests
		// before content is set.
		setupWindowTransitions();
		setContentView(R.layout.activity_restaurant_search);
		ButterKnife.bind(this);

		setupToolbar();
		setupResultsList();

		// Handle transition and search intent
		overridePendingTransition(0, 0);
		handleSearchIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the stored intent makes later getIntent calls return this search instead of
		// the one that launched the activity.
		setIntent(intent); // change the existing intent
		handleSearchIntent(intent);
	}

	private void handleSearchIntent(Intent intent) {
		final String intentAction = intent.getAction();
		if(Intent.ACTION_SEARCH.equals(intentAction)){
			query = intent.getStringExtra(SearchManager.QUERY);
			// When called from onCreate, the options menu is not built yet and searchView is still
			// null. setupSearchView then applies the stored query.
			if (searchView != null) {
				searchView.setQuery(query, false);
			}

			// Perform the search
			searchIfLongEnough(query);

			// We want to limit the number of requests sent
			// since they come while the user is typing each letter
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.restaurant_search_activity_menu, menu);
		setupSearchView(menu);
		return true;
	}

	private void setupSearchView(Menu menu) {
		// Get the search view
		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		final MenuItem item = menu.findItem(R.id.restaurant_search_activity_menu_item_search);
		// Expanded immediately so the search field is open as soon as the screen shows.
		item.expandActionView();
		searchView = (SearchView) MenuItemCompat.getActionView(item);

		// Tell search view what we need
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			// Each keystroke can trigger a request. Stale answers are dropped in searchRestaurants
			// by comparing against lastSearchText.
			public boolean onQueryTextChange(String newText) {
				// Perform the search
				searchIfLongEnough(newText);

				// We want to limit the number of requests sent
				// since they come while the user is typing each letter
				return true;
			}

			public boolean onQueryTextSubmit(String query) {
				// Do nothing, results are already being shown
				return true;
			}
		});

		MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
			public boolean onMenuItemActionExpand(MenuItem item) {
				// This is expanded by default
				return true; // Return true to expand action view
			}

			// Collapsing restores the query from the last search intent, if there is one.
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Set the last selected query we have
				if (RestaurantSearchActivity.this.query != null) {
					searchView.setQuery(RestaurantSearchActivity.this.query, false);
				}
				return true; // Return true to collapse action view
			}
		});

		// Set the query we have received
		if (query != null) {
			searchView.setQuery(query, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refresh the current address on resume
		Address currentAddress = AddressStore.getInstance().getSavedAddress();
		// Falls back to the order's address when nothing is saved. With neither, the header stays
		// as laid out and gets no click listener.
		if (currentAddress == null) {
			currentAddress = OrderStore.getInstance().getAddress();
		}
		if (currentAddress != null) {

			// Let the user change the address
			mAddressHeader.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showAddressSelectionDialog();
				}
			});

			// Set the current address
			mAddressHeader.updateHeader(currentAddress, ItemKind.RESTAURANT);
			mAddressHeader.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setupToolbar() {
		// Overrides the base setup to use this screen's own toolbar with a title-less action bar.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			final ActionBar supportActionBar = getSupportActionBar();
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setTitle(null);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_dark_white));
		}
	}

	private void setupWindowTransitions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			getWindow().setEnterTransition(new Fade());
			getWindow().setSharedElementsUseOverlay(false);
		}
	}

	final void showAddressSelectionDialog() {
		// Push new address selection so the user can change the address if not happy
		addressDialog = new AddressSelectionDialog();
		addressDialog.setListener(new br.com.solvovia.ifood.presentation.view.AddressSelectionListener() {

			@Override
			public void onAddressSelected(Address address, int position) {
				RestaurantSearchActivity.this.onAddressSelected(address);
			}

			@Override
			public void onUseMyLocation() {
				if(addressDialog != null && addressDialog.isAdded()) {
					addressDialog.dismiss();
				}
			}

			@Override
			public void onAddressesLoaded(List<Address> addressList) {
			}

			@Override
			public void onInsertAddress() {
			}

			@Override
			public void onLogin() {
			}
		});
		addressDialog.show(getFragmentManager(), "AddressDialog");
	}

	void onAddressSelected(Address address) {
		// The keyboard is only hidden when a view has focus, because that view's window token is
		// needed.
		if (getCurrentFocus() != null) {
			// Close the keyboard
			final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

		// A non-empty order belongs to a restaurant, so the new address is checked against it
		// before the order is dropped. Otherwise the address is applied directly.
		if (!OrderStore.getInstance().getOrder().isEmpty()) {
			searchRestaurantsForAddress(OrderStore.getInstance().getRestaurant().getId(), address);
		}else{
			openMainWithAddress(address);
		}
	}

	private void searchRestaurantsForAddress(final Long selectedRestaurantId, final Address address) {
		RestaurantFilter filter = new RestaurantFilter();

		filter.setLocationId(address.getLocation().getLocationId());
		filter.setTogo(false);
		filter.setDelivery(true);
		filter.setPage(1);
		// Restricting the list to the order's restaurant lets a matching first result show that it
		// delivers to the new address.
		filter.setRestaurantId(selectedRestaurantId);

		final BaseRequest request = getAddressManager().createRestaurantListRequest(filter, "RESPONSE_MODE_MINIMAL");
		request.setListener(new JSONResponseListener() {
			@Override
			public void handleResponse(JSONResponse response) {
			}

			@Override
			public void handleException(Exception e) {
			}
		});
		request.setResponseListener(new RestaurantListResponseListener() {
			@Override
			public void handleRestaurantList(List<Restaurant> parsedRestaurants, String code) {
				// Nothing happens on any other code. With "00", only a non-empty list whose first
				// id differs from the order's restaurant shows the not-supported dialog. An empty
				// or null list, or a missing order restaurant, goes straight to MainActivity.
				if (code.equals("00")) {
					final Restaurant selectedRestaurant = OrderStore.getInstance().getRestaurant();

					if (parsedRestaurants != null && !parsedRestaurants.isEmpty()
							&& selectedRestaurant != null
							&& !parsedRestaurants.get(0).getId().equals(selectedRestaurant.getId())) {
						showLocationNotSupported(address);

					} else {
						openMainWithAddress(address);
					}
				}
			}

		});
		request.start();
	}

	void showLocationNotSupported(final Address address) {
		notSupportedDialog = LocationNotSupportedDialog.newInstance(address, OrderStore.getInstance().getRestaurant().getName(), 0, new br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener() {

			// The bottom button opens MainActivity with the address chosen before the dialog, not
			// the newAddress passed to this callback.
			@Override
			public void onBottomButtonClick(Address newAddress) {
				// Start a new order at the new address
				openMainWithAddress(address);
			}

			@Override
			public void onTopButtonClick() {
				notSupportedDialog.dismiss();
			}

			@Override
			public void onMiddleButtonClick() {
				if (notSupportedDialog != null && notSupportedDialog.isAdded()) {
					notSupportedDialog.dismiss();
				}
			}
		});
		notSupportedDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
	}

	void openMainWithAddress(Address address) {
		//Clean order
		OrderStore.getInstance().setOrder(new Order());
		// The order is reset before the address is stored, so MainActivity starts with an empty
		// order at the new address.
		OrderStore.getInstance().setAddress(address);

		final Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("address", address);
		startActivity(intent);
		// Finishing removes the search screen, so back does not return to it.
		finish();
	}

	private void searchRestaurants(final String query) {
		lastSearchText = query;
		RestaurantFilter filter = new RestaurantFilter();
		final Order order = OrderStore.getInstance().getOrder();
		// Boolean.TRUE.equals treats a null togo flag as delivery.
		final Boolean isTogo = Boolean.TRUE.equals(order.getTogo());
		Address address = order.getAddress();

		// Without a location id no request is sent. lastSearchText has already changed, so answers
		// still pending for earlier text are ignored as well.
		if (address == null || address.getLocation() == null || address.getLocation().getLocationId() == null) {
			return;
		}

		filter.setTogo(isTogo);
		filter.setDelivery(!isTogo);
		filter.setLocationId(address.getLocation().getLocationId());
		filter.setPage(null);
		// An empty query is sent too, since searchIfLongEnough lets length 0 through.
		filter.setDescriptionName(query);

		final BaseRequest request = getAddressManager().createRestaurantListRequest(filter, "RESPONSE_MODE_LIST");
		request.setListener(new JSONResponseListener() {
			@Override
			public void handleResponse(JSONResponse response) {
			}

			@Override
			public void handleException(Exception e) {
			}
		});
		request.setResponseListener(new RestaurantListResponseListener() {
			@Override
			public void handleRestaurantList(List<Restaurant> parsedRestaurants, String code) {
				// Drops answers for superseded text. Example: typing "pizz" and then "pizza" sends
				// two requests; if the "pizz" answer arrives last, lastSearchText is "pizza" and
				// that answer is ignored.
				if(code.equals("00") && query.equals(lastSearchText)) {
					// A null list still reaches the adapter below, after the empty view is shown.
					if (parsedRestaurants == null || parsedRestaurants.isEmpty()) {

						//Show empty search dialog
						mEmptySearchText.setText(getString(R.string.restaurant_search_empty_search_text,query));
						mEmptySearchLayout.setVisibility(View.VISIBLE);
					} else {
						mEmptySearchLayout.setVisibility(View.GONE);
					}

					//Show search results
					resultsAdapter.setRestaurants(parsedRestaurants, query);
					resultsAdapter.notifyDataSetChanged();
				}
			}
		});
		request.start();
	}

	private void setupResultsList() {
		resultsAdapter = new RestaurantListAdapter(this);
		mResultsList.setAdapter(resultsAdapter);
		mResultsList.setLayoutManager(new LinearLayoutManager(this));
		resultsAdapter.setActionListener(new DrawerListAdapterListener() {

			@Override
			public void onItemSelected(Object item)
			{
				final Restaurant restaurant = (Restaurant) item;
				// A null closed flag is treated as closed, so the user must confirm before the
				// details open.
				if(restaurant.getClosed() ==  null || restaurant.getClosed()) {
					showRestaurantClosedDialog(restaurant);
				}else{
					openRestaurantDetails(restaurant);
				}
			}

		});
	}

	void openRestaurantDetails(Restaurant restaurant) {
		final Intent intent = new Intent(this, RestaurantDetailsActivity.class);
		intent.putExtra("restaurant", restaurant);
		startActivity(intent);
		overridePendingTransition(R.anim.open_next, R.anim.close_fade);
		// Finishing here means that returning from the details skips the search screen.
		finish();
	}

	public void showRestaurantClosedDialog(final Restaurant restaurant) {
		// Proceed still opens the details; cancel only dismisses the dialog.
		new SafeDialog(this)
				.setTitle(R.string.dialog_title_restaurantclosed)
				.setMessage(R.string.dialog_message_restaurantclosed)
				.setPositiveText(R.string.proceed)
				.setCallback(new SafeDialog.OnClickListener() {
					@Override
					public void onClick(SafeDialog dlg) {
						openRestaurantDetails(restaurant);
					}
				})
				.setNegativeText(R.string.cancel)
				.show();
	}

	final void searchIfLongEnough(final String searchText){
		// Only start searching if we have more than three characters
		// to avoid showing too many restaurants in the search result
		if(searchText.length() > 3 || searchText.length() == 0) {
			searchRestaurants(searchText);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);

		// Request code 4 with an "address" extra goes through the same address handling as the
		// dialog. Request code 1 with RESULT_OK closes this screen too.
		if (requestCode == 4) {
			if (resultCode == Activity.RESULT_OK) {
				Address address = (Address) i.getSerializableExtra("address");
				if (address != null) {
					onAddressSelected(address);
				}
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
		}
	}
}
