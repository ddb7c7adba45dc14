/*
 * Shows a swipe-to-refresh list of promotion items, requested page by page from the promotion list
 * service for a location id. Requests start from onAttach, from a pull on either swipe layout, or
 * from reloadPromos and requestPromos. Each request builds a fresh PromoFilter, replaces the
 * request field, attaches callback objects and starts. handleLoadResponse replaces the items from
 * a reply, while handleRefreshResponse adds them one by one through UI-thread runnables. The
 * promos list backs the adapter, updateList switches between the list and the empty layout and
 * logs impressions, and items, page and total survive recreation through the saved state bundle.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.PromoItemEvent;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.SearchState;
import br.com.solvovia.ifood.presentation.adapter.PromoAdapter;
import br.com.solvovia.ifood.presentation.view.ItemKind;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.menu.PromoItem;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is the refresh listener for both swipe layouts, so a pull on either the empty view
 * or the list goes through onRefresh.
 */
public class PromoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = PromoListFragment.class.getSimpleName();

    @Bind(R.id.promo_swipe_empty_container)
    protected SwipeRefreshLayout mRefreshEmptyLayout;
    @Bind(R.id.promo_swipe_list_container)
    protected SwipeRefreshLayout mRefreshListLayout;
    @Bind(R.id.promotion_list)
    protected ListView mPromoListView;
    @Bind(R.id.promo_progressBar)
    protected ProgressBar mLoading;
    @Bind(R.id.empty_state_container)
    protected RelativeLayout mNoConnectionLayout;
    @Bind(R.id.empty_state_no_connection_try_again_button)
    protected Button mTryAgainButton;

    boolean pendingRefresh = false;
    BaseRequest pendingRequest;
    /**
     * Holds the total count from the last successful reply's "quantity" field, kept across
     * recreation under the key "max".
     */
    Integer maxPromos;
    BaseRequest request;
    /**
     * Every filter sends this page number; reloadPromos resets it to 1, and it is saved and
     * restored under "page".
     */
    Integer page = 1;
    /**
     * The page the running request asked for, and whether its reply replaces the list (1) or is
     * appended to it (any other value, for the next pages).
     */
    Integer lastRequestedPage;
    /**
     * loadPromos and reloadPromos set this to 1 and requestPromos sets it to 2, recording which
     * path started the current request.
     */
    Integer listType = 1;
    boolean loading = false;
    /**
     * This list is handed to the adapter in onCreate, and restoreState and handleLoadResponse
     * insert into it directly.
     */
    List<PromoItem> promos;
    PromoAdapter adapter;
    AnalyticsTracker analyticsTracker;
    private PromoFilter filter;
    private boolean welcomeOnly = false;
    private View.OnClickListener clickListener = new PromoItemClickListener(this);
    /**
     * Both listeners are created once per fragment instance, and onCreateView attaches the same
     * scroll listener to each new list view.
     */
    private AbsListView.OnScrollListener scrollListener = new PromoScrollListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        promos = new ArrayList<PromoItem>();
        adapter = new PromoAdapter(this.getActivity(), promos, clickListener);

        analyticsTracker = ApplicationModuleHolder.getAnalyticsTracker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Loading starts at attach only when the saved address has a location id and the host's
        // search state is SEARCHING_RESTAURANTS; otherwise this step requests nothing.
        Address address = AddressStore.getInstance().getSavedAddress();
        if (address != null && address.getLocation() != null && address.getLocation().getLocationId() != null) {
            SearchState state = ((MainActivity) getActivity()).getSearchState();
            if (state != null && state.equals(SearchState.SEARCHING_RESTAURANTS)) {
                loadPromos(welcomeOnly, address.getLocation().getLocationId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_list, container, false);
        // Binding has to come before the listener and adapter calls below, which dereference the
        // bound fields.
        ButterKnife.bind(this, view);

        mRefreshListLayout.setOnRefreshListener(this);
        mRefreshEmptyLayout.setOnRefreshListener(this);

        ViewCompat.setNestedScrollingEnabled(mPromoListView, true);
        mPromoListView.setAdapter(adapter);
        mPromoListView.setOnScrollListener(scrollListener);
        // The spinner starts visible, and only updateList hides it.
        mLoading.setVisibility(View.VISIBLE);

        // Restoring runs after binding because restoreState may call updateList, which touches the
        // views.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each item gets its own key, so three items write "qtdPromos" = 3 plus "promoItem0" to
        // "promoItem2". A null or empty list writes only a count of 0.
        if (promos != null && promos.size() > 0) {
            outState.putInt("qtdPromos", promos.size());
            for (PromoItem promo : promos)
                outState.putSerializable("promoItem" + promos.indexOf(promo), promo);
        } else {
            outState.putInt("qtdPromos", 0);
        }

        if (page != null)
            outState.putInt("page", page);

        if (maxPromos != null)
            outState.putInt("max", maxPromos);
    }

    private void restoreState(Bundle savedState) {
        // A missing "qtdPromos" reads as 0, so no items are inserted, but "max" and "page" are
        // still restored if present.
        if (savedState != null && savedState.getInt("qtdPromos") > 0) {
            for (int i = 0; i < savedState.getInt("qtdPromos"); i++) {
                promos.add(i, (PromoItem) savedState.getSerializable("promoItem" + i));
            }
            updateList();
        }

        if (savedState != null) {
            if (savedState.containsKey("max")) {
                maxPromos = savedState.getInt("max", 0);
            }
            if (savedState.containsKey("page")) {
                page = savedState.getInt("page", 1);
            }
        }
    }

    public void openRestaurantDetails(PromoItem item) {
        // The activity gets the item's menu code, converted with Long.valueOf, under
        // "extra_promotion_id" and its restaurant under "restaurant".
        Intent detailsIntent = new Intent(this.getActivity(), RestaurantDetailsActivity.class);
        detailsIntent.putExtra("extra_promotion_id", Long.valueOf(item.getItemMenu().getCode()));
        detailsIntent.putExtra("restaurant", item.getRestaurant());
        this.startActivity(detailsIntent);
    }

    private void updateList() {
        // The spinner and both refresh indicators stop whatever the outcome, so either the list or
        // the empty layout shows without a spinner.
        mLoading.setVisibility(View.GONE);
        mRefreshEmptyLayout.setRefreshing(false);
        mRefreshListLayout.setRefreshing(false);

        if (promos.size() > 0) {
            mRefreshEmptyLayout.setVisibility(View.GONE);
            mPromoListView.setVisibility(View.VISIBLE);

            // Impressions come from the adapter's items rather than from promos, each paired with
            // its position starting at 0. The locale sent is that of the last item's restaurant,
            // and the default locale remains only when that list is empty.
            List<PromoItem> list = adapter.getPromoItems();

            List<PromoItemEvent> promoItemEvents = new ArrayList<>();

            Locale locale = Locale.getDefault();

            for (int idx = 0; idx < list.size(); idx++) {
                PromoItem promoItem = list.get(idx);

                locale = promoItem.getRestaurant().getLocale();

                promoItemEvents.add(new PromoItemEvent(promoItem, idx));
            }

            analyticsTracker.trackPromotionImpressions(promoItemEvents, locale);

        } else {
            // With no items, the swipeable empty layout is shown, so a pull can still trigger
            // onRefresh.
            mRefreshEmptyLayout.setVisibility(View.VISIBLE);
            mPromoListView.setVisibility(View.GONE);
        }
    }

    public void showNoConnection() {
        // The header switches to the promotion kind before the list hides and the retry layout
        // shows. Each call installs a new retry listener, replacing the previous one.
        selectPromotionTab();
        mPromoListView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.VISIBLE);

        mTryAgainButton.setOnClickListener(new PromoRetryClickListener(this));
    }

    public void selectPromotionTab() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).updateAddressHeader(ItemKind.PROMOTION);
        }
    }

    @Override
    public void onRefresh() {
        // The host refresh and the promotion reload are independent: the reload runs even when the
        // host is not a MainActivity, in which case only an error is logged.
        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).refreshRestaurants();
        } else {
            Log.e(TAG, "Activity is invalid, error requesting to refresh restaurant list");
        }

        reloadPromos();
    }

    public void reloadPromos() {
        // Resetting page and listType makes the next request ask for the first page.
        page = 1;
        listType = 1;
        loadPromosForCurrentAddress(welcomeOnly);
    }

    /**
     * Requests the current page for the current address and appends it to the list.
     */
    void requestPromos(boolean welcome) {
        // page is left unchanged here, so the caller decides which page is asked for.
        listType = 2;
        loadPromosForCurrentAddress(welcome);
    }

    public void loadPromos(boolean welcome, Long locationId) {
        // Unlike loadPromosForCurrentAddress, this uses the given location id and different
        // callback objects, and it keeps the current page.
        listType = 1;
        filter = new PromoFilter();

        // A welcome-only search sets the type to the BOASVINDAS name and otherwise leaves it null.
        // Only open restaurants are asked for, with the togo flag taken from the current order.
        filter.setType(welcome ? PromoItem.Type.BOASVINDAS.name() : null);
        filter.setRestaurantOpened(true);
        filter.setRestaurantTogo(OrderStore.getInstance().getOrder().getTogo());

        filter.setLocationId(locationId);
        filter.setPage(page);

        request = this.getService().getPromoList(filter);
        request.setListener(new PromoListCallback(this));
        request.setResponseListener(new PromoListResponseCallback(this));
        request.start();
    }

    private void loadPromosForCurrentAddress(boolean welcome) {
        filter = new PromoFilter();

        filter.setType(welcome ? PromoItem.Type.BOASVINDAS.name() : null);
        filter.setRestaurantOpened(true);
        filter.setRestaurantTogo(OrderStore.getInstance().getOrder().getTogo());
        // The location id comes from the order's address rather than the saved address checked in
        // onAttach, so that address and its location must be set before this runs.
        filter.setLocationId(OrderStore.getInstance().getAddress().getLocation().getLocationId());
        filter.setPage(page);

        request = this.getService().getPromoList(filter);
        request.setListener(new PromoListRequestListener(this));
        request.setResponseListener(new PromoListFallbackCallback(this));
        request.start();
    }

    /**
     * Replaces the list content with the promotions of the response.
     *
     * @param response Response from "promotion list" endpoint
     */
    public void handleLoadResponse(JSONResponse response) {
        // The indicators are stopped here only while attached and while the list layout is
        // refreshing; on success, updateList stops them as well.
        if (this.getActivity() != null) {
            if (mRefreshListLayout.isRefreshing()) {
                mRefreshListLayout.setRefreshing(false);
                mRefreshEmptyLayout.setRefreshing(false);
            }
        }

        // Only code "00" with data replaces the items. Code "999" posts PromoListRefreshRunnable
        // on the UI thread when the fragment is added to a MainActivity, and a null reply or any
        // other code changes nothing.
        if (response != null && response.getCode().equals("00")) {
            if (response.getData() != null) {
                List<PromoItem> result = JsonParser.parseList("list", PromoItem.class, response.getData());

                adapter.clear();

                for (PromoItem item : result) {
                    promos.add(result.indexOf(item), item);
                }
                if (response.getData().containsKey("quantity")) {
                    // The quantity arrives as a string and is converted with Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException here.
                    maxPromos = Integer.valueOf(JsonParser.parseObject("quantity", String.class, response.getData()));
                }

                // Notification comes before updateList, which reads the adapter's items for
                // tracking.
                adapter.notifyDataSetChanged();

                updateList();
            }
        } else if (response != null && response.getCode().equals("999")) {
            if (isAdded() && this.getActivity() != null && this.getActivity() instanceof MainActivity) {
                this.getActivity().runOnUiThread(new PromoListRefreshRunnable(this));
            }
        }
    }

    /**
     * Adds the promotions of the response to the list on the UI thread and
     * tracks the result for the current zip code.
     *
     * @param response Response from "promotion list" endpoint
     */
    void handleRefreshResponse(JSONResponse response) {
        // Code "00" with null data is not treated as success: it falls to the last branch and
        // reports a failure for the address's zip code. A null response does nothing.
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            List<PromoItem> result = JsonParser.parseList("list", PromoItem.class, response.getData());

            FragmentActivity activity = this.getActivity();
            if (activity != null && result != null && result.size() > 0) {
                for (PromoItem item : result) {
                    // Each item gets its own runnable, and a null or empty result posts nothing.
                    activity.runOnUiThread(new PromoItemAddRunnable(this, item));
                }
            }

            if (promos.size() > 0) {
                // The load is tracked only if promos is non-empty when this line runs, using the
                // zip code from the order's address.
                TrackingManager.trackPromoListLoaded(OrderStore.getInstance().getAddress().getLocation().getZipCode().toString());
            }

            if (response.getData().containsKey("quantity")) {
                maxPromos = Integer.valueOf(JsonParser.parseObject("quantity", String.class, response.getData()));
            }
        } else if (response != null && response.getCode().equals("999")) {
            // getActivity() can be null here after the fragment is detached, so it is checked
            // first, as in handleLoadResponse.
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new PromoRefreshTask(this));
            }
        } else if (response != null) {
            TrackingManager.trackPromoListFailed(OrderStore.getInstance().getAddress().getLocation().getZipCode().toString());
        }
    }

    public void setLoading(boolean isLoading) {
    }

    public int getPromoCount() {
        // Counts through the adapter and returns 0 before onCreate has created it.
        return adapter != null ? adapter.getCount() : 0;
    }
}
