/*
 * Opens the chosen item when the too-far warning is confirmed, skipping the distance check, then
 * dismisses the fragment's current too-far dialog.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import com.miretec.webservice.model.menu.ItemMenu;

final class TooFarDialogClickListener implements View.OnClickListener {
	final RestaurantMenuFragment fragment;
	final ItemMenu menu;
	
	TooFarDialogClickListener(RestaurantMenuFragment fragment, ItemMenu menu) {
		this.fragment = fragment;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		fragment.openItem(menu, false);
		fragment.locationTooFarDialog.dismiss();
	}
}
