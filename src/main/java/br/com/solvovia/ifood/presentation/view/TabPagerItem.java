/*
 * Pairs a fragment with its tab title; neither can change after construction.
 */
package br.com.solvovia.ifood.presentation.view;

import android.support.v4.app.Fragment;

/**
 * A Fragment and a Title Pager
 *
 */
public class TabPagerItem {

	private Fragment fragment;
	private String title;

	public TabPagerItem(Fragment fragment, String title) {
		this.fragment = fragment;
		this.title = title;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public String getTitle() {
		return title;
	}

}
