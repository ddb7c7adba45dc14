/*
 * Builds web requests for search and restaurant listing, runs them through the shared session
 * client and turns the JSON data into model lists. A null response becomes a NetworkException with
 * the localized connection error message. A response whose code is not "00" becomes one with the
 * server's message. Parsing reads the "searchResult" key or the "list" key of the response data.
 */
package br.com.solvovia.ifood.mvp.restaurant.repository;

import android.content.Context;
import android.content.res.Resources;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.search.SearchFilter;
import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

public class RestaurantRepository implements RestaurantRepositoryApi {

    private final SessionManager webClient;
    private final Resources resources;

    public RestaurantRepository(Context context) {
        super();
        // Resources are kept only to read the connection error string when a request fails.
        resources = context.getResources();
        webClient = SessionManager.getInstance(IfoodApplication.getInstance());
    }

    @Override
    public List<SearchResult> searchResults(long locationId, String query) throws NetworkException {
        SearchFilter filter = new SearchFilter();
        filter.setLocationId(locationId);
        // The query is sent in lower case, and only the first 30 results, starting at offset 0,
        // are requested.
        filter.setQueryString(query.toLowerCase());
        filter.setStart(0);
        filter.setSize(30);

        JSONResponse response = webClient.search(filter).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        } else if (!"00".equals(response.getCode())) {
            throw new NetworkException(response.getMessage());
        }

        return JsonParser.parseList("searchResult", SearchResult.class, response.getData());
    }

    @Override
    public List<Restaurant> listRestaurants(RestaurantFilter filter) throws NetworkException {
        JSONResponse response = webClient.findRestaurants(filter).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        } else if (response.getData() == null || !response.getCode().equals("00")) {
            throw new NetworkException(response.getMessage());
        }
        return JsonParser.parseList("list", Restaurant.class, response.getData());
    }

}
