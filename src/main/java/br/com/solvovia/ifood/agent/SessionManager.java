/*
 * A single client for the web service, shared by every screen of the process through getInstance.
 * The constructor fixes the server address, the access keys from the native wrapper and an empty
 * account. getUser and isLoggedIn later read that account. Nearly every public method returns the
 * base class's request builder for its arguments unchanged, so several names reach the same
 * request, and only createVoteRequest chooses between two. The login type is kept apart from the
 * account in a private preferences file, so it persists after the process ends.
 */
package br.com.solvovia.ifood.agent;

import android.content.Context;

import br.com.solvovia.ifood.mechanism.security.NativeWrapper;
import br.com.solvovia.ifood.service.IfoodService;
import br.com.solvovia.ifood.service.RestaurantService;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.notification.Subscribe;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.model.search.SearchFilter;
import com.miretec.webservice.request.AndroidWebService;
import com.miretec.webservice.request.BaseRequest;

/**
 * The app's web service client: one instance per process. Requests are returned unstarted, so
 * callers attach their listeners and call start() (or run them synchronously). The screens call
 * the endpoints under their own names; each of those names below hands on to the
 * WebServiceEndpoints method that does the work.
 */
public class SessionManager extends AndroidWebService implements IfoodService, RestaurantService {

    /**
     * Built lazily by getInstance and kept for the life of the process.
     */
    static SessionManager instance;

    private final String baseUrl;

    private Long addressId;

    private Long cityId;

    /**
     * Synchronized so that two threads calling at once still share one instance. The application
     * context is kept instead of the caller's, so this long-lived client never holds an activity.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Package-private: outside this package, getInstance is the only way in.
     */
    SessionManager(Context context) {
        super(context);
        // Set before any request is built. A request that started by itself could run before the
        // caller attached its listeners.
        autoStart = false;
        // The resource value is only the default; getBaseUrl lets a system property take its
        // place.
        baseUrl = context.getString(R.string.ws_base_url);
        // Without the native library both keys stay null.
        accessKey = NativeWrapper.getSingleInstance().getAccessKey();
        secretKey = NativeWrapper.getSingleInstance().getSecretKey();
        // No copy of the account until login (as after logout); the login token names the user.
        account = new Account();
    }

    @Override
    public String getBaseUrl() {
        // The host may point the app at another server with the "ws.base.url" system property.
        return System.getProperty("ws.base.url", baseUrl);
    }

    // Local state

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Account getUser() {
        return account;
    }

    /**
     * Checked in this order so that a null account or a null e-mail never reaches isEmpty. An
     * empty e-mail also counts as logged out.
     */
    public boolean isLoggedIn() {
        return account != null && account.getEmail() != null && !account.getEmail().isEmpty();
    }

