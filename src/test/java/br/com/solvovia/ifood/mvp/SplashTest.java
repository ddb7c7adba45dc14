/*
 * Checks how the splash presenter picks its route. With no login and no saved address, it asks for
 * location and opens home with no place once the permission is denied. Otherwise a logged-in
 * account's place is used, an address saved in AddressStore wins over that, and a host-less link
 * of the app's scheme leaves the route unchanged. A second test turns on the server's migration
 * config and expects a notice whose install button opens the new app's store page.
 */
package br.com.solvovia.ifood.mvp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alakarte.movel.R;

import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import java.util.function.BooleanSupplier;

import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.splash.presenter.SplashPresenter;
import br.com.solvovia.ifood.mvp.splash.view.SplashScreen;
import br.com.solvovia.ifood.mvp.splash.view.SplashView;
import br.com.solvovia.ifood.session.AddressStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends MvpServerTest {

    @Test
    public void routesByLoginAndSavedAddress() throws Exception {
        // Neither logged in nor an address saved: home opens once the location permission is answered.
        Recorder view = start();
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The permission request comes asynchronously, and waiting for it keeps the test
                // from answering before the question is asked.
                return shadowOf(activity).getLastRequestedPermission() != null;
            }
        }, "the location permission request");
        // Home must not open while the permission question is pending.
        assertFalse(view.has("openMainActivity"));
        // The denial is handed straight to the latest presenter, as the screen would forward it.
        presenter.onPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission still opens home, with a null place.
        assertNull(view.arg("openMainActivity", 0));

        // Logged in with one place: home opens with that place.
        register("eva@example.com", "secret1");
        Account account = ApplicationModuleHolder.getAccountFacade().login("eva@example.com", "secret1", LoginType.LOGIN, null);
        // Putting the account into the session makes the next start() route as a logged-in user.
        ApplicationModuleHolder.getLoginSession().login(RuntimeEnvironment.getApplication(), account);
        Location location = new Location();
        location.setLocationId(101L);
        Address place = new Address();
        place.setLocation(location);
        place.setStreetNumber(900L);
        // The place is stored for the account, and the call must report code "00" before the
        // splash starts again.
        assertEquals("00", SessionManager.getInstance(RuntimeEnvironment.getApplication()).addPlace(place).runAndHandle().getCode());
        view = start();
        await(view, "openMainActivity");
        // Street number 900 identifies the account's place in what home received.
        assertEquals(Long.valueOf(900), ((Address) view.arg("openMainActivity", 0)).getStreetNumber());

        // A saved address wins over everything else.
        place.setStreetNumber(10L);
        AddressStore.getInstance().saveAddress(place, true);
        view = start();
        await(view, "openMainActivity");
        assertEquals(Long.valueOf(10), ((Address) view.arg("openMainActivity", 0)).getStreetNumber());

        // A link of the app's own scheme without a host starts as usual.
        view = start(new Intent(Intent.ACTION_VIEW, Uri.parse("alakarte:promocoes")));
        await(view, "openMainActivity");
        assertEquals(Long.valueOf(10), ((Address) view.arg("openMainActivity", 0)).getStreetNumber());
    }

    @Test
    public void theMovedNoticeOpensTheNewAppsStorePage() throws Exception {
        // The config is set before the screen is built, so the splash sees it during startup.
        server.setConfig("MOBILE.ANDROID.MIGRATION", "true");
        // This uses the real SplashScreen activity because the notice and its button are views,
        // not recorder calls.
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        final ArrayList<View> install = new ArrayList<>();
        // Polls the window for a view with the install text, which appears once the config has
        // been read.
        await(() -> {
            splash.getWindow().getDecorView().findViewsWithText(install,
                    splash.getString(R.string.splash_we_moved_install), View.FIND_VIEWS_WITH_TEXT);
            return !install.isEmpty();
        }, "the moved notice");

        install.get(0).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent points at package com.alakarte.movel through the market scheme.
        assertEquals("market://details?id=com.alakarte.movel", store.getDataString());
    }

    /**
     * Set by start(intent) so that the permission result goes to the latest presenter.
     */
    private SplashPresenter presenter;

    /** Starts the splash as the screen does: the remote config is loaded, then the route chosen. */
    private Recorder start() {
        return start(new Intent());
    }

    private Recorder start(Intent intent) {
        Recorder view = new Recorder();
        presenter = SplashPresenter.create(activity, view.as(SplashView.class), intent);
        // onCreate starts the config load and the routing, and their results reach the recorder
        // later, through await.
        presenter.onCreate(null);
        return view;
    }
}
