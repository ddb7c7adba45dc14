package br.com.solvovia.ifood;

import android.Manifest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application as Robolectric creates it for tests (it picks "Test" + the manifest's
 * application class by name): a device grants the manifest's normal permissions at install,
 * Robolectric grants none, and the SDKs started in onCreate check INTERNET. This host has no
 * Google Play services, so the advertising-id service can't be bound (as on a device without
 * them); otherwise the Facebook SDK's tasks wait for that binding forever.
 */
public class TestIfoodApplication extends IfoodApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
