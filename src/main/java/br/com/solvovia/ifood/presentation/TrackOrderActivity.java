/*
 * Shows a delivery order on a map and follows its status. checkOrderStatus takes the first
 * recognised code of the first restaurant order, and applyStatus then sets PREPARING, SENDING or
 * ARRIVED, recolouring the bars, setting the title and choosing the driver icon. Loading the map
 * fragment leads to onMapReady and setupMap, which places the destination marker, and
 * updateDriverMarker adds or re-icons the driver marker while fitCamera frames both. Two Timers
 * schedule polling tasks, which onStop cancels before clearing the map, and onRestart rebuilds the
 * markers and restarts polling. Route results in a(...) set remainingTime, label the driver marker
 * and animate it.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.solvovia.ifood.mechanism.AnimationCallback;
import br.com.solvovia.ifood.mechanism.LinearLatLngInterpolator;
import br.com.solvovia.ifood.mechanism.MarkerAnimator;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.TrackingInfoWindowAdapter;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.OrderStatus;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TrackOrderActivity extends BaseActivity implements
        com.e.a.j,
        OnMapReadyCallback {

    static final String TAG = TrackOrderActivity.class.getSimpleName();

    @Bind(R.id.info_head)
    protected LinearLayout infoHead;

    @Bind(R.id.readjust_map_button)
    protected ImageView mAdjustCameraButton;

    /**
     * Read from the intent extra and returned in the result. setupMap, applyStatus for ARRIVED,
     * updateDriverMarker and requestRoute all read locations from it.
     */
    Order order;
    /**
     * Last status given to applyStatus. It stays null until a code is recognised, and while null
     * restartPolling starts nothing.
     */
    OrderStatus status;

    /**
     * Drawable for the driver marker, chosen by applyStatus. It is 0 until a status is applied.
     */
    int markerIconRes = 0;
    /**
     * Holds {days, hours, minutes} taken from route durations. It is null until the first route
     * result, and while null during SENDING, requestRoute aims at the delivery point.
     */
    int[] remainingTime;

    private GoogleMap map;
    /**
     * Created on the first updateDriverLocation call and afterwards only has its coordinates
     * overwritten. It is null until a position is known.
     */
    private Location driverLocation;
    Marker driverMarker;
    private Marker destinationMarker;

    private AnimationCallback routeListener = new TrackOrderStatusListener(this);
    private TrackingInfoWindowAdapter infoWindowAdapter;
    private MarkerAnimator routeManager;
    /**
     * Code last acted on. checkOrderStatus returns early when that code decides again, so the same
     * status is not applied twice.
     */
    private String lastStatusCode;
    /**
     * Separate timers for driver position and order status, each null while stopped.
     */
    private Timer trackingTimer;
    private Timer statusPollTimer;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_track_order);
        ButterKnife.bind(this);

        setupToolbar();

        // Cast from the serialized extra and may be null, which checkOrderStatus tolerates by
        // doing nothing.
        order = (Order) getIntent().getSerializableExtra("order");

        double lat = getIntent().getDoubleExtra("latitude", 0d);
        double lng = getIntent().getDoubleExtra("longitude", 0d);

        // A missing extra yields the default 0, so a position with either coordinate exactly 0 is
        // treated as unknown.
        if (lat != 0 && lng != 0) {
            updateDriverLocation(lat, lng);
        }

        mAdjustCameraButton.setOnClickListener(new TrackOrderRetryClickListener(this));

        // Applies the initial status, and for PREPARING or SENDING this is also what loads the map
        // fragment.
        checkOrderStatus();

        TrackingManager.trackPage("Mapa");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cleared the map, so its markers are made again.
        if (map != null) {
            // updateDriverMarker only adds a new marker when driverMarker is null; otherwise it
            // would just change the icon of a marker that clear() already removed.
            driverMarker = null;
            destinationMarker = null;
            setupMap();
            updateDriverMarker();
        }
        // onStop cancelled the timers, so restartPolling makes fresh ones according to the current
        // status.
        restartPolling();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before setupMap, which registers listeners on it and adds the destination marker.
        map = googleMap;
        setupMap();
    }

    void updateDriverLocation(double lat, double lng) {
        // One Location object is reused, so later calls only move it.
        if (driverLocation == null) {
            driverLocation = new Location("DRIVER-LOCATION");
        }

        driverLocation.setLatitude(lat);
        driverLocation.setLongitude(lng);
    }

    /**
     * Restarts status polling for SENDING or PREPARING, driver tracking only for SENDING.
     */
    final void restartPolling() {
        if (OrderStatus.SENDING.equals(status)
                || OrderStatus.PREPARING.equals(status)) {
            // Each start method ignores calls while its timer exists, so calling restartPolling
            // repeatedly does not stack timers.
            startStatusPolling();
        }

        if (OrderStatus.SENDING.equals(status)) {
            startTrackingTimer();
        }
    }

    private void setupMap() {
        // New listeners and a new adapter are created on every call, so running setupMap again
        // after map.clear() replaces the old ones.
        map.setOnCameraChangeListener(new TrackOrderCameraListener(this));
        map.setOnMarkerClickListener(new TrackOrderMarkerClickListener(this));
        map.setOnMapClickListener(new TrackOrderMapClickListener(this));
        map.setOnMapLoadedCallback(new TrackOrderMapLoadedListener(this));

        infoWindowAdapter = new TrackingInfoWindowAdapter(this);
        map.setInfoWindowAdapter(infoWindowAdapter);

        // Without a delivery location no destination marker is added, and fitCamera reads
        // destinationMarker, so framing relies on this marker.
        if (order != null && order.getAddress() != null && order.getAddress().getLocation() != null) {
            com.miretec.webservice.model.location.Location deliveryLocation = order.getAddress().getLocation();
            // The coordinates are turned into text and then parsed as Double.
            Double lat = Double.valueOf(deliveryLocation.getLat().toString());
            Double lng = Double.valueOf(deliveryLocation.getLon().toString());
            LatLng deliveryPoint = new LatLng(lat, lng);

            // Anchor (.5, 1) pins the icon's bottom centre to the point, so the picture is drawn
            // above the location.
            destinationMarker = map.addMarker(new MarkerOptions()
                    .position(deliveryPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_destino))
                    .anchor(.5f, 1f)
                    .title(getString(R.string.customer_marker_title)));
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Swaps the up arrow for a close icon; a tap on it reaches onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);
    }

    /**
     * getMapAsync later calls onMapReady on this activity with the ready map.
     */
    private void loadMapFragment() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.tracking_map)).getMapAsync(this);
    }

    private long getTrackingPollInterval() {
        // Reads the configured interval in milliseconds and uses 15000 (15 s) when the key is
        // absent. A non-numeric value makes Long.valueOf throw NumberFormatException.
        return ConfigPreferences.getConfigString(this, "MOBILE.TRACKING_POOLING_TIMER", null) != null
                ? Long.valueOf(ConfigPreferences.getConfigString(this, "MOBILE.TRACKING_POOLING_TIMER", null))
                : 15000L;
    }

    private long getStatusPollInterval() {
        // Fixed at 10 000 ms between status polls.
        return 10 * 1000L;
    }

    private void applyStatus(OrderStatus newStatus) {
        // Stored before the switch. newStatus must not be null, because switching on a null enum
        // throws NullPointerException.
        status = newStatus;

        switch (status) {
            case PREPARING:
                applyColors(
                        ContextCompat.getColor(this, R.color.status_action_bar_preparing),
                        ContextCompat.getColor(this, R.color.status_action_bar_preparing_dark));
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.order_status_preparing);
                }
                // Only the icon id is stored here; the marker takes it on the next
                // updateDriverMarker call.
                markerIconRes = R.drawable.ic_map_preparing;
                infoHead.setVisibility(View.VISIBLE);
                break;

            case SENDING:
                applyColors(
                        ContextCompat.getColor(this, R.color.status_action_bar_sending),
                        ContextCompat.getColor(this, R.color.status_action_bar_sending_dark));
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.order_status_sending_delivery);
                }
                markerIconRes = R.drawable.ic_map_moto;
                infoHead.setVisibility(View.GONE);
                break;

            case ARRIVED:
                applyColors(
                        ContextCompat.getColor(this, R.color.status_action_bar_arrived),
                        ContextCompat.getColor(this, R.color.status_action_bar_arrived_dark));
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.order_status_arrived);
                }
                // Moves the driver position to the delivery point, so the route requested below
                // ends at the customer.
                com.miretec.webservice.model.location.Location deliveryLocation = order.getAddress().getLocation();
                updateDriverLocation(Double.valueOf(deliveryLocation.getLat().toString()), Double.valueOf(deliveryLocation.getLon().toString()));
                markerIconRes = R.drawable.ic_map_check;
                infoHead.setVisibility(View.GONE);
                // Without a driver marker there is nothing to hide or route from, so both steps
                // are skipped.
                if (driverMarker != null) {
                    driverMarker.hideInfoWindow();
                    requestRoute();
                }
                break;

            default:
                // Any other status changes nothing beyond the stored field.
                break;
        }
    }

    final void checkOrderStatus() {
        // Needs an order number, plus a first restaurant order with a restaurant and a non-empty
        // status list; otherwise nothing happens.
        if (order != null && order.getNumber() != null
                && order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty()
                && order.getRestaurantOrder().get(0).getRestaurant() != null
                && order.getRestaurantOrder().get(0).getStatus() != null
                && order.getRestaurantOrder().get(0).getStatus().size() > 0) {

            // The list is walked in order and the first recognised code decides, since each branch
            // breaks. For example, [XYZ, DCL, DPC] skips XYZ and applies SENDING.
            for (StatusOrder status : order.getRestaurantOrder().get(0).getStatus()) {
                String lastEvent = status.getCode();

                // lastStatusCode only ever holds a recognised code, so this return fires when the
                // deciding code is the one already applied, leaving the timers and the map
                // untouched.
                if (lastStatusCode != null && lastEvent.equals(lastStatusCode)) {
                    return;
                }

                Boolean tracking = order.getRestaurantOrder().get(0).getRestaurant().getSupportsOrderTracking();

                // When the restaurant's tracking flag is null or false, no code is recognised and
                // the status never changes.
                if (tracking != null && tracking) {
                    // codes of an order still being prepared
                    if (lastEvent.equals("DPC")
                            || lastEvent.equals("NRE")
                            || lastEvent.equals("DRE")
                            || lastEvent.equals("CFM")
                            || lastEvent.equals("COL")
                            || lastEvent.equals("COL2")) {

                        lastStatusCode = lastEvent;
                        // The map fragment is loaded each time the status becomes PREPARING or
                        // SENDING; ARRIVED uses whatever map is already loaded.
                        loadMapFragment();
                        applyStatus(OrderStatus.PREPARING);
                        break;

                    } else if (lastEvent.equals("DCL")) {

                        lastStatusCode = lastEvent;
                        loadMapFragment();
                        applyStatus(OrderStatus.SENDING);
                        break;

                    } else if (lastEvent.equals("NCL")
                            || lastEvent.equals("CON")) {

                        lastStatusCode = lastEvent;
                        // Both timers are cancelled for ARRIVED, and restartPolling starts neither
                        // timer for that status, so polling stays off.
                        stopStatusPolling();
                        stopTrackingTimer();
                        applyStatus(OrderStatus.ARRIVED);
                        break;
                    }
                }
            }
        }
    }

    private void applyColors(int color, int colorDark) {
        toolbar.setBackgroundColor(color);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(colorDark);
        }
    }

    final void updateDriverMarker() {
        // Does nothing until onMapReady has stored the map.
        if (map != null) {
            // Adds the marker only once; later calls just swap its icon to the current
            // markerIconRes.
            if (driverMarker == null) {
                com.miretec.webservice.model.location.Location restaurant = order.getRestaurantOrder().get(0).getRestaurant().getAddress().getLocation();
                LatLng restaurantLatLng = new LatLng(Double.valueOf(restaurant.getLat().toString()), Double.valueOf(restaurant.getLon().toString()));

                LatLng markerPos;
                // Uses the restaurant's location when no driver position is known yet.
                if (driverLocation != null) {
                    markerPos = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());
                } else {
                    markerPos = restaurantLatLng;
                }

                driverMarker = map.addMarker(new MarkerOptions()
                        .position(markerPos)
                        .icon(BitmapDescriptorFactory.fromResource(markerIconRes))
                        .anchor(.5f, 1f)
                        .title(getString(R.string.driver_marker_title)));

                // Frames the destination and the new driver marker at once, without animation.
                fitCamera(false);

            } else {
                driverMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIconRes));

            }
        }
    }

    /**
     * Gives the camera padding in pixels: the icon's height, plus the info window's height when it
     * is shown, so a marker drawn above its anchor stays in view. It needs driverMarker and
     * infoWindowAdapter.
     */
    private int getMarkerHeight() {

        Drawable marker = ContextCompat.getDrawable(this, markerIconRes);

        View infoWindow = infoWindowAdapter.getInfoWindow(driverMarker);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height.
        infoWindow.measure(0, 0);
        int infoHeight = infoWindow.getMeasuredHeight();

        int height = marker.getIntrinsicHeight();

        return (driverMarker.isInfoWindowShown() ? infoHeight : 0) + height;
    }

    void fitCamera(boolean animate) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // destinationMarker must exist. The driver position is added only when there is a marker,
        // so the bounds can be a single point.
        boundsBuilder.include(destinationMarker.getPosition());

        if (driverMarker != null) {
            boundsBuilder.include(driverMarker.getPosition());
        }

        if (animate) {
            // The padding applies on every side. For example, a 60 px icon with a shown 120 px
            // info window gives 180 px.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), getMarkerHeight()));

        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), getMarkerHeight()));
        }
    }

    final void fetchOrderDetails() {
        // Starts a request for the order's details, and TrackOrderStatusCallback receives the
        // reply.
        BaseRequest request = getAddressManager().getOrderDetails(order.getNumber());
        request.setResponseListener(new TrackOrderStatusCallback(this));
        request.start();
    }

    final void fetchOrderTracking() {
        // Starts a request for the order's tracking, and TrackOrderPositionCallback receives the
        // reply.
        BaseRequest request = getAddressManager().getOrderTracking(order.getNumber());
        request.setResponseListener(new TrackOrderPositionCallback(this));
        request.start();
    }

    final void requestRoute() {
        // Without a driver marker (the map may not be ready yet) there is nothing to route from.
        if (driverMarker == null) {
            return;
        }

        LatLng driverPosition = driverMarker.getPosition();
        // The default target is the driver's known location, so driverLocation must be set
        // whenever a driver marker exists.
        LatLng customPosition = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());


        // Before any route result during SENDING, the target becomes the delivery point, so the
        // first estimate covers the whole remaining trip.
        if (remainingTime == null && OrderStatus.SENDING.equals(status)) {
            com.miretec.webservice.model.location.Location deliveryLocation = order.getAddress().getLocation();
            customPosition = new LatLng(Double.valueOf(deliveryLocation.getLat().toString()), Double.valueOf(deliveryLocation.getLon().toString()));
        }

        float[] results = new float[1];
        // The one-slot array receives only the distance in meters.
        Location.distanceBetween(driverPosition.latitude, driverPosition.longitude, customPosition.latitude, customPosition.longitude, results);

        // only ask for a route when the points are more than 50 meters apart
        if (results[0] > 50f) {
            // The driving mode, this activity, the two points and the key string are set before
            // execute().
            new com.e.a.i()
                    .a(com.e.a.c.DRIVING)
                    .a(this)
                    .a(driverPosition, customPosition)
                    .a(getString(R.string.google_maps_geo_api_key))
                    .a().execute();

        }
    }

    final boolean isRouteActive() {
        // True only while a MarkerAnimator exists and reports that it is running.
        return routeManager != null && routeManager.isRunning();
    }

    private void startTrackingTimer() {
        if (trackingTimer == null) {
            trackingTimer = new Timer();
            // A delay of 0 runs the first task at once and then repeats it every interval on the
            // Timer's own thread, not the UI thread.
            trackingTimer.schedule(new TrackOrderPositionTask(this), 0, getTrackingPollInterval());
        }
    }

    private void startStatusPolling() {
        if (statusPollTimer == null) {
            statusPollTimer = new Timer();
            // The same scheme: the first poll runs immediately, then one follows every 10 s.
            statusPollTimer.schedule(new TrackOrderStatusTask(this), 0, getStatusPollInterval());
        }
    }

    private void stopTrackingTimer() {
        if (trackingTimer != null) {
            trackingTimer.cancel();
            // purge drops the cancelled tasks. Nulling the field lets startTrackingTimer build a
            // new Timer, because a cancelled Timer rejects schedule calls.
            trackingTimer.purge();
            trackingTimer = null;
        }
    }

    private void stopStatusPolling() {
        if (statusPollTimer != null) {
            statusPollTimer.cancel();
            statusPollTimer.purge();
            // Same reset as for the tracking timer, so startStatusPolling can create a new one.
            statusPollTimer = null;
        }
    }

    // sums the route duration texts into {days, hours, minutes}
    private int[] parseDurations(ArrayList<com.e.a.e> routes) {

        List<String> durations = new ArrayList<>();
        int[] time = new int[]{0, 0, 0};

        // Values from all routes add up, so two routes of "10 mins" give {0, 0, 20}.
        for (com.e.a.e route : routes) {
            durations.add(route.a());
        }

        // Trace for "1 hour 5 mins": "hour " adds 1 hour, and " mins" sits past position 3 with no
        // "hours", so "5" after "hour " is added, giving {0, 1, 5}.
        for (String d : durations) {
            // A singular unit followed by a space ("day ", "hour ", "min ") adds exactly one,
            // while plural units are parsed as numbers.
            if (d.contains("day ")) {
                time[0]++;
            } else if (d.contains("days")) {
                time[0] += Integer.valueOf(d.substring(0, d.indexOf(" days")));
            }
            if (d.contains("hour ")) {
                time[1]++;
            } else if (d.contains("hours")) {
                // A position of 3 or less means the number opens the text, as in "12 hours".
                // Otherwise it follows the day part, so "1 day 3 hours" takes "3" after "day ".
                if (d.indexOf(" hours") <= 3) {
                    time[1] += Integer.valueOf(d.substring(0, d.indexOf(" hours")));
                } else if (d.contains("days")) {
                    time[1] += Integer.valueOf(d.substring(d.lastIndexOf("days ") + 5, d.indexOf(" hours")));
                } else {
                    time[1] += Integer.valueOf(d.substring(d.lastIndexOf("day ") + 4, d.indexOf(" hours")));
                }
            }
            if (d.contains("min ")) {
                time[2]++;
            } else if (d.contains("mins")) {
                if (d.indexOf(" mins") <= 3) {
                    time[2] += Integer.valueOf(d.substring(0, d.indexOf(" mins")));
                } else if (d.contains("hours")) {
                    // For example, "2 hours 30 mins" takes "30" between "hours " and " mins".
                    time[2] += Integer.valueOf(d.substring(d.indexOf("hours ") + 6, d.indexOf(" mins")));
                } else {
                    time[2] += Integer.valueOf(d.substring(d.indexOf("hour ") + 5, d.indexOf(" mins")));
                }
            }
        }

        return time;
    }

    String formatDuration(int[] time) {

        String timeString = "" + time[0] + getString(R.string.days)
                + time[1] + getString(R.string.hours)
                + time[2] + getString(R.string.minutes);

        // Units that are zero are left out, and minutes use the plural string. For example, {0, 2,
        // 0} gives "2" plus the hours string, and {0, 0, 0} gives an empty string.
        if (time[0] > 0) {
            if (time[1] > 0) {
                if (time[2] > 0) {
                    timeString = "" + time[0] + getString(R.string.days)
                            + time[1] + getString(R.string.hours)
                            + time[2] + getString(R.string.minutes_plural);
                } else {
                    timeString = "" + time[0] + getString(R.string.days)
                            + time[1] + getString(R.string.hours);
                }
            } else {
                timeString = "" + time[0] + getString(R.string.days);
            }
        } else if (time[1] > 0) {
            if (time[2] > 0) {
                timeString = "" + time[1] + getString(R.string.hours)
                        + time[2] + getString(R.string.minutes_plural);
            } else {
                timeString = "" + time[1] + getString(R.string.hours);
            }
        } else if (time[2] > 0) {
            timeString = "" + time[2] + getString(R.string.minutes_plural);
        } else {
            timeString = "";
        }

        return timeString;
    }

    /**
     * Absolute difference in total minutes, split back into units: {0, 1, 5} against {0, 0,
     * 50} gives {0, 0, 15}. remainingTime must be set.
     */
    public int[] diffTimes(int[] serverTime) {
        int[] result = new int[]{0, 0, 0};

        int total = Math.abs((remainingTime[0] * 24 + remainingTime[1]) * 60 + remainingTime[2]
                - ((serverTime[0] * 24 + serverTime[1]) * 60 + serverTime[2]));
        // For example, a total of 1500 minutes splits into 1500 / 1440 = 1 day, (1500 % 1440) / 60
        // = 1 hour and 1500 % 60 = 0 minutes.
        result[0] = total / (24 * 60);
        result[1] = (total % (24 * 60)) / 60;
        result[2] = total % 60;

        Log.d(TAG, "Substract result : " +result[0]+result[1]+result[2]);
        return result;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void a(com.e.a.f failure) {

    }

    @Override
    public void a(ArrayList<com.e.a.e> directionsRoutes, int maxIndex) {

        Log.d(TAG, "Route request success");

        // The first result stores the estimate, labels the marker and asks for another route.
        // Later results turn remainingTime into the gap between the old and new estimates and
        // animate the marker.
        if (remainingTime == null) {
            remainingTime = parseDurations(directionsRoutes);
            // remainingTime is now set, so this requestRoute aims at driverLocation rather than
            // the delivery point, and it asks for nothing when the points are within 50 m.
            requestRoute();

            if (OrderStatus.SENDING.equals(status)) {
                // The info window shows the formatted estimate, and fitCamera animates with
                // padding that now includes the shown window.
                driverMarker.setTitle(formatDuration(remainingTime));
                driverMarker.showInfoWindow();
                fitCamera(true);

            } else {
                driverMarker.setTitle(getString(R.string.driver_marker_title_arrived));
            }

        } else {
            // For example, an old {0, 0, 30} and a new {0, 0, 10} leave {0, 0, 20}.
            remainingTime = diffTimes(parseDurations(directionsRoutes));

            if (routeManager == null) {
                // Created once and reused for every later animation.
                routeManager = new MarkerAnimator();
            }

            if (OrderStatus.ARRIVED.equals(status)) {
                routeManager.setDuration(10000L);
            }


            // Each route is handed to animateMarker with a linear interpolator, and routeListener
            // receives the animation callbacks.
            for (com.e.a.e r : directionsRoutes) {
                routeManager.animateMarker(driverMarker, r, new LinearLatLngInterpolator(), routeListener);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the close icon, ends the screen with this result.
        Intent trackingResponse = new Intent();

        // The position goes back only during SENDING and when a marker exists, under the same keys
        // onCreate reads.
        if (OrderStatus.SENDING.equals(status)
                && driverMarker != null && driverMarker.getPosition() != null) {
            trackingResponse.putExtra("latitude", driverMarker.getPosition().latitude);
            trackingResponse.putExtra("longitude", driverMarker.getPosition().longitude);
        }

        if (order != null) {
            trackingResponse.putExtra("order", order);
        }

        setResult(Activity.RESULT_OK, trackingResponse);
        supportFinishAfterTransition();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent trackingResponse = new Intent();

        if (OrderStatus.SENDING.equals(status)
                && driverMarker != null && driverMarker.getPosition() != null) {
            trackingResponse.putExtra("latitude", driverMarker.getPosition().latitude);
            trackingResponse.putExtra("longitude", driverMarker.getPosition().longitude);
        }

        if (order != null) {
            trackingResponse.putExtra("order", order);
        }

        // setResult comes before super.onBackPressed, which finishes the activity, so the result
        // is recorded first.
        setResult(Activity.RESULT_OK, trackingResponse);
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both timers stop while the screen is hidden, and onRestart starts them again through
        // restartPolling.
        stopTrackingTimer();
        stopStatusPolling();

        if (map != null) {
            // clear() removes every marker, leaving driverMarker and destinationMarker pointing at
            // removed markers until onRestart resets them.
            map.clear();
        }

    }

}
