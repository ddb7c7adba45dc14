package br.com.solvovia.ifood;

import android.Manifest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application as Robolectric creates it for tests (it picks "Test" + the manifest's
 * application class by name): a device grants the manifest's normal permissions at install,
 * Robolectric grants none, and the SDKs started in onCreate check INTERNET.
 */
public class TestIfoodApplication extends IfoodApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
