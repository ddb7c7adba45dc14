/*
 * Shows a status card for the first order of a list: a title and colour per stage, restaurant name
 * and logo, order number and time, up to three items, and, for restaurants that support tracking,
 * a small non-interactive map with a driver marker. setOrders or setOrder feed an order in,
 * applyStatusCodes turns the first matching status code into an OrderStatus, and updateStatus
 * redraws the card for it. The fields status, lastStatusCode, order, driverMarker and
 * driverLocation tie the parts together. startTimers picks from status which Timer runs,
 * onMapReady places the marker only once the map exists, and position updates move the marker or
 * animate it along a route. invalidate and stopTimers cancel the timers, and invalidate also drops
 * per-order state so a new order starts from scratch.
 */
package br.com.solvovia.ifood.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.AnimationCallback;
import br.com.solvovia.ifood.mechanism.LinearLatLngInterpolator;
import br.com.solvovia.ifood.mechanism.MarkerAnimator;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.session.IntentExtras;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.OrderStatus;
import br.com.solvovia.ifood.utils.OrderTimes;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.request.BaseRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class CardOrderStatus extends RestaurantItemView implements com.e.a.j, OnMapReadyCallback {

    static final  String         TAG    = CardOrderStatus.class.getSimpleName();

    @Bind(R.id.card_order_status_order_details) protected LinearLayout mOrderDetails;
    @Bind(R.id.card_order_status_order_time)    protected TextView     mOrderTime;
    @Bind(R.id.card_order_status_restaurant_name) protected TextView mRestaurantName;
    @Bind(R.id.card_order_status_restaurant_logo)    protected ImageView mRestaurantLogo;
    @Bind(R.id.card_order_status_title) protected TextView mCardTitle;
    @Bind(R.id.card_order_status_info_container) protected ViewGroup mOrderInfoContainer;
    @Bind(R.id.card_order_status_map_container) protected ViewGroup mMapContainer;
    @Bind(R.id.card_order_status_requesting_container) protected ViewGroup mRequestingContainer;
    @Bind(R.id.card_order_status_controls_container) protected ViewGroup mControlsContainer;
    @Bind(R.id.card_order_status_details_button) protected TextView mBtnOrderDetails;
    @Bind(R.id.card_order_status_track_button) protected TextView mBtnOrderTrack;
    @Bind(R.id.card_order_status_image) protected ImageView mStatusImage;
    @Bind(R.id.map_click_layer) protected View mMapClickLayer;

    /**
     * Passed to MarkerAnimator for every route animation started in a(routes, status). It is built
     * once per card.
     */
    private AnimationCallback routeListener = new DriverRouteListener(this);

    /**
     * Bound to the looper of the thread that built the card, and used only for the delayed
     * pending-status task in setOrders. mainHandler posts to the main looper instead.
     */
    private Handler handler;
    private MarkerAnimator routeHelper;
    private Timer statusTimer;
    private Timer pollingTimer;
    /**
     * Latest driver coordinates, reused across updates by setDriverLocation. While it is null, the
     * marker starts at the restaurant.
     */
    private Location driverLocation;
    private GoogleMap googleMap;
    /**
     * Drawable resource for the driver marker. The PREPARING, SENDING and ARRIVED cases of
     * updateStatus set it, and it is read whenever the marker is created or given a new icon.
     */
    private int markerIcon;
    /**
     * Current card stage. startTimers, onMapReady and requestRoute all branch on it, so it has to
     * be set through updateStatus before they can act.
     */
    private OrderStatus status;

    Handler         mainHandler;
    Order         order;
    Marker        driverMarker;
    OrderSelectionCallback statusListener;
    /**
     * Code of the status entry last applied. applyStatusCodes returns early when the same code
     * comes back, so the card is not redrawn on every poll.
     */
    private String lastStatusCode;

    public CardOrderStatus(final Context context) {
        super(context);
        initViews(context);
    }

    public CardOrderStatus(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CardOrderStatus(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates the card layout into this view and binds the fields; each constructor calls it
     * before anything touches those fields. The click listeners each receive this card.
     */
    public void initViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_user_area_card_order_status_container, this));

        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handler = new Handler();

        this.mBtnOrderDetails.setOnClickListener(new DetailsClickListener(this));
        this.mBtnOrderTrack.setOnClickListener(new OrderStatusRefreshListener(this));
        this.mMapClickLayer.setOnClickListener(new OrderStatusRetryListener(this));
    }

    /**
     * Runs once the map requested in ensureMap is ready. It turns off every gesture and control so
     * the map only displays, then restarts any timers the current status needs. Status may have
     * advanced before the map existed, so this method catches up. PREPARING places the marker.
     * ARRIVED places it, moves it to the order's address and centres the camera.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        final UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        startTimers();

        if (OrderStatus.PREPARING.equals(status)) {
            placeDriverMarker();
        } else if (OrderStatus.ARRIVED.equals(status)) {
            // The arrival point is the order's own address location, not the restaurant's; lat and
            // lon are converted to double through their string form.
            final com.miretec.webservice.model.location.Location location = order.getAddress().getLocation();
            LatLng restaurantPosition = new LatLng(Double.valueOf(location.getLat().toString()), Double.valueOf(location.getLon().toString()));
            placeDriverMarker();
            driverMarker.setPosition(restaurantPosition);
            moveCameraToDriver();
        }
    }

    /**
     * Starts an async map request only when no map is held yet and the context is an Activity,
     * finding the MapFragment by id in the activity's fragment manager. The map arrives later in
     * onMapReady, so googleMap may still be null right after this call.
     */
    private void ensureMap() {
        if (googleMap == null && getContext() instanceof Activity) {
            ((MapFragment) ((Activity) getContext()).getFragmentManager().findFragmentById(R.id.card_order_status_map)).getMapAsync(this);
        }
    }

    /**
     * Besides the usual redraw request, clears all per-order state. Both timers are cancelled, the
     * order, status code, location and marker references are dropped, and the map's markers are
     * cleared.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        stopStatusTimer();
        stopPolling();

        order = null;
        lastStatusCode = null;
        statusTimer = null;
        pollingTimer = null;
        driverLocation = null;
        driverMarker = null;

        if (googleMap != null) {
            googleMap.clear();
        }

        // Keeps the first two children of the details list and removes the item rows that
        // updateOrderInfo added after them. For example, 5 children become 2 through
        // removeViews(2, 3).
        final int childCount = mOrderDetails.getChildCount();
        if (childCount > 2) {
            mOrderDetails.removeViews(2, childCount - 2);
        }
    }

    /**
     * Uses only the first order of the list. An order number that differs from the one shown
     * resets the card through invalidate first. The same order keeps its lastStatusCode, so
     * unchanged codes are not redrawn. A null or empty list hides the card.
     */
    public void setOrders(final List<Order> orders, final OrderSelectionCallback statusListener) {
        if (orders != null && ! orders.isEmpty()) {
            if (this.order != null && ! this.order.getNumber().equals(orders.get(0).getNumber())) {
                invalidate();
            }

            this.statusListener = statusListener;
            this.order = orders.get(0);

            // Right after payment, restaurants without tracking show a pending status for a while
            if (IntentExtras.getBoolean("intent-from-payment") && ! this.order.getRestaurantOrder().get(0).getRestaurant().getSupportsOrderTracking()) {
                // Flipping the flag makes this pending display happen once per payment; later
                // calls take the else branch.
                IntentExtras.toggleBoolean("intent-from-payment");
                Log.d(TAG, "Fake status!");
                // Marking PEN as already applied means a real PEN entry later returns early in
                // applyStatusCodes instead of redrawing.
                lastStatusCode = "PEN";
                updateStatus(OrderStatus.REQUESTING);
                // OrderStatusUpdateTask runs after 10000 ms (10 s) on handler's looper.
                handler.postDelayed(new OrderStatusUpdateTask(this), 10000);
            } else {
                // Codes are applied first, so startTimers sees the stage they produce.
                applyStatusCodes();
                startTimers();
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The null check keeps a single status Timer. The first run happens at once (delay 0), then
     * every getStatusInterval() ms, which is 10 s.
     */
    private void startStatusTimer() {
        if (statusTimer == null) {
            statusTimer = new Timer();
            statusTimer.schedule(new StatusPollTask(this), 0, getStatusInterval());
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is nulled to let startStatusTimer
     * build a fresh one.
     */
    private void stopStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer.purge();
            statusTimer = null;
        }
    }

    /**
     * Same single-Timer pattern for driver position polling, every getPollingInterval() ms.
     */
    private void startPolling() {
        if (pollingTimer == null) {
            pollingTimer = new Timer();
            pollingTimer.schedule(new PositionPollTask(this), 0, getPollingInterval());
        }
    }

    private void stopPolling() {
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer.purge();
            pollingTimer = null;
        }
    }

    public void stopTimers() {
        stopStatusTimer();
        stopPolling();
    }

    /**
     * Only SENDING polls the driver position; SENDING, PREPARING and REQUESTING all poll status.
     * For any other status, or none, nothing starts, and timers already running are left as they
     * are.
     */
    public void startTimers() {
        if (OrderStatus.SENDING.equals(status)) {
            startPolling();
        }

        if (OrderStatus.SENDING.equals(status) || OrderStatus.PREPARING.equals(status) || OrderStatus.REQUESTING.equals(status)) {
            startStatusTimer();
        }
    }

    /**
     * Has no effect before the first route has created routeHelper.
     */
    final void stopRouteAnimation() {
        if (routeHelper != null) {
            routeHelper.cancel();
        }
    }

    /**
     * Reuses one Location object; the provider string only labels it. This method does not move
     * the marker itself; placeDriverMarker and requestRoute read driverLocation later.
     */
    void setDriverLocation(final double latitude, final double longitude) {
        if (driverLocation == null) {
            driverLocation = new Location("DRIVER-LOCATION");
        }

        driverLocation.setLatitude(latitude);
        driverLocation.setLongitude(longitude);
    }

    /**
     * Stores the stage and redraws the card for it, and most cases end with the card visible. Each
     * case sets container visibility explicitly, because the card moves between stages without
     * being rebuilt. AGENDED and any stage without a case fall to default, which changes only the
     * stored status and plays the fade animations.
     */
    private void updateStatus(final OrderStatus status) {
        this.status = status;
        hideWithAnimation();
        showWithAnimation();
        switch (status) {
            case REQUESTING:
                mCardTitle.setText(getContext().getString(R.string.order_status_waiting));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_retriving_info_bg));
                mRequestingContainer.setVisibility(VISIBLE);
                mOrderInfoContainer.setVisibility(VISIBLE);
                mBtnOrderTrack.setVisibility(GONE);
                mBtnOrderDetails.setVisibility(VISIBLE);
                mStatusImage.setVisibility(INVISIBLE);
                // The requesting stage always hides the map, even for tracking restaurants.
                hideMap();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case APPROVED:
                mCardTitle.setText(getContext().getString(R.string.order_status_approved));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_approved_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mControlsContainer.setVisibility(VISIBLE);
                mStatusImage.setImageResource(R.drawable.img_status_card_approved);
                mStatusImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_approved_bg));
                mStatusImage.setVisibility(VISIBLE);
                mBtnOrderTrack.setVisibility(GONE);
                // Only the APPROVED and PREPARING stages schedule the evaluation alert.
                scheduleEvaluationAlert();
                updateMapVisibility();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case CANCELED:
                mCardTitle.setText(getContext().getString(R.string.order_status_canceled));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_cancelled_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mControlsContainer.setVisibility(VISIBLE);
                mStatusImage.setImageResource(R.drawable.img_status_card_canceled);
                mStatusImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_cancelled_bg));
                mStatusImage.setVisibility(VISIBLE);
                hideMap();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case PREPARING:
                mCardTitle.setText(getContext().getString(R.string.order_status_preparing));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_preparing_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mControlsContainer.setVisibility(VISIBLE);
                mStatusImage.setVisibility(INVISIBLE);
                mBtnOrderTrack.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
                mBtnOrderTrack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_status_map, 0, 0, 0);
                mBtnOrderTrack.setVisibility(VISIBLE);
                mMapClickLayer.setVisibility(VISIBLE);
                markerIcon = R.drawable.ic_map_preparing;

                // If a marker already exists, only its icon changes. Otherwise placeDriverMarker
                // creates one, which does nothing until the map is ready; onMapReady then places
                // it.
                if (driverMarker != null) {
                    driverMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon));
                } else {
                    placeDriverMarker();
                }

                scheduleEvaluationAlert();
                updateMapVisibility();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case SENDING:
                mCardTitle.setText(getContext().getString(R.string.order_status_sending_delivery));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_sending_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mControlsContainer.setVisibility(VISIBLE);
                mStatusImage.setVisibility(INVISIBLE);
                mBtnOrderTrack.setTextColor(ContextCompat.getColor(getContext(), R.color.status_tracking_sending_bg));
                mBtnOrderTrack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_status_map_blue, 0, 0, 0);
                mBtnOrderTrack.setVisibility(VISIBLE);
                mMapClickLayer.setVisibility(VISIBLE);
                markerIcon = R.drawable.ic_map_moto;

                // Unlike PREPARING, no marker is created here. Without an existing marker, only
                // markerIcon is remembered for a later placement.
                if (driverMarker != null) {
                    driverMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon));
                }

                updateMapVisibility();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case DISPATCHED:
                mCardTitle.setText(getContext().getString(R.string.order_status_sending_delivery));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_sending_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mControlsContainer.setVisibility(VISIBLE);
                // DISPATCHED is reached only by restaurants without tracking, so it shows an image
                // while updateMapVisibility hides the map.
                mStatusImage.setImageResource(R.drawable.img_status_sending);
                mStatusImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mStatusImage.setVisibility(VISIBLE);
                mBtnOrderTrack.setVisibility(GONE);
                updateMapVisibility();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            case ARRIVED:
                mCardTitle.setText(getContext().getString(R.string.order_status_arrived));
                mCardTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_tracking_arrived_bg));
                mRequestingContainer.setVisibility(INVISIBLE);
                mStatusImage.setVisibility(INVISIBLE);
                mBtnOrderTrack.setVisibility(GONE);
                mMapClickLayer.setVisibility(GONE);

                markerIcon = R.drawable.ic_map_check;
                // The marker jumps to the order's address with the check icon. Without a marker,
                // onMapReady makes the same move once the map arrives.
                if (driverMarker != null) {
                    final com.miretec.webservice.model.location.Location location = order.getAddress().getLocation();
                    LatLng arrivedPosition = new LatLng(Double.valueOf(location.getLat().toString()), Double.valueOf(location.getLon().toString()));
                    driverMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon));
                    driverMarker.setPosition(arrivedPosition);
                    moveCameraToDriver();
                }

                updateMapVisibility();
                updateOrderInfo();
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills in name, logo, number, time and item rows only when the first restaurant entry and its
     * restaurant exist; otherwise the info area is hidden.
     */
    private void updateOrderInfo() {
        if (order != null && order.getRestaurantOrder() != null && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null) {
            mOrderInfoContainer.setVisibility(VISIBLE);
            mRestaurantName.setText(order.getRestaurantOrder().get(0).getRestaurant().getName());
            ImageLoader.load(getContext(), order.getRestaurantOrder().get(0).getRestaurant().getLogoUrl(), mRestaurantLogo);

            // Shows only the last four digits, zero-padded. For example, 1234567 % 10000 = 4567
            // shows 4567, and 10042 % 10000 = 42 shows 0042.
            final String orderNumber = new DecimalFormat("#0000").format(order.getNumber()%10000);
            // Formats the time as 24-hour HH:mm in the restaurant's locale.
            final String orderTime = new SimpleDateFormat("HH:mm", order.getRestaurantOrder().get(0).getRestaurant().getLocale()).format(order.getDate());
            mOrderTime.setText(Html.fromHtml(getContext().getString(R.string.user_area_card_order_status_order_time_label, orderNumber, orderTime)));

            // At most three items are listed: 5 items give 3 rows, and 2 items give 2.
            final int itemCount = order.getRestaurantOrder().get(0).getItens().size() < 3 ? order.getRestaurantOrder().get(0).getItens().size() : 3;
            // Rows are added only while the list holds no more than its first two children, so
            // repeated status updates do not duplicate them. invalidate removes them for the next
            // order.
            if (mOrderDetails.getChildCount() <= 2) {
                for (int i = 0; i < itemCount; i++) {
                    final ItemOrder itemOrder = order.getRestaurantOrder().get(0).getItens().get(i);
                    final View itemView = createItemView(itemOrder, order.getRestaurantOrder().get(0).getRestaurant().getLocale());
                    mOrderDetails.addView(itemView);
                }
            }
        } else {
            mOrderInfoContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Builds one row per item. Quantity and description are joined by a space, so a quantity of 2
     * shows as 2 followed by the description. The item total is formatted as currency in the
     * restaurant's locale. The view is inflated with a null parent, so the caller attaches it.
     */
    private View createItemView(final ItemOrder itemOrder, final Locale locale) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_card_order_status_order_details_container, null);

        TextView detailsText = (TextView) view.findViewById(R.id.card_order_status_order_details);
        TextView priceText = (TextView) view.findViewById(R.id.card_order_status_order_price);

        detailsText.setText(itemOrder.getQty() + " " + itemOrder.getDescription());
        priceText.setText(FormatUtils.formatCurrency(Double.valueOf(itemOrder.getTotalValue().toString()), locale));

        return view;
    }

    /**
     * Turns the first restaurant's status list into a card stage. Entries are read in list order,
     * and the first one that matches a rule decides, since every matching branch returns. Entries
     * with codes that match no rule are skipped. Which codes count depends on whether the
     * restaurant supports tracking. Does nothing if the order, its number, the restaurant entry,
     * the restaurant or the status list is missing or empty.
     */
    final void applyStatusCodes() {
        if (order != null && order.getNumber() != null && order.getRestaurantOrder() != null && ! order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0).getRestaurant() != null && order.getRestaurantOrder().get(0).getStatus() != null && order.getRestaurantOrder().get(0).getStatus().size() > 0) {
            // The loop variable shadows the order field, so this.order refers to the whole order
            // below.
            for (StatusOrder order : this.order.getRestaurantOrder().get(0).getStatus()) {
                final String code = order.getCode();
                final Boolean supportsOrderTracking = this.order.getRestaurantOrder().get(0).getRestaurant().getSupportsOrderTracking();

                // A code equal to the last one applied stops processing without a redraw. A
                // repeated CON on a tracking restaurant still hides the card once
                // OrderTimes.hoursSince for that entry exceeds 2.
                if (lastStatusCode != null && code.equals(lastStatusCode)) {
                    if (code.equals("CON") && supportsOrderTracking) {
                        if (OrderTimes.hoursSince(order, this.order.getRestaurantOrder().get(0).getRestaurant().getLocale()) > 2) {
                            setVisibility(GONE);
                        }
                    }
                    return;
                } else
                if (code.equals("CAN") || code.equals("RCS")) {
                    lastStatusCode = code;
                    updateStatus(OrderStatus.CANCELED);
                    stopStatusTimer();
                    stopPolling();
                    if (OrderTimes.hoursSince(order, this.order.getRestaurantOrder().get(0).getRestaurant().getLocale()) > 2) {
                        setVisibility(GONE);
                    }
                    return;
                } else
                if (supportsOrderTracking != null && supportsOrderTracking) {
                    if (code.equals("AGE")) {
                        lastStatusCode = code;
                        updateStatus(OrderStatus.AGENDED);
                        return;
                    }

                    if (code.equals("PEN")) {
                        lastStatusCode = code;
                        updateStatus(OrderStatus.REQUESTING);
                        startTimers();
                        return;
                    }

                    if (code.equals("DPC") || code.equals("NRE") || code.equals("DRE") || code.equals("CFM") || code.equals("COL") || code.equals("COL2")) {
                        lastStatusCode = code;
                        // ensureMap runs first, so the map request is under way before the stage
                        // is drawn and the marker can be placed when the map arrives.
                        ensureMap();
                        startTimers();
                        updateStatus(OrderStatus.PREPARING);
                        return;
                    }

                    if (code.equals("DCL")) {
                        lastStatusCode = code;
                        ensureMap();
                        startTimers();
                        updateStatus(OrderStatus.SENDING);
                        return;
                    }

                    if (code.equals("NCL")) {
                        lastStatusCode = code;
                        ensureMap();
                        updateStatus(OrderStatus.ARRIVED);
                        // Arrival stops position polling but leaves status polling running.
                        stopPolling();
                        return;
                    }

                    if (code.equals("CON")) {
                        lastStatusCode = code;
                        // CON stops both timers. Under two hours the card shows ARRIVED; at two
                        // hours or more it is hidden. For example, 1 hour keeps the card, and 3
                        // hours hides it.
                        stopTimers();
                        if (OrderTimes.hoursSince(order, this.order.getRestaurantOrder().get(0).getRestaurant().getLocale()) < 2) {
                            ensureMap();
                            updateStatus(OrderStatus.ARRIVED);
                        } else {
                            setVisibility(GONE);
                        }
                        return;
                    }
                } else {
                    // For restaurants without tracking, these five codes all show REQUESTING with
                    // status polling. CFM shows APPROVED, DCL shows DISPATCHED and CON hides the
                    // card; no map or position polling is used.
                    if (code.equals("PEN") || code.equals("COL") || code.equals("EVS") || code.equals("REC") || code.equals("IMP")) {
                        lastStatusCode = code;
                        updateStatus(OrderStatus.REQUESTING);
                        startStatusTimer();
                        return;
                    }

                    if (code.equals("CFM")) {
                        lastStatusCode = code;
                        updateStatus(OrderStatus.APPROVED);
                        // Status polling stops at approval, so later changes reach the card only
                        // if something else calls setOrders or setOrder.
                        stopStatusTimer();
                        return;
                    }

                    if (code.equals("DCL")) {
                        lastStatusCode = code;
                        updateStatus(OrderStatus.DISPATCHED);
                        return;
                    }

                    if (code.equals("CON")) {
                        lastStatusCode = code;
                        stopStatusTimer();
                        setVisibility(GONE);
                        return;
                    }
                }
            }
        }
    }

    private void showMap() {
        mMapContainer.setVisibility(VISIBLE);
    }

    /**
     * Also hides the track button along with the map.
     */
    private void hideMap() {
        mMapContainer.setVisibility(GONE);
        mBtnOrderTrack.setVisibility(GONE);
    }

    /**
     * The map shows only for restaurants that support tracking. This method needs order and its
     * first restaurant to be set.
     */
    private void updateMapVisibility() {
        if (order.getRestaurantOrder().get(0).getRestaurant().getSupportsOrderTracking()) {
            showMap();
        } else {
            hideMap();
        }
    }

    /**
     * Requests the order by number, with the answer going to StatusResponseHandler. Without a
     * stored email it stops both timers instead, which ends polling until startTimers runs again.
     */
    final void fetchOrder() {
        if (IfoodApplication.getInstance().hasEmail()) {
            BaseRequest request = getAgent().findOrder(order.getNumber());
            request.setResponseListener(new StatusResponseHandler(this));
            request.start();
        } else {
            stopTimers();
        }
    }

    /**
     * Same email guard for the driver position request, whose answer goes to
     * PositionResponseHandler.
     */
    final void fetchOrderDetails() {
        if (IfoodApplication.getInstance().hasEmail()) {
            BaseRequest request = getAgent().findDriverPosition(order.getNumber());
            request.setResponseListener(new PositionResponseHandler(this));
            request.start();
        } else {
            stopTimers();
        }
    }

    /**
     * Route animation runs only during SENDING and only when the driver moved more than 50 m from
     * the marker, so small GPS jitter is ignored. It requires driverLocation to be set, and does
     * nothing until driverMarker exists (the map may not be ready yet).
     */
    final void requestRoute() {
        if (driverMarker == null) {
            return;
        }
        LatLng pickup = driverMarker.getPosition();
        LatLng destination = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());

        float[] distance = new float[1];
        // distanceBetween writes the distance in metres into distance[0]. At 30 m the marker stays
        // put; at 120 m during SENDING a driving route from the marker to the driver is requested.
        Location.distanceBetween(pickup.latitude, pickup.longitude, destination.latitude, destination.longitude, distance);

        if (distance[0] > 50 && OrderStatus.SENDING.equals(status)) {
            // The request is set up with the DRIVING value, this card, both points and the API key
            // string from resources, then executed.
            com.e.a.i builder = new com.e.a.i();
            builder.a(com.e.a.c.DRIVING);
            builder.a(this);
            builder.a(pickup, destination);
            builder.a(getContext().getString(R.string.google_maps_geo_api_key));
            builder.a().execute();
        }
    }

    /**
     * Reads MOBILE.TRACKING_POOLING_TIMER from the config, in ms; if it is absent, the interval is
     * 15000 ms (15 s). A non-numeric value makes Long.valueOf throw NumberFormatException.
     */
    private long getPollingInterval() {
        return ConfigPreferences.getConfigString(getContext(), "MOBILE.TRACKING_POOLING_TIMER", null) != null ? Long.valueOf(ConfigPreferences.getConfigString(getContext(), "MOBILE.TRACKING_POOLING_TIMER", null)) : 15000;
    }

    /**
     * A fixed 10000 ms (10 s) between status polls.
     */
    private long getStatusInterval() {
        return 10000;
    }

    /**
     * Delay before the evaluation alert, read from MOBILE.EVALUATION_ALERT_DELAY, or 5000 ms if
     * absent.
     */
    private long getEvaluationDelay() {
        return ConfigPreferences.getConfigString(getContext(), "MOBILE.EVALUATION_ALERT_DELAY", null) != null ? Long.valueOf(ConfigPreferences.getConfigString(getContext(), "MOBILE.EVALUATION_ALERT_DELAY", null)) : 5000;
    }

    /**
     * Creates the marker at the last driver location, or at the restaurant's address location when
     * none is known, and centres the camera on it. The marker is anchored at bottom centre, so the
     * pin's tip marks the point. An existing marker only gets the current icon and keeps its
     * position. Nothing happens before the map is ready or without an order restaurant.
     */
    final void placeDriverMarker() {
        if (googleMap != null && order != null && order.getRestaurantOrder() != null && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null) {
            final com.miretec.webservice.model.location.Location restaurantLocation = order.getRestaurantOrder().get(0).getRestaurant().getAddress().getLocation();
            LatLng position = new LatLng(Double.valueOf(restaurantLocation.getLat().toString()), Double.valueOf(restaurantLocation.getLon().toString()));

            if (driverLocation != null) {
                position = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());
            }

            if (driverMarker == null) {
                driverMarker = googleMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(markerIcon)).anchor(0.5f, 1));
                moveCameraToDriver();
            } else {
                driverMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon));
            }
        }
    }

    /**
     * Animates the camera to zoom level 17 on the marker. Both googleMap and driverMarker must be
     * set.
     */
    final void moveCameraToDriver() {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), 17));
    }

    /**
     * Plays a fade animation loaded from resources on the whole card.
     */
    public void hideWithAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.close_fade);
        startAnimation(animation);
    }

    public void showWithAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.open_fade);
        startAnimation(animation);
    }

    /**
     * True only while a route animation started in a(routes, status) is still running.
     */
    final boolean isRouteRunning() {
        return routeHelper != null && routeHelper.isRunning();
    }

    /**
     * Only when the card is hosted in MainActivity with tab index 2 selected is
     * StatusUpdateRunnable posted to the main thread, after getEvaluationDelay() ms. Otherwise no
     * alert is scheduled.
     */
    private void scheduleEvaluationAlert() {
        if (getContext() instanceof MainActivity && ((MainActivity) getContext()).getCurrentTabIndex() == 2) {
            mainHandler.postDelayed(new StatusUpdateRunnable(this), getEvaluationDelay());
        }
    }

    /**
     * Moves an existing marker straight to the point and follows it with the camera; before a
     * marker exists, the call is ignored.
     */
    public void setDriverPosition(final LatLng latLng) {
        if (driverMarker != null) {
            driverMarker.setPosition(latLng);
            moveCameraToDriver();
        }
    }

    /**
     * Replaces the order without invalidate, so lastStatusCode and the marker stay and only a
     * changed code causes a redraw.
     */
    public void setOrder(Order order) {
        this.order = order;
        applyStatusCodes();
    }

    /**
     * Shows a non-cancelable evaluation dialog unless the SETTING_AVALIACAO flag is true in the
     * preferences named after the company group. The context must be a BaseActivity to get that
     * name. EvaluationDialogListener handles the buttons.
     */
    final void showEvaluationDialog() {
        Boolean evaluated = false;
        SharedPreferences pref = getContext().getSharedPreferences(((BaseActivity)getContext()).getIfoodApplication().getCompanyGroup(), Context.MODE_PRIVATE);

        if (pref != null) {
            evaluated = pref.getBoolean("SETTING_AVALIACAO", false);
        }

        if (! evaluated) {
            new SafeDialog(getContext())
            .setCancelable(false)
            .setTitleColor(ContextCompat.getColor(getContext(), R.color.white))
            .setTitle(getContext().getResources().getString(R.string.dialog_title_evaluate))
            .setMessage(getContext().getString(R.string.dialog_message_evaluate))
            .setNegativeButton(getContext().getString(R.string.evaluate_later))
            .setPositiveButton(getContext().getResources().getString(R.string.evaluate_now))
            .setListener(new EvaluationDialogListener(this))
            .show();
        }
    }

    /**
     * Creates the MarkerAnimator on first use, then animates driverMarker along each route in the
     * list with a LinearLatLngInterpolator and routeListener. The status argument is not read.
     */
    @Override
    public void a(ArrayList<com.e.a.e> routes, int status) {
        if (routeHelper == null) {
            routeHelper = new MarkerAnimator();
        }

        for (com.e.a.e route : routes) {
            routeHelper.animateMarker(driverMarker, route, new LinearLatLngInterpolator(), routeListener);
        }
    }

    /**
     * Empty, so this call leaves the card unchanged.
     */
    @Override
    public void b() {

    }

    /**
     * Empty, so this call leaves the card unchanged.
     */
    @Override
    public void c() {

    }

    /**
     * Empty, so the marker stays where it was and no state changes.
     */
    @Override
    public void a(com.e.a.f failure) {

    }
}
