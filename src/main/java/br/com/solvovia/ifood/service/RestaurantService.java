package br.com.solvovia.ifood.service;

import android.content.Context;

import br.com.solvovia.ifood.agent.SessionManager;

import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

/**
 * The web service as the restaurant menu sees it; SessionManager is the one implementation.
 */
public interface RestaurantService {

    static RestaurantService getInstance(Context context) {
        return SessionManager.getInstance(context);
    }

    BaseRequest requestMenu(Long restaurantId);

    BaseRequest requestLocationList(Double lat, Double lon, Double radius);

    BaseRequest requestRestaurants(RestaurantFilter filter);

    BaseRequest requestRestaurants(RestaurantFilter filter, String responseMode);
}
