package br.com.solvovia.ifood.mvp.core.permission;

import java.util.List;

/**
 * Receives the answer to a permission request, one result per permission asked for.
 */
public interface PermissionResultCallback {

    void onPermissionsResult(List<PermissionResult> permissionResults);
}
