package br.com.solvovia.ifood.mvp.core.permission;

import android.Manifest;

/**
 * Runtime permissions that the screens ask for, with the request code of each.
 */
public enum Permission {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 1);

    final String name;
    final int requestCode;

    Permission(String name, int requestCode) {
        this.name = name;
        this.requestCode = requestCode;
    }
}
