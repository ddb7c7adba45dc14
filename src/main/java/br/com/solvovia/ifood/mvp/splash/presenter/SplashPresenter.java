/*
 * Drives the splash screen. onCreate starts a tracking session and runs SplashTaskCallback, which
 * loads remote configuration and, on success, calls handleIntent. handleIntent either shows the
 * moved screen, routes a deep link or push notification to a specific screen, or calls proceed.
 * proceed picks the main-screen entry: a saved address, a background address lookup for a
 * signed-in user, or a location permission check. The task and callback classes read this
 * presenter's package-private fields directly, so those fields are shared state for the whole
 * flow.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mechanism.analytics.TuneTracker;
import br.com.solvovia.ifood.mvp.address.repository.AddressRepository;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.permission.Permission;
import br.com.solvovia.ifood.mvp.core.permission.PermissionHandler;
import br.com.solvovia.ifood.mvp.core.permission.PermissionRequester;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.splash.interactor.SplashFlags;
import br.com.solvovia.ifood.mvp.splash.view.SplashView;
import br.com.solvovia.ifood.session.AddressStore;

public class SplashPresenter extends BasePresenter {
    final SplashView view;
    final SplashFlags flags;
    final Intent intent;
    final AddressRepository addressRepository;
    final MenuSearchApi restaurantRepository;
    private final ActivityTaskRunner taskRunner;
    private PermissionHandler permissions;

    /**
     * Factory that builds the presenter from the application's module holder and activity-bound
     * helpers, keeping the constructor private.
     */
    public static SplashPresenter create(Activity activity, SplashView view, Intent intent) {
        return new SplashPresenter(view, intent,
                ActivityTaskRunner.of(activity),
                ApplicationModuleHolder.getSplashFlags(),
                ApplicationModuleHolder.getAddressRepository(),
                ApplicationModuleHolder.getMenuSearchApi(),
                PermissionRequester.of(activity));
    }

    private SplashPresenter(SplashView view, Intent intent,
                            ActivityTaskRunner taskRunner, SplashFlags flags,
                            AddressRepository addressRepository, MenuSearchApi restaurantRepository,
                            PermissionHandler permissions) {
        this.view = view;
        this.intent = intent;
        this.taskRunner = taskRunner;
        this.flags = flags;
        this.addressRepository = addressRepository;
        this.restaurantRepository = restaurantRepository;
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        TrackingManager.startSession();
        startTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is initialised on every resume, not only at creation.
        TuneTracker.initialize(IfoodApplication.getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 7 and 8 both resume the normal start flow; other codes are ignored here.
        if (requestCode == 8 || requestCode == 7) {
            proceed();
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result ends in LocationPermissionCallback, which opens the main screen.
        this.permissions.handleResult(requestCode, permissions, grantResults, new LocationPermissionCallback(this));
    }

    public void startTasks() {
        taskRunner.execute(new SplashTaskCallback(this));
    }

    /**
     * Must run after configuration is loaded, because the migration flag is read from it first.
     */
    void handleIntent(Intent intent) {

        // When migration is required, no deep link or push routing happens at all.
        if (flags.isMigrationRequired()) {
            view.showMovedScreen();
        } else {

            if (intent.getData() != null) {
                Uri intentResult = intent.getData();
                Context context = IfoodApplication.getContext();

                // The URL is matched by substring against configured markers, in order, so the
                // first marker contained in the URL wins.
                if (intentResult.toString().contains(context.getString(R.string.google_indexing_url_recover))) {
                    view.openChangePassword();
                } else if (intentResult.toString().contains(context.getString(R.string.google_indexing_url_evaluation))
                        && IfoodApplication.getInstance().hasEmail()) {
                    // An evaluation link is honoured only when the user has an email, that is, is
                    // signed in; otherwise later branches are tried.
                    view.openEvaluation();
                } else if (intentResult.toString().contains(context.getString(R.string.google_indexing_url_restaurant))) {
                    // Segment 4 holds "<city>-<state>", segment 5 the restaurant slug
                    String[] parts = intentResult.toString().split("/");
                    // Six segments means the URL is of the form scheme, empty, host, section,
                    // city-state, restaurant; any other shape falls back to proceed.
                    if (parts.length == 6) {
                        String state = parts[4];
                        // For "sao-paulo-sp", the state code is the last two characters, "sp".
                        String stateCode = state.substring(state.length() - 2, state.length());
                        // The last dash sits at index 9, so the city is "sao-paulo", which becomes
                        // the slug "sao_paulo". Without a dash, only the last character is
                        // dropped.
                        String city = state.substring(0, state.lastIndexOf("-") == -1 ? state.length() - 1 : state.lastIndexOf("-"));
                        String citySlug = city.replace("-", "_");
                        String restaurantSlug = parts[5].replace("-", "_");
                        // The restaurant lookup continues the flow asynchronously; the method
                        // returns without calling proceed.
                        taskRunner.execute(new RestaurantLookupTask(this, stateCode, citySlug, restaurantSlug));
                    } else {
                        proceed();
                    }
                } else if (intentResult.toString().contains("pedido/acompanhar") && AddressStore.getInstance().getSavedAddress() != null) {
                    view.openStatusTab(AddressStore.getInstance().getSavedAddress());
                } else if (intentResult.getScheme() != null
                        && intentResult.getScheme().equalsIgnoreCase(context.getString(R.string.url_indexing_scheme))) {

                    // getHost() may be null for an opaque URI, which falls through to proceed().
                    if (context.getString(R.string.url_indexing_path_promotion).equalsIgnoreCase(intentResult.getHost())) {
                        Address defaultAddress = AddressStore.getInstance().getSavedAddress();
                        view.openPromotionTab(defaultAddress);
                    } else {
                        proceed();
                    }

                } else {
                    proceed();
                }
            } else if ("yes".equals(intent.getStringExtra("cameFromPush"))) {
                String action = intent.getStringExtra("action");
                Address defaultAddress = AddressStore.getInstance().getSavedAddress();
                if ("lista-promocao".equals(action) && defaultAddress != null) {
                    view.openPromotionTab(defaultAddress);
                } else if ("pedido/acompanhar".equals(action) && defaultAddress != null) {
                    view.openStatusTab(defaultAddress);
                } else {
                    proceed();
                }
            } else {
                proceed();
            }
        }
    }

    /**
     * Chooses how to enter the main screen. A saved address is used directly. A signed-in user
     * with no saved address gets a background address lookup. Anyone else needs the fine location
     * permission, which is requested if missing.
     */
    final void proceed() {
        Address defaultAddress = AddressStore.getInstance().getSavedAddress();
        if (defaultAddress != null) {
            view.openMainActivity(defaultAddress, flags.isSkipRestaurants());
        } else {
            if (IfoodApplication.getInstance().hasEmail()) {
                taskRunner.execute(new AddressLookupTask(this));
            } else {
                if (permissions.hasPermission(Permission.ACCESS_FINE_LOCATION)) {
                    view.openMainActivity(null, flags.isSkipRestaurants());
                } else {
                    // The result returns through onPermissionsResult, which opens the main screen
                    // with no address.
                    permissions.requestPermission(Permission.ACCESS_FINE_LOCATION);
                }
            }
        }
    }

    /**
     * Opens the store page instead of any app screen.
     */
    public void finishSplash() {
        view.openStorePage();
    }
}
