/*
 * Empty package-private class with no members.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

class SplashHolder {
}
