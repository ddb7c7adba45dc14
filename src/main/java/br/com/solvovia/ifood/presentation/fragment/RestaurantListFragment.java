/*
 * Shows the restaurant list for the saved delivery address and switches between the list and
 * several empty, empty-search and no-connection panels. onCreate builds the adapter and filter
 * holders, and onCreateView binds views through ButterKnife and wires the adapter, scroll and
 * refresh listeners. Requests are started with listener objects that receive this fragment. The
 * response methods parse the "list" entries on the calling thread and post adapter and view work
 * to the UI thread with runnables. updateView picks the visible panel from runningRequest, the
 * adapter count and two one-shot flags. The loaded restaurants, filter, page, total and request
 * flag are saved to the Bundle and restored on recreation.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.BaseFragment;
import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;
import br.com.solvovia.ifood.mvp.restaurant.list.presenter.RestaurantListPresenter;
import br.com.solvovia.ifood.mvp.restaurant.list.view.RestaurantListView;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.RestaurantNowActivity;
import br.com.solvovia.ifood.presentation.SearchState;
import br.com.solvovia.ifood.presentation.adapter.RestaurantBindListener;
import br.com.solvovia.ifood.presentation.adapter.RestaurantListAdapter;
import br.com.solvovia.ifood.presentation.view.ItemKind;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * As the refresh listener it serves all four swipe layouts through one onRefresh, and as
 * RestaurantBindListener it passes adapter bind events on to the presenter.
 */
public class RestaurantListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RestaurantListView, RestaurantBindListener {

    static final String TAG = RestaurantListFragment.class.getSimpleName();

