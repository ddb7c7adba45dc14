package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

/**
 * Response handler of a restaurant list request: hands on the parsed "list" (null when the reply
 * has no data) with the reply code.
 */
public abstract class RestaurantListResponseListener extends ResponseHandler {

    public abstract void handleRestaurantList(List<Restaurant> parsedRestaurants, String code);

    @Override
    public void onResponse(JSONResponse json) {
        List<Restaurant> restaurants = null;
        if (json.getData() != null) {
            restaurants = JsonParser.parseList("list", Restaurant.class, json.getData());
        }
        handleRestaurantList(restaurants, json.getCode());
    }
}
