/*
 * Builds the signed-in user's area from several order queries. loadData, run from onResume when no
 * load is in flight and from pull-to-refresh, starts three order requests (the last day, the last
 * 180 days, and unevaluated ones from the last 180 days) and optionally loads a configured web
 * page. Each request gets its own listener and response handler, each built around this fragment.
 * The three loading flags make up isBusy, which gates both the automatic reload and
 * refreshContentVisibility.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.view.CardAppInvite;
import br.com.solvovia.ifood.presentation.view.CardEvaluations;
import br.com.solvovia.ifood.presentation.view.CardFavoriteRestaurants;
import br.com.solvovia.ifood.presentation.view.CardOrderStatus;
import br.com.solvovia.ifood.presentation.view.CardPreviousOrders;
import br.com.solvovia.ifood.presentation.view.CardSuggestion;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.facebook.CallbackManager;
import com.google.android.gms.maps.model.LatLng;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserAreaFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.user_area_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.user_area_card_list)
    protected NestedScrollView mCardsList;

    @Bind(R.id.user_area_progressBar)
    protected ProgressBar mProgress;

    @Bind(R.id.user_area_card_order_status)
    protected CardOrderStatus mCardOrderStatus;

    @Bind(R.id.webview_card)
    protected CardView mWebViewContainer;

    @Bind(R.id.user_area_webview)
    protected WebView mWebView;

    @Bind(R.id.user_area_card_favorite_restaurants)
    protected CardFavoriteRestaurants mCardFavoriteRestaurants;

    @Bind(R.id.user_area_card_evaluations)
    protected CardEvaluations mCardEvaluations;

    @Bind(R.id.user_area_card_app_invite)
    protected CardAppInvite mCardAppInvite;

    @Bind(R.id.user_area_card_previous_orders)
    protected CardPreviousOrders mCardPreviousOrders;

    @Bind(R.id.user_area_card_suggestion)
    protected CardSuggestion mCardSuggestion;

    @Bind(R.id.empty_state_container)
    protected RelativeLayout mEmptyStateLayout;

    @Bind(R.id.empty_state_no_connection_try_again_button)
    protected Button mTryAgainButton;

    @Bind(R.id.empty_state_no_order)
    protected RelativeLayout mNoOrdersLayout;

    /**
     * Created empty in onCreate; refreshContentVisibility chooses between the cards and the
     * no-orders layout from orders alone.
     */
    List<Order> orders;
    List<Order> previousOrders;

    /**
     * Any of these three flags being true makes isBusy true, which blocks onResume's reload and
     * refreshContentVisibility.
     */
    boolean loadingOrders = false;
    boolean loadingPreviousOrders = false;
    boolean loadingFavorites = false;

    public CallbackManager callbackManager;

    /**
     * Gates impression tracking in updateFavoriteRestaurants until setFavoritesReady(true) is
     * called.
     */
    private boolean favoritesReady;

    /**
     * Stays true after the first loadData, so later loads keep the current content visible instead
     * of swapping in the progress bar.
     */
    public boolean dataLoaded = false;

    private AnalyticsTracker recommendationTracker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseFragment.onCreate fetches application and service from the host, so it must run
        // first.
        super.onCreate(savedInstanceState);
        orders = new ArrayList<>();
        previousOrders = new ArrayList<>();
        recommendationTracker = ApplicationModuleHolder.getAnalyticsTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_area, container, false);
        // Fills the @Bind fields from the inflated layout; the refresh layout is null until this
        // runs.
        ButterKnife.bind(this, v);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an email on the application nothing is requested; a load still running is not
        // restarted.
        if (!isBusy() && IfoodApplication.getInstance().hasEmail()) {
            loadData();
        }

        // Defaults to false when the launching intent lacks the extra.
        boolean cameFromPayment = getActivity().getIntent().getBooleanExtra("cameFromPayment", false);
        if (BaseActivity.isMainFlavor(getContext())) {
            // Recreated on every resume and handed to the app-invite card.
            callbackManager = CallbackManager.Factory.create();
            mCardAppInvite.updateVisibility(cameFromPayment, callbackManager);
        } else {
            // Outside the main flavor the invite card is hidden and no CallbackManager is created.
            mCardAppInvite.setVisibility(View.GONE);
        }
        mCardsList.smoothScrollTo(0, 0);

    }

    @Override
    public void onStop() {
        super.onStop();
        mCardOrderStatus.stopTimers();
    }

    public void loadData() {
        if (IfoodApplication.getInstance().hasEmail()) {
            // Only the first load hides the cards and no-orders layout behind the progress bar.
            if (!dataLoaded) {
                mProgress.setVisibility(View.VISIBLE);
                mNoOrdersLayout.setVisibility(View.GONE);
                mCardsList.setVisibility(View.INVISIBLE);
            }
            loadRecentOrders();
            loadPreviousOrders();
            loadPendingOrders();

            // The web area appears only when the config key holds a non-empty URL; a missing key
            // yields null.
            String url = ConfigPreferences.getConfigString(getActivity(), "MOBILE.ANDROID.DYNAMIC_AREA",null);
            if (url != null && !url.isEmpty()) {
                mWebViewContainer.setVisibility(View.VISIBLE);
                loadDynamicArea(url);
            } else {
                mWebViewContainer.setVisibility(View.GONE);
            }

            // Set once the requests are started, not when they finish.
            dataLoaded = true;
        }
    }

    private void loadDynamicArea(String url) {

        // A fresh client is set on each load; it intercepts only links whose scheme contains
        // "market".
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean hasHandledUrl = false;
                // Such links go to whatever activity handles ACTION_VIEW; returning true stops the
                // WebView from loading them itself.
                if (Uri.parse(url).getScheme().contains("market")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        hasHandledUrl = true;
                    } catch (ActivityNotFoundException e) {
                        // nenhum aplicativo pode abrir o link
                    }
                }
                // Returning false, including when no activity can open a market link, lets the
                // WebView load the URL itself.
                return hasHandledUrl;
            }
        });
        mWebView.loadUrl(url);

    }

    public void updateOrderStatus(List<Order> userOrders) {
        mCardOrderStatus.setOrders(userOrders, new OrderActionListener(this));
    }

    public void showOrders(List<Order> userOrders) {
        // One order list feeds the favorites, previous-orders and suggestion cards, then
        // impressions are reported for the favorites now shown.
        mCardFavoriteRestaurants.showOrders(userOrders);
        mCardPreviousOrders.showOrders(userOrders);
        mCardSuggestion.updateOrders(userOrders);
        updateFavoriteRestaurants();
    }

    private void updateFavoriteRestaurants() {
        List<Restaurant> restaurants = mCardFavoriteRestaurants.getRestaurants();
        // Example: with favoritesReady true and three restaurants, items get positions 0, 1 and 2
        // under "Restaurantes Recentes", and the first restaurant's locale is used for all of
        // them.
        if (favoritesReady && restaurants.size() > 0) {
            Locale locale = restaurants.get(0).getLocale();
            List<RestaurantItem> restaurantItems = new ArrayList<>();
            for (int i=0; i<restaurants.size(); i++) {
                restaurantItems.add(new RestaurantItem(restaurants.get(i), "Restaurantes Recentes", i));
            }
            recommendationTracker.trackImpressions("MeuiFood", restaurantItems, locale);
        }
    }

    public void updateEvaluations(List<Order> orderEvaluations) {
        // A new EvaluateOrderListener is set on each call, before the orders are bound.
        mCardEvaluations.setEvaluationListener(new EvaluateOrderListener(this));
        mCardEvaluations.bindOrders(orderEvaluations);
    }

    public void showEmptyState() {
        // Shows the retry state: stops the refresh spinner, hides progress and cards, and attaches
        // a new RetryClickListener each time.
        mEmptyStateLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        mProgress.setVisibility(View.GONE);
        mCardsList.setVisibility(View.GONE);
        mTryAgainButton.setOnClickListener(new RetryClickListener(this));
    }

    public void showNoOrders() {
        // Like the empty state, but it reveals the no-orders layout and sets no retry listener.
        mNoOrdersLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        mProgress.setVisibility(View.GONE);
        mCardsList.setVisibility(View.GONE);
    }

    public void loadRecentOrders() {
        OrderFilter filter = new OrderFilter();
        // Only orders from the last day; this request's callbacks are UserAreaStartCallback and
        // UserAreaOrderCallback.
        filter.setDaysQty(1);// ultimo dia

        BaseRequest request = getService().listOrders(filter);

        request.setListener(new UserAreaStartCallback(this));
        request.setResponseListener(new UserAreaOrderCallback(this));
        request.start();
    }

    public void loadPreviousOrders() {
        OrderFilter filter = new OrderFilter();
        filter.setDaysQty(180);// Últimos 180 dias
        // A 180-day window sent to the favorite-orders endpoint with no status or evaluation
        // limits.
        BaseRequest request = getService().listFavoriteOrders(filter);

        request.setListener(new UserAreaLoadingCallback(this));
        request.setResponseListener(new UserAreaResponseCallback(this));
        request.start();

    }

    public void loadPendingOrders() {
        OrderFilter filter = new OrderFilter();
        filter.setDaysQty(180);// Últimos 180 dias
        // Unevaluated orders only, excluding status code "CAN" and requiring "CON"; each status
        // list holds exactly one StatusOrder.
        filter.setEvaluated(false);

        List<StatusOrder> forbiddenStatuses = new ArrayList<StatusOrder>();
        StatusOrder status = new StatusOrder();
        status.setCode("CAN");
        forbiddenStatuses.add(status);
        filter.setForbiddenStatus(forbiddenStatuses);

        List<StatusOrder> requiredStatuses = new ArrayList<StatusOrder>();
        StatusOrder requiredStatus = new StatusOrder();
        requiredStatus.setCode("CON");
        requiredStatuses.add(requiredStatus);
        filter.setRequiredStatus(requiredStatuses);

        // Same endpoint as loadPreviousOrders, told apart by this filter and its own callbacks.
        BaseRequest request = getService().listFavoriteOrders(filter);

        request.setListener(new UserAreaFinishCallback(this));
        request.setResponseListener(new UserAreaResponseHandler(this));
        request.start();
    }

    public void refreshContentVisibility() {
        // Does nothing while any loading flag is set, so the screen settles only after all three
        // clear; previousOrders plays no part in the choice.
        if (isBusy()) return;
        if (!orders.isEmpty()) {
            mNoOrdersLayout.setVisibility(View.GONE);
            mCardsList.setVisibility(View.VISIBLE);
            // The progress bar goes INVISIBLE here but GONE in the empty states, so here it keeps
            // its layout space.
            mProgress.setVisibility(View.INVISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            showNoOrders();
        }
    }

    public boolean isBusy() {
        return loadingOrders || loadingPreviousOrders || loadingFavorites;
    }

    @Override
    public void onRefresh() {
        // Unlike onResume, a pull-to-refresh reloads even while a load is pending.
        loadData();
    }

    public void updateDriverPosition(LatLng latLng) {
        // mCardOrderStatus is null before onCreateView binds it, so updates arriving earlier are
        // dropped.
        if (mCardOrderStatus != null) {
            mCardOrderStatus.setDriverPosition(latLng);
        }
    }

    public void updateCurrentOrder(Order currentOrder) {
        if (mCardOrderStatus != null) {
            mCardOrderStatus.setOrder(currentOrder);
        }
    }

    public void setFavoritesReady(boolean ready) {
        this.favoritesReady = ready;
        // Re-runs tracking at once, so each call with true and a non-empty favorites card reports
        // impressions again.
        updateFavoriteRestaurants();
    }

}
