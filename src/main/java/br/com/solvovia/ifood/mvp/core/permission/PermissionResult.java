/*
 * Holds one permission name and whether it was granted, both fixed when built, as in
 * PermissionRequester.handleResult.
 */
package br.com.solvovia.ifood.mvp.core.permission;

/**
 * Whether one permission was granted.
 */
public class PermissionResult {
    private final String permission;
    private final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

}
