/*
 * Background task that fetches the user's saved addresses and then opens the main screen. It
 * passes the address only when exactly one comes back, and it carries the skip-restaurants flag in
 * every case, including on error.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import java.util.List;

class AddressLookupTask implements TaskCallback {
	final SplashPresenter activity;
	
	AddressLookupTask(SplashPresenter activity) {
		this.activity = activity;
	}
	
	@Override
	public Object call() throws ValidationException {
		// Runs as the task's background step; the result reaches onSuccess untyped and is cast
		// back there.
		return queryAddresses();
	}
	
	public List<Address> queryAddresses() throws ValidationException {
		return activity.addressRepository.getAddresses();
	}
	
	@Override
	public void onError(ServiceException e) {
		// A failed lookup does not block startup; the main screen still opens, with no address.
		activity.view.openMainActivity(null, activity.flags.isSkipRestaurants());
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		onAddressesFound((List<Address>) result);
	}
	
	public void onAddressesFound(List<Address> addresses) {
		// One address is passed on directly; an empty list or several addresses pass null instead.
		if (addresses.size() == 1) {
			activity.view.openMainActivity(addresses.get(0), activity.flags.isSkipRestaurants());
		} else {
			activity.view.openMainActivity(null, activity.flags.isSkipRestaurants());
		}
	}
}
