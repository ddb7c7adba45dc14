package br.com.solvovia.ifood.mvp.login.auth;

/**
 * Marker interface implemented by the login flows.
 */
public interface LoginProvider {
}