    /**
     * The bound fields must not be private, because the ViewBinder assigns them directly.
     */
    @Bind(R.id.restaurant_list_refresh)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.restaurant_list)
    protected RecyclerView mRestaurantListRecyclerView;
    /**
     * Three separate empty panels, each a swipe layout so the user can pull to retry;
     * showEmptyState and showEmptySearch choose which one is shown.
     */
    @Bind(R.id.restaurant_list_empty_refresh)
    protected SwipeRefreshLayout mEmptyView;
    @Bind(R.id.restaurant_list_no_restaurant_refresh)
    protected SwipeRefreshLayout mNoRestaurantsView;
    @Bind(R.id.restaurant_list_empty_search_refresh)
    protected SwipeRefreshLayout mEmptySearchView;
    @Bind(R.id.restaurant_list_empty_search_text)
    protected TextView mEmptySearchText;
    @Bind(R.id.empty_state_container)
    protected RelativeLayout mNoConnectionLayout;
    @Bind(R.id.empty_state_no_connection_try_again_button)
    protected Button mTryAgainButton;

    /**
     * Created lazily by getRequestService; read it only through that method.
     */
    private SessionManager requestService;

    RestaurantListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    BaseRequest mCurrentRequest;

    /**
     * Reused and rewritten by reloadWithCurrentFilter, saved under "filter", and read by
     * showEmptySearch for the searched description.
     */
    RestaurantFilter mCurrentFilter;

    /**
     * runningRequest makes updateView show the loading state; it survives recreation through the
     * "runningRequest" key.
     */
    Boolean runningRequest = false;
    /**
     * Both flags are reset at the end of every updateView, so a true value applies to a single
     * view update.
     */
    Boolean noRestaurantsFound = false;
    private Boolean searchEmpty = false;
    /**
     * Total count from the response's "quantity" field; it stays null until a response or restored
     * state provides one.
     */
    Integer maxRestaurants;

    /**
     * Starts at 1 and is reset to 1 by reloadWithCurrentFilter; it is saved only when non-null.
     */
    Integer mCurrentPage = 1;

    /**
     * Filter selections. applyFilterOptions clears the two lists, and reloadWithCurrentFilter
     * copies all of these into mCurrentFilter.
     */
    ArrayList<String> cuisineTypes;
    ArrayList<String> paymentTypes;
    Integer sortOrder = 0;
    AtomicBoolean freeDeliveryOnly;
    AtomicBoolean togoOnly;

    /**
     * Holds the "NOW" group entries split out by separateNowRestaurants; the same list goes to the
     * adapter and to RestaurantNowActivity.
     */
    List<Restaurant> openRestaurants = new ArrayList<>();

    Boolean nowFlag = false;

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        // Delegates to an overridable hook; onRestaurantBound later casts the presenter back to
        // RestaurantListPresenter.
        return createRestaurantPresenter(activity);
    }

    protected RestaurantListPresenter createRestaurantPresenter(Activity activity) {
        return RestaurantListPresenter.create(this, activity);
    }

    private void hideAllViews() {
        // Also stops every refresh spinner, so the panel shown next does not keep spinning from an
        // earlier pull.
        mEmptyView.setVisibility(View.GONE);
        mNoRestaurantsView.setVisibility(View.GONE);
        mEmptySearchView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mRestaurantListRecyclerView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        mEmptySearchView.setRefreshing(false);
        mNoRestaurantsView.setRefreshing(false);
        mEmptyView.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Loads only when the saved address has a location id and the host is in
        // SEARCHING_RESTAURANTS. The host is cast to MainActivity without a check, so any other
        // host throws ClassCastException.
        Address currentAddress = AddressStore.getInstance().getSavedAddress();
        if (currentAddress != null &&
                currentAddress.getLocation() != null &&
                currentAddress.getLocation().getLocationId() != null) {

            SearchState searchState = ((MainActivity) getActivity()).getSearchState();
            if (searchState != null && searchState.equals(SearchState.SEARCHING_RESTAURANTS)) {
                requestRestaurantList(currentAddress.getLocation().getLocationId());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and filter holders must exist before onCreateView, applyFilterOptions or
        // reloadWithCurrentFilter run, since those use them without null checks.
        adapter = new RestaurantListAdapter(getActivity());
        cuisineTypes = new ArrayList<>();
        paymentTypes = new ArrayList<>();
        freeDeliveryOnly = new AtomicBoolean();
        togoOnly = new AtomicBoolean();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.clearBoundPositions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_restaurant_list, container, false);
        // Binding must come first, because every field used below is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, rootView);

        // All four swipe layouts share onRefresh, so pulling any panel reloads with the current
        // filter.
        mEmptyView.setOnRefreshListener(this);
        mNoRestaurantsView.setOnRefreshListener(this);
        mEmptySearchView.setOnRefreshListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mRestaurantListRecyclerView.setAdapter(null);

        layoutManager = new LinearLayoutManager(getActivity());
        mRestaurantListRecyclerView.setLayoutManager(layoutManager);
        mRestaurantListRecyclerView.setAdapter(adapter);
        adapter.setBindListener(this);
        adapter.setActionListener(new RestaurantListClickListener(this));

        mRestaurantListRecyclerView.addOnScrollListener(new RestaurantListScrollListener(this));

        // Restores only on recreation; a fresh fragment keeps its defaults.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return rootView;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Reads the keys that onSaveInstanceState wrote. With three saved restaurants, keys 0 to 2
        // are read, "restaurantList3" returns null, the loop ends, and count is 3.
        List<Restaurant> restaurants = new ArrayList<>();
        int count = 0;
        Restaurant restaurant;

        // Restaurants are saved one per key until the first missing index
        do {
            restaurant = (Restaurant) savedInstanceState.getSerializable("restaurantList" + count);
            if (restaurant != null) {
                restaurants.add(restaurant);
                count++;
            }
        } while (restaurant != null);

        adapter.setRestaurants(restaurants, null);

        // The filter can come back null if none had been built before saving.
        mCurrentFilter = (RestaurantFilter) savedInstanceState.getSerializable("filter");

        // The defaults 1 and 0 are never used, because each read is guarded by containsKey; absent
        // keys leave the current field values in place.
        if (savedInstanceState.containsKey("page")) {
            mCurrentPage = savedInstanceState.getInt("page", 1);
        }

        if (savedInstanceState.containsKey("max")) {
            maxRestaurants = savedInstanceState.getInt("max", 0);
        }

        if (savedInstanceState.containsKey("runningRequest")) {
            runningRequest = savedInstanceState.getBoolean("runningRequest", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes one key per adapter position, "restaurantList0" and upward, which is the
        // contiguous sequence restoreState's loop expects.
        int count = adapter.getRestaurantCount();
        for (int i = 0; i < count; i++) {
            outState.putSerializable("restaurantList" + i, adapter.getRestaurant(i));
        }

        // page and max are written only when non-null, so a missing key on restore means the value
        // was never set.
        if (mCurrentPage != null) {
            outState.putInt("page", mCurrentPage);
        }

        if (maxRestaurants != null) {
            outState.putInt("max", maxRestaurants);
        }

        outState.putSerializable("filter", mCurrentFilter);

        outState.putBoolean("runningRequest", runningRequest);
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Only tells the host to show its searching state; this fragment's own panels are left as
        // they are.
        if (isAdded() && activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showSearchingRestaurants();
        }
    }

    public void showRestaurantList() {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showRestaurantList(noRestaurantsFound);
            // noRestaurantsFound is passed to the host before hideAllViews; updateView resets it
            // afterwards.
            hideAllViews();
            mRestaurantListRecyclerView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyState() {
        ((MainActivity) getActivity()).showRestaurantList(false);
        hideAllViews();
        (noRestaurantsFound ? mNoRestaurantsView : mEmptyView).setVisibility(View.VISIBLE);
    }

    public void showEmptySearch() {
        ((MainActivity) getActivity()).showRestaurantList(false);
        hideAllViews();
        mEmptySearchView.setVisibility(View.VISIBLE);

        // For example, a description of pizza becomes "pizza" in quotes and is formatted into
        // no_results_forsearch; with no filter or description an empty string is used.
        String query = mCurrentFilter != null && mCurrentFilter.getDescriptionName() != null ?
                "\"" + mCurrentFilter.getDescriptionName() + "\"" : "";
        mEmptySearchText.setText(String.format(getString(R.string.no_results_forsearch), query));
    }

    public void showNoConnection() {
        // Only the list is hidden here, so empty panels that were already visible stay as they
        // are. Each call installs a new retry listener that replaces the previous one.
        selectRestaurantTab();
        mRestaurantListRecyclerView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.VISIBLE);
        mTryAgainButton.setOnClickListener(new NoConnectionRetryListener(this));
    }

    public void selectRestaurantTab() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(ItemKind.RESTAURANT);
        }
    }

    public void requestRestaurantList(Long locationId) {
        Log.e(TAG, "retrieveRestaurantList");

        // Builds a new page-1 delivery filter from the location alone; mCurrentFilter and the
        // user's filter selections are ignored.
        RestaurantFilter filterBuilder = new RestaurantFilter();
        filterBuilder.setLocationId(locationId);
        filterBuilder.setTogo(false);
        filterBuilder.setDelivery(true);

        filterBuilder.setPage(1);

        // Goes through the host's address manager, so the host must be a BaseActivity. The
        // listener pair differs from the one fetchRestaurants uses.
        BaseRequest request = ((BaseActivity) getActivity()).getAddressManager()
                .listRestaurants(filterBuilder, "RESPONSE_MODE_LIST");
        request.setListener(new RestaurantListCallback(this, request));
        request.setResponseListener(new RestaurantListResponseListener(this));
        request.start();
    }

    public void updateView() {
        // Priority order: a running request, then a non-empty list, then an empty search, then the
        // general empty state.
        if (runningRequest) {
            showLoading();
        } else {
            int count = adapter.getRestaurantCount();
            if (count > 0) {
                showRestaurantList();
            } else if (searchEmpty) {
                showEmptySearch();
            } else {
                showEmptyState();
            }
        }

        searchEmpty = false;
        noRestaurantsFound = false;
    }

    void parseRestaurantsResponse(JSONResponse response) {
        Log.e(TAG, "parseRestaurantsList");
        if (isAdded()) {
            // Stops the spinner on the UI thread before the response is examined, so it also stops
            // for null or failed responses.
            if (getActivity() != null && mRefreshLayout.isRefreshing()) {
                getActivity().runOnUiThread(new StopRefreshRunnable(this));
            }

            // Success means code "00" with data present; a null response does nothing beyond
            // stopping the spinner.
            if (response != null && response.getCode().equals("00") && response.getData() != null) {
                final List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, response.getData());

                if (isAdded()) {
                    getActivity().runOnUiThread(new ShowRestaurantsRunnable(this, restaurants));
                } else {
                    searchEmpty = false;
                    noRestaurantsFound = false;
                }

                // quantity is read as a string and converted with Integer.valueOf, so a
                // non-numeric value throws NumberFormatException.
                if (response.getData().containsKey("quantity")) {
                    maxRestaurants = Integer.valueOf(JsonParser.parseObject("quantity", String.class, response.getData()));
                }

                TrackingManager.trackRestaurantListViewed(restaurants.size());

                // Success is tracked only when at least one restaurant came back and the order
                // address has a zip code.
                if (restaurants.size() > 0) {
                    Address address = OrderStore.getInstance().getAddress();
                    if (address != null && address.getLocation() != null) {
                        Long zipCode = address.getLocation().getZipCode();
                        if (zipCode != null) {
                            TrackingManager.trackRestaurantSearchOnlineSuccess(String.valueOf(zipCode));
                        }
                    }
                }
            } else if (response != null) {
                Address address = OrderStore.getInstance().getAddress();
                if (address != null && address.getLocation() != null) {
                    Long zipCode = address.getLocation().getZipCode();
                    if (zipCode != null) {
                        TrackingManager.trackRestaurantSearchOnlineFailure(String.valueOf(zipCode));
                    }
                }

                // Besides the failure tracking, code "999" also posts an update of MainActivity on
                // the UI thread.
                if (response.getCode().equals("999")) {
                    getActivity().runOnUiThread(new MainActivityUpdateRunnable(this));
                }
            }
        }
    }

    void handleNextPageResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00") &&
                response.getData() != null) {
            final List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, response.getData());

            // The adapter is updated only while the fragment is attached; the tracking and
            // quantity steps below run either way.
            if (isAdded()) {
                getActivity().runOnUiThread(new UpdateRestaurantsRunnable(this, restaurants));
            }
            if (restaurants.size() > 0) {
                TrackingManager.trackRestaurantSearchOnlineSuccess(OrderStore.getInstance().getAddress().getLocation().getZipCode().toString());
            }
            if (response.getData().containsKey("quantity")) {
                maxRestaurants = Integer.valueOf(JsonParser.parseObject("quantity", String.class, response.getData()));
            }
        } else if (response != null) {
            TrackingManager.trackRestaurantSearchOnlineFailure(OrderStore.getInstance().getAddress().getLocation().getZipCode().toString());
        }
    }

    void removeNowRestaurants(List<Restaurant> restaurants) {
        if (restaurants != null && !restaurants.isEmpty()) {
            // Matches are collected first and removed afterwards, because removing inside the
            // for-each would throw ConcurrentModificationException. The caller's list is changed
            // in place.
            List<Restaurant> toBeRemoved = new ArrayList<>();

            for (Restaurant r : restaurants) {
                if (r.getCompanyGroup().equals("NOW"))
                    toBeRemoved.add(r);
            }

            restaurants.removeAll(toBeRemoved);
        }
    }

    void openRestaurant(Restaurant restaurant) {
        // Only an explicit closed value of false opens the details; null is treated like closed
        // and shows the dialog.
        if (restaurant.getClosed() != null && !restaurant.getClosed()) {
            openRestaurantDetails(restaurant);
        } else {
            showClosedRestaurantDialog(restaurant);
        }
    }

    final void openRestaurantDetails(Restaurant restaurant) {
        Intent detailsIntent = new Intent(getActivity(), RestaurantDetailsActivity.class);
        detailsIntent.putExtra("restaurant", restaurant);
        startActivity(detailsIntent);
        // The transition override follows startActivity so that it applies to this launch.
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_fade);
    }

    @Override
    public void onRefresh() {
        FragmentActivity activity = getActivity();
        // The list reloads even when the host is not a usable MainActivity; only the search
        // collapse and promo refresh are skipped.
        if (isAdded() && activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.collapseSearch();
            mainActivity.refreshPromos();
        } else {
            Log.e(TAG, "Activity is invalid, error requesting to refresh promotion list");
        }
        reloadWithCurrentFilter();
    }

    public void reloadWithCurrentFilter() {
        Order order;
        // The togo choice is written into the shared order first and then read back, so the order
        // and the filter agree.
        mCurrentPage = 1;

        if (togoOnly.get()) {
            OrderStore.getInstance().getOrder().setTogo(true);
        } else {
            OrderStore.getInstance().getOrder().setTogo(false);
        }

        order = OrderStore.getInstance().getOrder();

        // For example, with togoOnly false and sortOrder 0 the filter gets sort "0", togo false
        // and delivery true. The order must have an address with a location, or this throws.
        final Boolean togo = Boolean.TRUE.equals(order.getTogo());
        if (mCurrentFilter == null) {
            mCurrentFilter = new RestaurantFilter();
        }

        mCurrentFilter.setSort(sortOrder.toString());
        mCurrentFilter.setTogo(togo);
        mCurrentFilter.setDelivery(!togo);
        mCurrentFilter.setCuisineTypes(cuisineTypes);
        mCurrentFilter.setPaymentType(paymentTypes);
        mCurrentFilter.setLocationId(order.getAddress().getLocation().getLocationId());
        mCurrentFilter.setPage(1);
        // Clearing the description drops any earlier text search from the reused filter.
        mCurrentFilter.setDescriptionName(null);

        if (freeDeliveryOnly.get()) {
            mCurrentFilter.setFreeDeliveryFee(true);
        } else {
            // When the option is off, null is set rather than false.
            mCurrentFilter.setFreeDeliveryFee(null);
        }
        fetchRestaurants(mCurrentFilter);
    }

    public void applyFilterOptions(FilterOptions filterOptions) {
        // Shows loading before the request is sent. Each category's visitor refills the cleared
        // lists, so with no categories the reload runs with empty lists.
        showLoading();

        cuisineTypes.clear();
        paymentTypes.clear();

        for (FilterCategory category : filterOptions.categories()) {
            category.accept(new FilterCategoryVisitor(this));
        }

        reloadWithCurrentFilter();
    }

    public SessionManager getRequestService() {
        if (requestService == null) {
            // The first call needs an attached activity; later calls reuse the cached instance.
            requestService = SessionManager.getInstance(getActivity());
        }
        return requestService;
    }

    private void fetchRestaurants(RestaurantFilter filter) {
        BaseRequest request = getRequestService().listRestaurants(filter, "RESPONSE_MODE_LIST");
        request.setListener(new RestaurantListRequestListener(this, request));
        request.setResponseListener(new RestaurantListResponseHandler(this));
        request.start();
    }

    public int getRestaurantCount() {
        // Returns 0 before onCreate has built the adapter.
        return adapter != null ? adapter.getRestaurantCount() : 0;
    }

    public void showClosedRestaurantDialog(final Restaurant restaurant) {
        // Only the positive button has a listener, which receives the restaurant; cancel just
        // closes the dialog.
        new SafeDialog(getActivity())
                .setTitle(R.string.dialog_title_restaurantclosed)
                .setMessage(R.string.dialog_message_restaurantclosed)
                .setPositiveButton(R.string.proceed)
                .setPositiveListener(new RestaurantDialogListener(this, restaurant))
                .setNegativeButton(R.string.cancel)
                .show();
    }

    // Moves the "NOW" group restaurants out of the list and hands them to the adapter
    public void separateNowRestaurants(List<Restaurant> restaurants) {
        // For example, [A NOW, B, C NOW] leaves [B] in the argument and [A, C] in openRestaurants.
        // A null or empty list leaves the previous openRestaurants and the adapter untouched.
        if (restaurants != null && !restaurants.isEmpty()) {

            openRestaurants.clear();

            for (Restaurant r : restaurants) {
                if (r.getCompanyGroup().equals("NOW"))
                    openRestaurants.add(r);
            }

            restaurants.removeAll(openRestaurants);
            adapter.setOpenRestaurants(openRestaurants);
        }
    }

    public View getFirstRestaurantLogoView() {
        // Requires a laid-out view holder at adapter position 0, since
        // findViewHolderForAdapterPosition returns null otherwise.
        View holder = mRestaurantListRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        return holder.findViewById(R.id.restaurant_logo);
    }

    public void openNowActivity() {
        Intent intent = new Intent(getContext(), RestaurantNowActivity.class);
        Bundle extras = new Bundle();
        // The cast holds because openRestaurants is an ArrayList, which is Serializable.
        extras.putSerializable("restaurantList", (Serializable) openRestaurants);
        intent.putExtras(extras);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_fade);
    }

    final boolean isFirstTimeNow() {
        // Reads the "first-time-now" flag from ConfigPreferences for the current activity.
        return ConfigPreferences.getConfigBoolean(getActivity(), "first-time-now", null);
    }

    @Override
    public void onRestaurantBound(Restaurant restaurant, int position) {
        ((RestaurantListPresenter) presenter).addRestaurant(restaurant, position);
    }
}
