package com.miretec.webservice.request;

import com.miretec.webservice.http.HttpMethod;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.notification.Subscribe;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationFilter;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.model.search.SearchFilter;

import java.util.HashMap;

/**
 * Every endpoint below follows the same pattern: build the URL from getBaseUrl(), fill a fresh
 * parameter map, and wrap both in a request from createRequest(). A request is started here only
 * when autoStart is true; otherwise the caller gets it unstarted and must call start() itself.
 */
public abstract class WebServiceEndpoints extends WebServiceBase {

    /**
     * Check the app version (sent with app "A")
     * @param version application version
     * @return version information
     */
    public BaseRequest checkAppVersion(String version) {

        // The app code "A" is fixed, so only the version varies between calls.
        String url  = getBaseUrl() + "/app/version";

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("app", "A");
        params.put("version", version);

        // The subclass's createRequest() decides the concrete request type. For the Android
        // subclass that is an AsyncRequest.
        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        // autoStart is unboxed here, as in most endpoints, so a null value throws
        // NullPointerException. Only searchRestaurantDishes guards against null.
        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get app config.
     * @return app configuration
     */
    public BaseRequest getAppConfig() {

        String url  = getBaseUrl() + "/app/config";

        // The map is empty but still passed, so createRequest() always receives a map.
        HashMap<String, Object> params = new HashMap<String, Object>();

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;

    }

    /**
     * Get cities by state.
     * @param state the state
     * @param countryCode optional, 2 digit iso code, example br, co, ar, mx
     * @return list of cities from this state
     */
    @Deprecated
    public BaseRequest getCitiesByState(String state, String countryCode){
        String url  = getBaseUrl() + "/address/citiesByState";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("state", state);
        // The country key is left out entirely when no code is given, so the server sees no
        // country parameter at all.
        if (countryCode != null) {
            params.put("country", countryCode);
        }

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get states.
     * @return list of available states
     */
    public BaseRequest getStates(){
        // Passes null, so the "country" key is still put in the map, with a null value.
        return getStatesByCountry(null);
    }

    /**
     * Get states.
     * @param countryCode optional, 2 digit iso code, example br, co, ar, mx
     * @return list of available states
     */
    public BaseRequest getStatesByCountry(String countryCode){
        String url  = getBaseUrl() + "/address/states";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Unlike getCitiesByState, the key is put even when countryCode is null. How a null value
        // is sent depends on the request implementation.
        params.put("country", countryCode);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of locations for the given street, number and city
     * @param country optional, iso code. possible values are: br, ar, co, mx, cl
     * @param address street
     * @param state optional, state in 2 digit ISO format (br = SP / mx = AK)
     * @param city the city
     * @param number number of the address
     * @param addressType type of the address (rua, avenida). This parameter can be found on getAddressTypes
     * @param dependentAddress Complement to the address such as: building, room, back part, and so on
     * @return list of locations
     */
    @Deprecated
    public BaseRequest getLocationsByName(String country, String address, String state,
            String city, String number, String addressType, String dependentAddress,
            Double lat, Double lon, Float accuracy, Float speed, String connectionType) {

        String url  = getBaseUrl() + "/address/locationsByName";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // These address fields are put even when null. Only the device location values below are
        // dropped when absent.
        params.put("country", country);
        params.put("address", address);
        params.put("state", state);
        params.put("city", city);
        params.put("number", number);
        params.put("addressType", addressType);
        params.put("dependentAddress", dependentAddress);

        // This is called after the address fields, but order does not matter because every key is
        // distinct.
        addLocationParams(lat, lon, accuracy, speed, connectionType, params);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of locations for the given street, number and city
     * @param country optional, iso code. possible values are: br, ar, co, mx, cl
     * @param address street
     * @param state optional, state in 2 digit ISO format (br = SP / mx = AK)
     * @param city the city
     * @param number number of the address
     * @param addressType type of the address (rua, avenida). This parameter can be found on getAddressTypes
     * @param dependentAddress Complement to the address such as: building, room, back part, and so on
     * @return list of locations
     */
    @Deprecated
    public BaseRequest getLocationsByName(String country, String address, String state,
            String city, String number, String addressType, String dependentAddress) {

        // All five location values are null, so addLocationParams adds nothing and only the
        // address fields are sent.
        return getLocationsByName(country, address, state, city, number, addressType,
                dependentAddress, null, null, null, null, null);
    }

    /**
     * Gets a list of address locations (ref) for the current location
     * @param lat latitude of the location
     * @param lon longitude of the location
     * @param radius radius to be used to search for address references
     * @return list of locations
     */
    public BaseRequest getLocationsByLatLon(Double lat, Double lon, Double radius,
            Float accuracy, Float speed, String connectionType) {

        String url  = getBaseUrl() + "/address/locationsByLatLon";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Radius is put even when null, while lat and lon are added only when non-null. Calling
        // with a null lat and lon therefore sends no coordinates.
        params.put("radius", radius);

        addLocationParams(lat, lon, accuracy, speed, connectionType, params);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of address locations (ref) for the current location
     * @param lat latitude of the location
     * @param lon longitude of the location
     * @param radius radius to be used to search for address references
     * @return list of locations
     */
    public BaseRequest getLocationsByLatLon(Double lat, Double lon, Double radius) {

        // With no accuracy, speed or connection type, only the non-null lat, lon and the radius
        // reach the server.
        return getLocationsByLatLon(lat, lon, radius, null, null, null);
    }

    /**
     * Gets a list of addresses using the ZIP code
     * @param zipCode zip code to be used as keyword
     * @param streetNumber the street number
     * @param address name of the street
     */
    public BaseRequest getLocationsByZipCode(String zipCode, String streetNumber, String address,
            Double lat, Double lon, Float accuracy, Float speed, String connectionType) {

        String url  = getBaseUrl() + "/address/locationsByZipCode";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("zipCode", zipCode);
        params.put("streetNumber", streetNumber);
        params.put("address", address);

        // These optional device values are added after the zip code fields and do not overlap with
        // their keys.
        addLocationParams(lat, lon, accuracy, speed, connectionType, params);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Adds each of the given device location values to the parameters when it is not null
     */
    private void addLocationParams(Double lat, Double lon, Float accuracy, Float speed,
            String connectionType, HashMap<String, Object> params) {

        // Each value is added only when non-null, so an absent reading leaves its key out rather
        // than mapping it to null. For example, passing lat=1.0, lon=2.0 and all others null adds
        // exactly two entries, "lat" and "lon".
        if (lat != null) {
            params.put("lat", lat);
        }
        if (lon != null) {
            params.put("lon", lon);
        }
        if (speed != null) {
            params.put("speed", speed);
        }
        if (accuracy != null) {
            params.put("accuracy", accuracy);
        }
        if (connectionType != null) {
            params.put("connectionType", connectionType);
        }
    }

    /**
     * Gets a list of addresses using the ZIP code
     * @param zipCode zip code to be used as keyword
     * @param streetNumber the street number
     * @param address name of the street
     */
    public BaseRequest getLocationsByZipCode(String zipCode, String streetNumber, String address) {
        // Delegates with all location values null, so only zipCode, streetNumber and address are
        // put.
        return getLocationsByZipCode(zipCode, streetNumber, address, null, null, null, null, null);
    }

    /**
     * Gets the address types used in the address locator/register
     * @param country optional, iso code. possible values are: br, ar, co, mx, cl
     * @return address types
     */
    @Deprecated
    public BaseRequest getAddressTypes(String country) {

        String url  = getBaseUrl() + "/address/addressTypes";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("country", country);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of restaurants for the given filter.
     * @param filter list filter
     * @return a list of restaurants
     */
    public BaseRequest listRestaurants(RestaurantFilter filter) {

        String url  = getBaseUrl() + "/restaurant/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The filter travels as one JSON string under "filterJson", not as separate parameters.
        // New filter fields therefore need no change here.
        params.put("filterJson", JsonParser.toJson(filter));

        // POST is used for the restaurant list, unlike most lookup endpoints, which use GET.
        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of restaurants for the given filter.
     * @param filter list filter
     * @param responseMode response mode
     * @return a list of restaurants
     */
    public BaseRequest listRestaurants(RestaurantFilter filter, String responseMode,
            Double lat, Double lon, Float accuracy, Float speed, String connectionType) {

        String url  = getBaseUrl() + "/restaurant/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // responseMode is put even when null. The filter JSON and the location values are sent as
        // in the other overloads.
        params.put("responseMode", responseMode);
        params.put("filterJson", JsonParser.toJson(filter));

        addLocationParams(lat, lon, accuracy, speed, connectionType, params);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of restaurants for the given filter.
     * @param filter list filter
     * @param responseMode response mode
     * @return a list of restaurants
     */
    public BaseRequest listRestaurants(RestaurantFilter filter, String responseMode) {
        // No location values are passed, so this matches the variant with responseMode alone.
        return listRestaurants(filter, responseMode, null, null, null, null, null);
    }

    /**
     * Gets a restaurant's details
     * @param id restaurant id
     * @return restaurant details
     */
    public BaseRequest getRestaurant(Long id) {

        String url  = getBaseUrl() + "/restaurant/get";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // A null id is still put under "id".
        params.put("id", id);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Add a new account.
     * @param account account information, sent in json format
     * @param type the type of social network account (optional)
     * @param externalToken the token used in social networks
     * @return the account created with a loginToken
     */
    @Deprecated
    public BaseRequest addAccount(Account account, String type, String externalToken) {

        String url  = getBaseUrl() + "/customer/account/add";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The account is sent as a whole JSON string. type and externalToken may be null for a
        // plain (non-social) account.
        params.put("accountJson", JsonParser.toJson(account));
        params.put("type", type);
        params.put("externalToken", externalToken);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Save account details
     * @param account account information, sent in json format
     * @return the saved account
     */
    @Deprecated
    public BaseRequest saveAccount(Account account) {

        String url  = getBaseUrl() + "/customer/account/save";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("accountJson", JsonParser.toJson(account));
        // The stored login token identifies whose account is saved. If none is stored,
        // getLoginToken() may return null, and that null is what gets sent.
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get a registered account using email and password or a verification code
     * @param email email to be used to search the account
     * @param password password to be used to search the account
     * @param verificationCode verification code, if it is to get the account using a verification code
     * @return account and places
     */
    public BaseRequest getAccountByCredentials(String email, String password,
            String verificationCode) {

        // This shares its URL with getAccount(). The server tells them apart by which parameters
        // are present: credentials or a verification code here, the login token there.
        String url  = getBaseUrl() + "/customer/account/get";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // All three are put even when null, so a caller using only a verification code sends null
        // email and password entries.
        params.put("email", email);
        params.put("password", password);
        params.put("verificationCode", verificationCode);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get the registered account using the login token
     * @return account
     */
    public BaseRequest getAccount() {

        String url  = getBaseUrl() + "/customer/account/get";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // This is the only parameter, so the call depends entirely on a login token having been
        // saved earlier.
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Add a new place (address) for an account
     * @param address information about the address
     * @return place created
     */
    public BaseRequest addPlace(Address address) {

        String url  = getBaseUrl() + "/customer/place/add";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("placeJson", JsonParser.toJson(address));
        // Reads the account field directly. It must be set before this call, or a
        // NullPointerException is thrown before any request is built.
        params.put("email", account.getEmail());
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * List the user addresses
     * @return user addresses
     */
    public BaseRequest listPlaces() {

        String url  = getBaseUrl() + "/customer/place/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Like addPlace, this needs the account field to be non-null, because its email is read
        // eagerly.
        params.put("email", account.getEmail());
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get a restaurant's menu
     * @param restaurantId restaurant id
     * @return menu
     */
    public BaseRequest getRestaurantMenu(Long restaurantId) {

        String url  = getBaseUrl() + "/restaurant/menu";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("restaurantId", restaurantId);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Remove a place (address).
     * @param address the place
     */
    public BaseRequest removePlace(Address address) {

        String url  = getBaseUrl() + "/customer/place/remove";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the id of the address is sent. The address must be non-null, or getAddressId()
        // throws a NullPointerException.
        params.put("placeId", address.getAddressId());
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get the delivery fee for an order
     * @param order the order
     */
    public BaseRequest getDeliveryFee(Order order) {

        String url  = getBaseUrl() + "/order/deliveryfee";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // No login token is sent, so the fee is computed only from the serialized order.
        params.put("orderJson", JsonParser.toJson(order));

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Checkout an order
     * @param order
     * @return order number
     */
    public BaseRequest checkout(Order order) {

        String url  = getBaseUrl() + "/order/checkout";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Checkout sends the whole order as JSON along with the login token. Nothing in the order
        // is validated on this side.
        params.put("orderJson", JsonParser.toJson(order));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Orders
     * @param filter order filter
     * @return orders
     */
    public BaseRequest listOrders(OrderFilter filter) {

        String url  = getBaseUrl() + "/order/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Requires a non-null account field, and the filter is serialized into a single JSON
        // parameter.
        params.put("email", account.getEmail());
        params.put("loginToken", getLoginToken());
        params.put("orderFilterJson", JsonParser.toJson(filter));

        // A GET carrying a JSON parameter; how it is encoded into the URL is up to the request
        // implementation.
        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Evaluate an order for a restaurant
     * @param evaluation the evaluation
     */
    public BaseRequest evaluateOrder(Evaluation evaluation) {
        String url  = getBaseUrl() + "/order/evaluate";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("evaluationJson", JsonParser.toJson(evaluation));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of "favorite" orders
     * @param filter order filter
     * @return favorite orders
     */
    public BaseRequest listFavoriteOrders(OrderFilter filter) {

        String url  = getBaseUrl() + "/order/favorites";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Same requirements as listOrders: the account must be set, and a login token should be
        // stored.
        params.put("email", account.getEmail());
        params.put("loginToken", getLoginToken());
        params.put("orderFilterJson", JsonParser.toJson(filter));

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets the status information of an order
     * @param orderNumber order id
     * @return status information
     */
    public BaseRequest getOrderStatus(Long orderNumber) {

        String url  = getBaseUrl() + "/order/status";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The email and token are read from the current session, not from the order, so the order
        // must belong to that account.
        params.put("email", account.getEmail());
        params.put("loginToken", getLoginToken());
        params.put("orderNumber", orderNumber);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of promotions
     * @param filter promo filter
     * @return promotions/offers
     */
    public BaseRequest listPromos(PromoFilter filter) {

        String url  = getBaseUrl() + "/promo/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // No login token is sent, so promotions are listed without user context.
        params.put("filterJson", JsonParser.toJson(filter));

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets the menu cuisines for a location
     * @param locationId location id
     * @return cuisines
     */
    public BaseRequest getMenuCuisines(Long locationId) {

        String url  = getBaseUrl() + "/menu/cuisines";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The server expects a location object rather than a bare id, so a Location holding only
        // the id is built and serialized. Its other fields stay at their defaults.
        Location location = new Location();
        location.setLocationId(locationId);

        params.put("location", JsonParser.toJson(location));

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Get a config value by name, allowing a cached value.
     * @param name config name
     * @return value
     */
    public BaseRequest getConfigValue(String name) {

        // Cached values are allowed by default. Pass false to ask the server for a fresh value.
        return getConfigValue(name, true);
    }

    /**
     * Get a config value by name.
     * @param name config name
     * @param useCache whether the value may come from the server cache
     * @return value
     */
    public BaseRequest getConfigValue(String name, Boolean useCache) {

        String url  = getBaseUrl() + "/config/value";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("name", name);
        // The Boolean is put as given. A null useCache is sent as a null entry and is not replaced
        // with the default.
        params.put("useCache", useCache);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Requests the password recovery for an account.
     * @param email email of the account
     * @return result
     */
    public BaseRequest recoverPassword(String email) {
        String url  = getBaseUrl() + "/customer/recovery";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the email is sent, so no login is needed to start a recovery.
        params.put("email", email);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Update a customer account password
     * @param oldPassword password
     * @param newPassword new password
     * @return result
     */
    public BaseRequest updatePassword(String oldPassword, String newPassword) {
        String url  = getBaseUrl() + "/customer/account/updatePassword";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Both passwords go as plain parameters beside the login token. Confirming the new
        // password is left to the caller.
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Saves a new restaurant suggestion
     * @param restaurantSuggestion the restaurant suggestion
     * @param email email of the user
     * @return result
     */
    public BaseRequest saveRestaurantSuggestion(RestaurantSuggestion restaurantSuggestion,
            String email) {

        String url  = getBaseUrl() + "/restaurant/suggestion/save";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The email is passed by the caller rather than read from the account field, so this works
        // without a loaded account.
        params.put("restaurantSuggestionJson", JsonParser.toJson(restaurantSuggestion));
        params.put("email", email);
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Lists restaurant suggestions
     * @param restaurantSuggestionFilter the filter
     * @return list of suggestions
     */
    public BaseRequest listRestaurantSuggestions(
            RestaurantSuggestionFilter restaurantSuggestionFilter) {

        String url  = getBaseUrl() + "/restaurant/suggestion/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The filter is sent as JSON under "suggestionFilterJson", a key different from the
        // "filterJson" used by the restaurant endpoints.
        params.put("suggestionFilterJson", JsonParser.toJson(restaurantSuggestionFilter));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;

    }

    /**
     * Vote for a restaurant suggestion
     * @param restaurantSuggestionVote vote information
     * @return result
     */
    public BaseRequest voteRestaurantSuggestion(RestaurantSuggestionVote restaurantSuggestionVote) {

        String url  = getBaseUrl() + "/restaurant/suggestion/vote";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the id and email are taken from the vote object. The listing endpoint below
        // serializes the whole object instead.
        params.put("id", restaurantSuggestionVote.getId());
        params.put("email", restaurantSuggestionVote.getEmail());
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Lists the votes of a restaurant suggestion
     * @param restaurantSuggestion the suggestion vote information
     * @return list of votes
     */
    public BaseRequest listRestaurantSuggestionVotes(RestaurantSuggestionVote restaurantSuggestion) {

        String url  = getBaseUrl() + "/restaurant/suggestion/vote/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The complete vote object is serialized, so every field set on it acts as a filter
        // criterion.
        params.put("restaurantSuggestionVoteJson", JsonParser.toJson(restaurantSuggestion));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of evaluations for a restaurant
     * @param evaluationFilter filter
     * @return list of evaluations
     */
    public BaseRequest listRestaurantEvaluations(EvaluationFilter evaluationFilter) {

        String url  = getBaseUrl() + "/restaurant/evaluations";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // This uses the same "filterJson" key as the restaurant and promo lists, but with a GET.
        params.put("filterJson", JsonParser.toJson(evaluationFilter));

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Gets a list of evaluation criterias
     * @param restaurantId restaurant id
     * @param consId cons id
     * @param cusId cus id
     * @return evaluation criterias
     */
    public BaseRequest getEvaluationCriterias(Long restaurantId, Long consId, Long cusId) {
        String url  = getBaseUrl() + "/restaurant/evaluationcriterias";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("restaurantId", restaurantId);
        // The server keys are "clnId" and "pddId", not the Java parameter names. Keep these
        // strings when renaming parameters.
        params.put("clnId", consId);
        params.put("pddId", cusId);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Subscribe a user to a topic
     * @param subscribe subscribe
     * @return status
     */
    public BaseRequest subscribeTopic(Subscribe subscribe) {
        String url  = getBaseUrl() + "/topic/subscribe";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The topic subscription is sent as JSON, together with the current login token.
        params.put("subscribeJson", JsonParser.toJson(subscribe));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Lists all user topics
     * @param email email of the user
     * @return topics
     */
    public BaseRequest listTopics(String email) {
        String url  = getBaseUrl() + "/topic/list";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The email is supplied by the caller and sent beside the login token.
        params.put("email", email);
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * List payment types
     * @return payment types
     */
    public BaseRequest getPaymentTypes() {
        String url  = getBaseUrl() + "/payment/types";

        // The parameter map is empty; payment types need no input.
        HashMap<String, Object> params = new HashMap<String, Object>();

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * List payment options for an order
     * @param order order
     * @return payment options
     */
    public BaseRequest getPaymentOptions(Order order) {
        String url  = getBaseUrl() + "/payment/options";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("orderJson", JsonParser.toJson(order));
        params.put("loginToken", getLoginToken());

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Prepare a new payment
     * @param order the order
     * @return the payment transaction id
     */
    public BaseRequest preparePayment(Order order) {
        // Delegates with no callback URL, so the "callbackUrl" key is omitted.
        return preparePayment(order, null);
    }

    /**
     * Prepare a new payment
     * @param order the order
     * @param callbackUrl optional callback url
     * @return the payment transaction id
     */
    public BaseRequest preparePayment(Order order, String callbackUrl) {
        String url  = getBaseUrl() + "/payment/prepare";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("orderJson", JsonParser.toJson(order));
        params.put("loginToken", getLoginToken());

        // The callback key is added only when present, unlike most optional values in this class,
        // which are put as null.
        if (callbackUrl != null) {
            params.put("callbackUrl", callbackUrl);
        }

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Track order
     * @param orderNumber the order number
     * @return tracking result
     */
    public BaseRequest trackOrder(Long orderNumber) {
        String url  = getBaseUrl() + "/order/orderTracking";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the order number is sent, with no login token or email, unlike getOrderStatus.
        params.put("orderNumber", orderNumber);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Prepare the device for a non-conventional authentication, such as one using
     * an external token.
     *
     * @param login email or mobile phone number
     * @param type authentication type
     * @param externalToken external token
     */
    public BaseRequest prepareAuthentication(String login, String type, String externalToken) {
        String url  = getBaseUrl() + "/customer/prepare_authentication";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // All three are put even when null. The login may be an email or a phone number.
        params.put("login", login);
        params.put("type", type);
        params.put("externalToken", externalToken);

        BaseRequest request = createRequest(this, HttpMethod.GET, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Authenticate and get a login token to be used by other services
     * @param email email
     * @param password optional
     * @param type optional
     * @param externalToken optional
     */
    public BaseRequest authenticate(String email, String password, String type, String externalToken) {
        String url  = getBaseUrl() + "/customer/authenticate";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Password and external token are both put even when null. A social login sends type and
        // externalToken with a null password.
        params.put("email", email);
        params.put("password", password);
        params.put("type", type);
        params.put("externalToken", externalToken);

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        if (autoStart) {
            request.start();
        }

        return request;
    }

    /**
     * Searches for dishes in restaurants
     * @param searchFilter search filter
     * @return search result
     */
    public BaseRequest searchRestaurantDishes(SearchFilter searchFilter) {
        String url  = getBaseUrl() + "/search/restaurantdish";

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The key here is "filter", not "filterJson".
        params.put("filter", JsonParser.toJson(searchFilter));

        BaseRequest request = createRequest(this, HttpMethod.POST, url, params);

        // Here a null autoStart counts as false and leaves the request unstarted, instead of
        // throwing as the other endpoints would.
        if (autoStart != null && autoStart) {
            request.start();
        }

        return request;
    }
}
