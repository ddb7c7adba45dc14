/*
 * Two values marking whether something is expanded or collapsed.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

public enum ExpandState {
	EXPANDED,
	COLLAPSED
}
