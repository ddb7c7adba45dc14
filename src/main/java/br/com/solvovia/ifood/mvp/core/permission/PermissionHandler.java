package br.com.solvovia.ifood.mvp.core.permission;

/**
 * Checks and requests runtime permissions for a screen and reads back the user's answer.
 */
public interface PermissionHandler {

    boolean hasPermission(Permission permission);

    void requestPermission(Permission permission);

    /**
     * Passes the answer to a request made through this handler to the callback; answers to other
     * requests are ignored.
     */
    void handleResult(int requestCode, String[] permissions, int[] grantResults,
                      PermissionResultCallback callback);
}
