/*
 * Implements the handler on an activity. The check goes through ContextCompat, the request goes
 * through ActivityCompat with the permission's own request code, and handleResult turns the
 * activity's result arrays back into PermissionResult objects. Instances are made only through of,
 * which returns the interface type.
 */
package br.com.solvovia.ifood.mvp.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions through an activity; its answer arrives in the activity's
 * onRequestPermissionsResult.
 */
public class PermissionRequester implements PermissionHandler {
    private final Activity activity;

    public static PermissionHandler of(Activity activity) {
        return new PermissionRequester(activity);
    }

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasPermission(Permission permission) {
        return ContextCompat.checkSelfPermission(activity, permission.name)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Permission permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission.name}, permission.requestCode);
    }

    @Override
    public void handleResult(int requestCode, String[] permissions, int[] grantResults,
                             PermissionResultCallback callback) {
        // A request code counts as ours only if some Permission uses it. Any other code returns
        // without calling the callback.
        for (Permission permission : Permission.values()) {
            if (permission.requestCode == requestCode) {
                List<PermissionResult> results = new ArrayList<>();
                // Pairs names with grants by index, up to the shorter array. An interrupted
                // request with empty arrays gives the callback an empty list.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    results.add(new PermissionResult(permissions[i],
                            grantResults[i] == PackageManager.PERMISSION_GRANTED));
                }
                callback.onPermissionsResult(results);
                return;
            }
        }
    }
}
