/*
 * Declares a package-private class with no members.
 */
package br.com.solvovia.ifood.mvp.filter.presenter;

class FilterPresenterUtils {

}
