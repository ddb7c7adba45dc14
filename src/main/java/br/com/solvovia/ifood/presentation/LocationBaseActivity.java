/*
 * Base for screens that need the device location, built on the Play services client and the fused
 * location provider. onCreate builds the client and a high-accuracy request, and onStart connects
 * the client when fine-location permission is held. onResume and onConnected start updates,
 * onPause stops them while keeping the resume flag, and onStop disconnects. The last location, its
 * time, the resolving-error flag, the update flag and the observer are static, so all instances
 * share them and they outlive each screen. Connection failures go through Play services resolution
 * or an error dialog, and a permission request can hand the first location to a waiting callback.
 */
package br.com.solvovia.ifood.presentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Date;

public abstract class LocationBaseActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Log tag, also used by the dialog listeners in this package.
     */
    static String tag = LocationBaseActivity.class.getSimpleName();

    /**
     * Shared by all subclasses; set on connect only while still null, and replaced on every
     * location change.
     */
    protected static Location currentLocation;
    protected GoogleApiClient googleApiClient;
    protected LocationRequest locationRequest;
    /**
     * Time when currentLocation was last set, shared in the same way; it is set on connect even if
     * the last known location was null.
     */
    protected static Date lastLocationTime;

    /**
     * True while a connection error is being resolved, so further failures are ignored. It is
     * saved under "resolving-error" across recreation and cleared by a successful resolution or by
     * dismissal of the error dialog.
     */
    private static boolean resolvingError = false;
    /**
     * Cached result of the GPS provider check; refreshed in onCreate, by isGpsEnabled and after
     * permission is granted.
     */
    private boolean gpsEnabled = false;
    /**
     * Static and starts true, so updates resume on connect unless some screen stopped them.
     */
    private static boolean requestingLocationUpdates = true;
    private ErrorDialogFragment errorDialogFragment;
    /**
     * Callback given to requestLocationPermission. It is told the last known location on the next
     * connect that finds no current location, and is then cleared.
     */
    private LocationResultCallback pendingLocationCallback;

    /**
     * Observer told of every location change when one is set; static, so one observer serves all
     * screens.
     */
    private static LocationObserver locationObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without permission the provider is not queried and GPS counts as off.
        if (hasLocationPermission()) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            gpsEnabled = false;
        }
        // Restores the flag after recreation so that a resolution already under way is not started
        // again.
        resolvingError = savedInstanceState != null && savedInstanceState.getBoolean("resolving-error");
        // Builds the API client and location request that the other lifecycle methods use.
        buildGoogleApiClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without permission the client stays disconnected until onRequestPermissionsResult
        // connects it.
        if (hasLocationPermission()) {
            connectGoogleApiClient();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates restart here only if the client is already connected; otherwise onConnected
        // starts them.
        if (googleApiClient != null && googleApiClient.isConnected() && requestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps requestingLocationUpdates as it was, so onResume and onConnected restart the
        // updates that were running.
        boolean requesting = requestingLocationUpdates;
        stopLocationUpdates();
        requestingLocationUpdates = requesting;
    }

    @Override
    protected void onStop() {
        super.onStop();
        disconnectGoogleApiClient();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("resolving-error", resolvingError);
        super.onSaveInstanceState(outState);
    }

    protected synchronized void buildGoogleApiClient() {
        Log.d(tag, "Building GoogleApiClient");
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Asks for a fix every 60 s, accepts fixes as often as every 30 s, and prefers high
        // accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(30000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Called only once permission is granted.
     */
    protected void connectGoogleApiClient() {
        googleApiClient.connect();
    }

    protected void disconnectGoogleApiClient() {
        googleApiClient.disconnect();
    }

    public void startLocationUpdates() {
        // The flag is set even when the client is disconnected or permission is missing, so the
        // next onConnected starts the updates.
        requestingLocationUpdates = true;
        Log.d(tag, "requested to start location updates");
        if (googleApiClient != null && googleApiClient.isConnected() && locationRequest != null) {
            if (hasLocationPermission()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }
    }

    public void stopLocationUpdates() {
        requestingLocationUpdates = false;
        Log.d(tag, "requested to stop location updates");
        // The flag is cleared even if the client is not connected, so a later onConnected will not
        // start updates.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(tag, "on connected");
        // The last known location is read only when none is held yet. It can be null, in which
        // case the pending callback receives null.
        if (currentLocation == null) {
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            lastLocationTime = new Date();
            if (pendingLocationCallback != null) {
                pendingLocationCallback.onLocationResolved(currentLocation);
            }
            pendingLocationCallback = null;
        }
        // Stores whichever location is held, new or earlier, in the address manager as text.
        storeLocationInPreferences();
        if (requestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(tag, "on connection suspended");
        // Reconnects immediately after a suspension.
        googleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(tag, "on location changed");
        currentLocation = location;
        lastLocationTime = new Date();
        if (locationObserver != null) {
            locationObserver.onLocationReceived(currentLocation);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(tag, "on connection failed");
        // While a resolution or an error dialog is under way, further failures are ignored.
        if (!resolvingError) {
            if (result.hasResolution()) {
                try {
                    resolvingError = true;
                    // Request code 101 is the one that onActivityResult checks before
                    // reconnecting.
                    result.startResolutionForResult(this, 101);
                } catch (IntentSender.SendIntentException e) {
                    // If the resolution intent cannot be sent, the client reconnects at once and
                    // resolvingError keeps its true value.
                    googleApiClient.connect();
                }
            } else {
                resolvingError = true;
                // The flag is cleared again when ErrorDialogFragment is dismissed.
                showErrorDialog(result.getErrorCode());
            }
        }
    }

    public void storeLocationInPreferences() {
        // With no location held, the stored coordinates stay as they were.
        if (currentLocation != null) {
            getAddressManager().setLatitude(String.valueOf(currentLocation.getLatitude()));
            getAddressManager().setLongitude(String.valueOf(currentLocation.getLongitude()));
        }
    }

    public boolean hasLocationPermission() {
        // Only fine location is checked, so coarse permission alone counts as not granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGpsEnabled() {
        if (hasLocationPermission()) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            gpsEnabled = false;
        }
        return gpsEnabled;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void requestLocationPermission(LocationResultCallback callback) {
        // The callback is kept until a connect finds no current location, and any later request
        // replaces it.
        pendingLocationCallback = callback;
        // When a rationale should be shown, a snackbar comes first and its action requests
        // permission; otherwise the system prompt opens directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                    getString(R.string.location_permission_request_snackbar_title),
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.location_permission_request_snackbar_action), new PermissionRequestClickListener(this))
                    .show();
        } else {
            // Request code 0 is the one that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Empty results, as when the request is interrupted, count as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                connectGoogleApiClient();
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                        getString(R.string.location_permission_snackbar_warning), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.location_permission_snackbar_action), new PermissionWarningClickListener(this))
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful resolution reconnects and clears the flag; a cancelled resolution
        // leaves resolvingError true.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            connectGoogleApiClient();
            resolvingError = false;
        }
    }

    private void showErrorDialog(int errorCode) {
        // A new fragment is shown only when none is attached, so repeated failures do not stack
        // dialogs.
        if (errorDialogFragment == null || !errorDialogFragment.isAdded()) {
            errorDialogFragment = new ErrorDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_error", errorCode);
            errorDialogFragment.setArguments(args);
            errorDialogFragment.show(getSupportFragmentManager(), "dialogError");
        }
    }

    protected void resetResolvingError() {
        resolvingError = false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Null intents are dropped instead of being passed on to the framework.
        if (intent != null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    protected void showNoLocationAlert() {

        Log.d(tag, "showNoLocationAlert");
        // Shows nothing unless the inherited resumed flag is set.
        if (resumed) {

            Context context = IfoodApplication.getContext();
            int colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
            int contentTextColor = ContextCompat.getColor(context, R.color.dialog_content_text_color);
            int positiveButtonColor = ContextCompat.getColor(context, R.color.button_dialog_positive);
            int negativeButtonColor = ContextCompat.getColor(context, R.color.button_dialog_negative);

            // The enable button opens the location settings through NoLocationPositiveListener,
            // and the cancel button only dismisses the dialog.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(getString(R.string.alert_dialog_no_location_title))
                    .titleColor(colorPrimary)
                    .content(getString(R.string.alert_dialog_no_location_message))
                    .contentColor(contentTextColor)
                    .positiveText(R.string.alert_dialog_no_location_enable)
                    .positiveColor(positiveButtonColor)
                    .onPositive(new NoLocationPositiveListener(this))
                    .negativeText(R.string.alert_dialog_no_location_cancel)
                    .negativeColor(negativeButtonColor)
                    .onNegative(new NoLocationNegativeListener(this))
                    .show();
        }
    }

    protected void showPoorLocationAlert() {

        Log.d(tag, "showPoorLocationAlert");
        if (resumed) {

            Context context = IfoodApplication.getContext();
            int colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
            int contentTextColor = ContextCompat.getColor(context, R.color.dialog_content_text_color);
            int positiveButtonColor = ContextCompat.getColor(context, R.color.button_dialog_positive);

            // Has a single OK button that only dismisses the dialog.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(getString(R.string.alert_dialog_poor_location_title))
                    .titleColor(colorPrimary)
                    .content(getString(R.string.alert_dialog_poor_location_message))
                    .contentColor(contentTextColor)
                    .positiveText(R.string.alert_dialog_poor_location_ok)
                    .positiveColor(positiveButtonColor)
                    .onPositive(new PoorLocationPositiveListener(this))
                    .show();
        }
    }
}