    /**
     * commit writes synchronously on the calling thread. The file and key names must match those
     * in getLoginType.
     */
    public void saveLoginType(String loginType) {
        getContext().getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE).edit()
                .putString("preference_login_type", loginType).commit();
    }

    /**
     * Returns null when no login type has ever been saved.
     */
    public String getLoginType() {
        return getContext().getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE)
                .getString("preference_login_type", null);
    }

    // App and configuration

    public BaseRequest checkVersion(String version) {
        return checkAppVersion(version);
    }

    /**
     * getConfiguration, loadParameter, requestConfig, requestConfiguration and
     * createRequest(String) all build the same getConfigValue request for the name.
     */
    public BaseRequest getConfiguration(String name) {
        return getConfigValue(name);
    }

    public BaseRequest loadParameter(String name) {
        return getConfigValue(name);
    }

    public BaseRequest requestConfig(String name) {
        return getConfigValue(name);
    }

    public BaseRequest requestConfiguration(String name) {
        return getConfigValue(name);
    }

    public BaseRequest createRequest(String name) {
        return getConfigValue(name);
    }

    // Addresses and places

    public BaseRequest getCities(String state, String countryCode) {
        return getCitiesByState(state, countryCode);
    }

    /**
     * The seven fields go in the same order to getLocationsByName. The overload taking an Address,
     * further down, is the one that calls addPlace.
     */
    public BaseRequest saveAddress(String country, String address, String state, String city,
            String number, String addressType, String dependentAddress) {
        return getLocationsByName(country, address, state, city, number, addressType,
                dependentAddress);
    }

    /**
     * This method, searchLocations, requestLocationList and requestRestaurantsByLocation all build
     * getLocationsByLatLon with the same three values.
     */
    public BaseRequest getAddressesByLocation(Double lat, Double lon, Double radius) {
        return getLocationsByLatLon(lat, lon, radius);
    }

    public BaseRequest searchLocations(Double lat, Double lon, Double radius) {
        return getLocationsByLatLon(lat, lon, radius);
    }

    @Override
    public BaseRequest requestLocationList(Double lat, Double lon, Double radius) {
        return getLocationsByLatLon(lat, lon, radius);
    }

    public BaseRequest requestRestaurantsByLocation(Double lat, Double lon, Double radius) {
        return getLocationsByLatLon(lat, lon, radius);
    }

    /**
     * Both zip-code names build getLocationsByZipCode, with the arguments in the same order.
     */
    public BaseRequest searchByZipcode(String zipCode, String streetNumber, String address) {
        return getLocationsByZipCode(zipCode, streetNumber, address);
    }

    public BaseRequest createAddressLookupRequest(String zipCode, String streetNumber,
            String address) {
        return getLocationsByZipCode(zipCode, streetNumber, address);
    }

    /**
     * Both createAddressRequest and saveAddress(Address) send the address to addPlace.
     */
    public BaseRequest createAddressRequest(Address address) {
        return addPlace(address);
    }

    public BaseRequest saveAddress(Address address) {
        return addPlace(address);
    }

    /**
     * createAddressListRequest, createLocationRequest and requestAddressList all build listPlaces,
     * with no arguments.
     */
    public BaseRequest createAddressListRequest() {
        return listPlaces();
    }

    public BaseRequest createLocationRequest() {
        return listPlaces();
    }

    public BaseRequest requestAddressList() {
        return listPlaces();
    }

    /**
     * The whole Address is handed to removePlace, not just an id.
     */
    public BaseRequest createDeleteAddressRequest(Address address) {
        return removePlace(address);
    }

    // Restaurants, menus, search and promotions

    public BaseRequest getRestaurants(RestaurantFilter filter, String responseMode) {
        // The five methods that take a response mode all build listRestaurants(filter,
        // responseMode). The four that take only a filter use listRestaurants(filter) instead.
        return listRestaurants(filter, responseMode);
    }

    public BaseRequest searchRestaurants(RestaurantFilter filter, String responseMode) {
        return listRestaurants(filter, responseMode);
    }

    /**
     * Overrides an interface method with the same result as getRestaurants, so callers of either
     * interface get identical requests.
     */
    @Override
    public BaseRequest requestRestaurants(RestaurantFilter filter, String responseMode) {
        return listRestaurants(filter, responseMode);
    }

    public BaseRequest createRestaurantListRequest(RestaurantFilter filter, String responseMode) {
        return listRestaurants(filter, responseMode);
    }

    public BaseRequest createRequest(RestaurantFilter filter, String responseMode) {
        return listRestaurants(filter, responseMode);
    }

    public BaseRequest searchRestaurants(RestaurantFilter filter) {
        return listRestaurants(filter);
    }

    @Override
    public BaseRequest requestRestaurants(RestaurantFilter filter) {
        return listRestaurants(filter);
    }

    public BaseRequest createDefaultRestaurantListRequest(RestaurantFilter filter) {
        return listRestaurants(filter);
    }

    public BaseRequest findRestaurants(RestaurantFilter filter) {
        return listRestaurants(filter);
    }

    public BaseRequest createRestaurantRequest(Long id) {
        // A single restaurant, by its id.
        return getRestaurant(id);
    }

    @Override
    public BaseRequest requestMenu(Long restaurantId) {
        // requestMenu and createMenuRequest both build getRestaurantMenu for the restaurant id.
        return getRestaurantMenu(restaurantId);
    }

    public BaseRequest createMenuRequest(Long restaurantId) {
        return getRestaurantMenu(restaurantId);
    }

    public BaseRequest search(SearchFilter filter) {
        // The filter goes to searchRestaurantDishes; search covers dishes as well as restaurants.
        return searchRestaurantDishes(filter);
    }

    public BaseRequest listCuisines(Long locationId) {
        // Cuisines are looked up by a location id, not by a restaurant.
        return getMenuCuisines(locationId);
    }

    public BaseRequest listPaymentTypes() {
        return getPaymentTypes();
    }

    @Override
    public BaseRequest getPromoList(PromoFilter filter) {
        return listPromos(filter);
    }

    // Account

    public BaseRequest login(String email, String password, String type, String externalToken) {
        // Passes the password together with the login type and external token. requestUserLogin
        // below sends only the login, with no password.
        return authenticate(email, password, type, externalToken);
    }

    public BaseRequest requestUserLogin(String login, String type, String externalToken) {
        return prepareAuthentication(login, type, externalToken);
    }

    /**
     * This overload, with a type and token, goes to addAccount; the one-argument updateAccount
     * goes to saveAccount instead.
     */
    public BaseRequest updateAccount(Account account, String type, String externalToken) {
        return addAccount(account, type, externalToken);
    }

    public BaseRequest updateAccount(Account account) {
        return saveAccount(account);
    }

    public BaseRequest loadAccount() {
        return getAccount();
    }

    /**
     * The password-reset link gives the verification code and the e-mail.
     */
    public BaseRequest fetchAccount(String email, String password, String verificationCode) {
        // The three values go to getAccountByCredentials in this same order.
        return getAccountByCredentials(email, password, verificationCode);
    }

    public BaseRequest changePassword(String oldPassword, String newPassword) {
        // Needs both the current and the new password.
        return updatePassword(oldPassword, newPassword);
    }

    public BaseRequest requestPasswordReset(String email) {
        // Only the e-mail is sent.
        return recoverPassword(email);
    }

    // Orders, payment and evaluations

    public BaseRequest fetchDeliveryFee(Order order) {
        // fetchDeliveryFee, requestDeliveryFee, calculateDeliveryFee and validateCampaign all send
        // the order to getDeliveryFee.
        return getDeliveryFee(order);
    }

    public BaseRequest requestDeliveryFee(Order order) {
        return getDeliveryFee(order);
    }

    public BaseRequest calculateDeliveryFee(Order order) {
        return getDeliveryFee(order);
    }

    public BaseRequest validateCampaign(Order order) {
        // This is the same getDeliveryFee request as the three fee methods above; nothing here
        // builds a separate campaign request.
        return getDeliveryFee(order);
    }

    public BaseRequest paypalCheckout(Order order) {
        // The order goes to preparePayment.
        return preparePayment(order);
    }

    public BaseRequest getOrders(OrderFilter filter) {
        // getOrders, findOrders and requestOrders all build listOrders for the filter.
        return listOrders(filter);
    }

    public BaseRequest findOrders(OrderFilter filter) {
        return listOrders(filter);
    }

    public BaseRequest requestOrders(OrderFilter filter) {
        return listOrders(filter);
    }

    public BaseRequest findOrder(Long orderNumber) {
        // findOrder and getOrderDetails both build getOrderStatus for the order number.
        return getOrderStatus(orderNumber);
    }

    public BaseRequest getOrderDetails(Long orderNumber) {
        return getOrderStatus(orderNumber);
    }

    public BaseRequest findDriverPosition(Long orderNumber) {
        // findDriverPosition and getOrderTracking both build trackOrder for the order number.
        return trackOrder(orderNumber);
    }

    public BaseRequest getOrderTracking(Long orderNumber) {
        return trackOrder(orderNumber);
    }

    public BaseRequest getEvaluation(Long restaurantId, Long customerId, Long orderNumber) {
        // The three ids go to getEvaluationCriterias in the order restaurant, customer, order.
        return getEvaluationCriterias(restaurantId, customerId, orderNumber);
    }

    public BaseRequest sendEvaluation(Evaluation evaluation) {
        return evaluateOrder(evaluation);
    }

    // Suggestions and notifications

    public BaseRequest suggestRestaurant(RestaurantSuggestion suggestion, String email) {
        // The e-mail is sent alongside the suggestion, not read from the stored account.
        return saveRestaurantSuggestion(suggestion, email);
    }

    public BaseRequest createSuggestionRequest(RestaurantSuggestionFilter filter) {
        return listRestaurantSuggestions(filter);
    }

    /**
     * A vote with a suggestion id is cast; one without an id asks for the votes of its e-mail.
     */
    public BaseRequest createVoteRequest(RestaurantSuggestionVote vote) {
        if (vote.getId() == null) {
            return listRestaurantSuggestionVotes(vote);
        }
        return voteRestaurantSuggestion(vote);
    }

    public BaseRequest subscribe(Subscribe subscribe) {
        // The Subscribe object goes unchanged to subscribeTopic.
        return subscribeTopic(subscribe);
    }
}
