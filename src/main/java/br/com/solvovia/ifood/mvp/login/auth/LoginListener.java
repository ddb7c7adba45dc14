/*
 * Outcome of a login flow: an error, a login with token, or a cancellation.
 */
package br.com.solvovia.ifood.mvp.login.auth;

public interface LoginListener {
    void onError(String errorDescription);
    void onLoggedIn(String token, String email, String name);
    void onCancelled();
}
