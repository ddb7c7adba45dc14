/*
 * Background task for a restaurant deep link. It lists restaurants by state code, city slug and
 * restaurant slug. On a match it prepares a delivery order and opens the first restaurant's
 * details; on an error or an empty result it hands control back to SplashPresenter.proceed.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import java.util.List;

/**
 * Looks up a restaurant from a deep link; a failed lookup falls back to the normal start flow.
 */
class RestaurantLookupTask implements TaskCallback {
	final SplashPresenter activity;
	/**
	 * The slugs arrive with underscores in place of dashes, already converted by
	 * SplashPresenter.handleIntent.
	 */
	private final String stateCode;
	private final String citySlug;
	private final String restaurantSlug;
	
	public RestaurantLookupTask(SplashPresenter activity, String stateCode,
			String citySlug, String restaurantSlug) {
		this.activity = activity;
		this.stateCode = stateCode;
		this.citySlug = citySlug;
		this.restaurantSlug = restaurantSlug;
	}

	@Override
	public Object call() throws ValidationException {
		return queryRestaurants();
	}

	public List<Restaurant> queryRestaurants() throws ValidationException {
		return activity.restaurantRepository.listRestaurants(stateCode, citySlug, restaurantSlug);
	}

	@Override
	public void onError(ServiceException e) {
		activity.proceed();
	}

	@Override
	public void onSuccess(Object result) {
		onRestaurantsFound((List<Restaurant>) result);
	}
	
	public void onRestaurantsFound(List<Restaurant> restaurants) {
		// Both null and an empty list fall back to the normal start flow.
		if (restaurants == null || restaurants.isEmpty()) {
			activity.proceed();
		} else {
			// The details screen gets an order marked as not togo with no address: an existing
			// order is reset, or a new one is stored.
			if (OrderStore.getInstance().getOrder() != null) {
				OrderStore.getInstance().getOrder().setTogo(false);
				OrderStore.getInstance().setAddress((Address) null);
			} else {
				Order o = new Order();
				o.setTogo(false);
				o.setAddress(null);
				OrderStore.getInstance().setOrder(o);
			}
			
			Address address = AddressStore.getInstance().getSavedAddress();
			// Only the first match is opened; the saved address may be null.
			activity.view.openRestaurantDetails(address, restaurants.get(0));
		}
	}
}
