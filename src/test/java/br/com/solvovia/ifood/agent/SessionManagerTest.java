/*
 * Exercises SessionManager's request builders end to end against an in-process FoodServer, under a
 * plain Application so that the app's own startup does not run. Each request runs synchronously
 * through runAndHandle. The helper ok expects code "00" and returns the response, while fails
 * expects a given error code and returns the ErrorDialog callback that captured the error's title
 * and text. Helpers such as register, paulista, order and filter build the model objects the
 * screens send, and JsonParser reads typed objects back out of the response data under the key
 * each endpoint uses. The one server is shared by all tests, so each test that needs an account
 * registers it under its own email.
 */
package br.com.solvovia.ifood.agent;

import android.app.Application;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.account.Phone;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.location.State;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.notification.Subscribe;
import com.miretec.webservice.model.notification.Topic;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.order.PaymentOrder;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.order.StatusOrder;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationFilter;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.model.search.SearchFilter;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;
import com.miretec.webservice.util.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.FoodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drives the server replacement (started in-process on a free port) through SessionManager's own
 * methods, the way the screens call them, one test per group of endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    /**
     * Ids from the server's seed: location 101 and restaurant 1 on it.
     */
    private static final long PAULISTA = 101L;
    private static final long PIZZERIA = 1L;

    private static FoodServer server;

    private SessionManager ws;

    /** The RequestCallback the screens attach: keeps the error title and text shown. */
    private static class ErrorDialog extends RequestCallback {
        /**
         * Filled by onError with the last error's type and message; both stay null if no error
         * arrives.
         */
        String title;
        String text;

        @Override
        public void onResponse(JSONResponse json) {
        }

        @Override
        public void onError(String tipoMensagem, String mensagem) {
            title = tipoMensagem;
            text = mensagem;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(String... values) {
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = FoodServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("ws.base.url");
        server.stop();
    }

    @Before
    public void setUp() {
        // Reset before each test because the server is shared and evaluationOfADeliveredOrder
        // lowers it to 1. With 60 000, the order placed in deliveryFeeCheckoutAndOrderStatus is
        // still reported as PEN.
        server.stepMillis = 60_000;
        // A new SessionManager for each test, so an account set through setAccount in one test
        // doesn't carry into the next.
        ws = LocalServer.use(server);
    }

    private static JSONResponse ok(BaseRequest request) {
        // runAndHandle runs the request on the calling thread and returns its parsed response.
        JSONResponse response = request.runAndHandle();
        // The server's message is used as the assertion text, so a failure shows the reason the
        // server gave.
        assertEquals(response.getMessage(), "00", response.getCode());
        return response;
    }

    private static ErrorDialog fails(BaseRequest request, String code) {
        ErrorDialog dialog = new ErrorDialog();
        // The listener has to be set before the run, so that onError receives the error's title
        // and text.
        request.setListener(dialog);
        assertEquals(code, request.runAndHandle().getCode());
        return dialog;
    }

    private Account register(String email) {
        Account account = new Account();
        account.setName("Ana Souza");
        account.setEmail(email);
        account.setPassword("segredo1");
        Phone phone = new Phone();
        phone.setAreaCode(11);
        // Derives a nine-digit phone number from the email; casting to long first keeps Math.abs
        // from overflowing on Integer.MIN_VALUE. For example, a hash of -5 gives 5 % 100 000 000 +
        // 900 000 000 = 900 000 005.
        phone.setPhone(Math.abs((long) email.hashCode()) % 100_000_000L + 900_000_000L);
        account.setPhones(Collections.singletonList(phone));
        // updateAccount with type LOGIN registers the account; setAccount then keeps it on the
        // manager for the requests that follow.
        ok(ws.updateAccount(account, "LOGIN", null));
        ws.setAccount(account);
        return account;
    }

    private Address paulista(long number) {
        Location location = new Location();
        location.setLocationId(PAULISTA);
        Address address = new Address();
        address.setLocation(location);
        address.setStreetNumber(number);
        return address;
    }

    /**
     * Builds a one-item delivery order from restaurant 1 to number 100 of location 101, paid in
     * cash (type code 3, option DIN), with the given item code at quantity 1.
     */
    private Order order(String itemCode) {
        Restaurant restaurant = new Restaurant();
        restaurant.setId(PIZZERIA);
        ItemOrder item = new ItemOrder();
        item.setCode(itemCode);
        item.setQty(BigDecimal.ONE);
        RestaurantOrder restaurantOrder = new RestaurantOrder();
        restaurantOrder.setRestaurant(restaurant);
        restaurantOrder.setItens(new ArrayList<>(Collections.singletonList(item)));
        PaymentType cash = new PaymentType();
        cash.setCode("3");
        PaymentOption option = new PaymentOption();
        option.setCode("DIN");
        option.setPaymentType(cash);
        PaymentOrder payment = new PaymentOrder();
        payment.setPaymentOption(option);
        Order order = new Order();
        order.setTogo(false);
        order.setAddress(paulista(100));
        order.setRestaurantOrder(new ArrayList<>(Collections.singletonList(restaurantOrder)));
        order.setPayment(new ArrayList<>(Collections.singletonList(payment)));
        return order;
    }

    /**
     * Orders of the last 180 days that have status CON and not CAN; evaluated true or false
     * selects orders that have or have not been evaluated.
     */
    private static OrderFilter filter(Boolean evaluated) {
        StatusOrder canceled = new StatusOrder();
        canceled.setCode("CAN");
        StatusOrder delivered = new StatusOrder();
        delivered.setCode("CON");
        OrderFilter filter = new OrderFilter();
        filter.setDaysQty(180);
        filter.setEvaluated(evaluated);
        filter.setForbiddenStatus(Collections.singletonList(canceled));
        filter.setRequiredStatus(Collections.singletonList(delivered));
        return filter;
    }

    private static List<Long> numbers(JSONResponse response) {
        List<Long> numbers = new ArrayList<>();
        // Reads the orderList array from the response data and keeps only each order's number.
        for (Order order : JsonParser.parseList("orderList", Order.class, response.getData())) {
            numbers.add(order.getNumber());
        }
        return numbers;
    }

    @Test
    public void appConfigVersionAndConfigValue() {
        Map<String, Object> config = ok(ws.getAppConfig()).getData();
        // The value is read from the nested appConfigurations map and compared as a string.
        assertEquals("12610", ((Map<?, ?>) config.get("appConfigurations")).get("MOBILE.NOW.GROUP_ID"));
        ok(ws.checkVersion("1.0"));
        String key = (String) ok(ws.getConfiguration("ifood.android.cc.encrypt")).getData().get("value");
        assertTrue(key.length() > 0);
        // The same key read through getConfiguration and through loadParameter must agree.
        assertEquals(key, ok(ws.loadParameter("ifood.android.cc.encrypt")).getData().get("value"));
    }

    @Test
    public void addressLookupAndSavedPlaces() {
        List<State> states = JsonParser.parseList("list", State.class, ok(ws.getStates()).getData());
        assertEquals("SP", states.get(0).getStateCode());
        assertTrue(((List<?>) ok(ws.getCities("SP", "BR")).getData().get("cities")).contains("Campinas"));
        List<Location> byZip = JsonParser.parseList("locations", Location.class,
                ok(ws.searchByZipcode("01310-100", "1500", null)).getData());
        assertEquals(Long.valueOf(102), byZip.get(0).getLocationId());
        // An unknown zip code fails with code 105, and the captured title and text come from that
        // error.
        ErrorDialog unknownZip = fails(ws.searchByZipcode("99999-999", null, null), "105");
        assertEquals("Aviso", unknownZip.title);
        assertEquals("CEP não encontrado.", unknownZip.text);
        List<Location> near = JsonParser.parseList("locations", Location.class,
                ok(ws.searchLocations(-23.5646, -46.6527, 0.2)).getData());
        assertEquals(Long.valueOf(PAULISTA), near.get(0).getLocationId());

        // Saved places need an account, so one is registered first.
        register("places@example.com");
        Address place = JsonParser.parseObject("place", Address.class,
                ok(ws.createAddressRequest(paulista(100))).getData());
        assertNotNull(place.getAddressId());
        List<Address> places = JsonParser.parseList("placeList", Address.class, ok(ws.requestAddressList()).getData());
        assertEquals(place.getAddressId(), places.get(0).getAddressId());
        ok(ws.createDeleteAddressRequest(place));
        // After the delete, the list of places read through listPlaces is empty.
        assertTrue(JsonParser.parseList("placeList", Address.class, ok(ws.listPlaces()).getData()).isEmpty());
    }

    @Test
    public void restaurantsMenuSearchAndPromos() {
        RestaurantFilter filter = new RestaurantFilter();
        filter.setLocationId(PAULISTA);
        filter.setTogo(false);
        filter.setDelivery(true);
        filter.setPage(1);
        JSONResponse list = ok(ws.listRestaurants(filter, "RESPONSE_MODE_LIST"));
        List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, list.getData());
        // quantity arrives as a string and must equal the number of restaurants in the list.
        assertEquals(String.valueOf(restaurants.size()), list.getData().get("quantity"));
        filter.setRestaurantId(PIZZERIA);
        // With a restaurant id set, the same filter narrows the result to that single restaurant.
        assertEquals(1, ((List<?>) ok(ws.getRestaurants(filter, "RESPONSE_MODE_MINIMAL")).getData().get("list")).size());

        Restaurant pizzeria = JsonParser.parseObject("restaurant", Restaurant.class, ok(ws.getRestaurant(PIZZERIA)).getData());
        assertEquals("Bella Napoli Paulista", pizzeria.getName());
        List<CategoryMenu> menu = JsonParser.parseList("menu", CategoryMenu.class, ok(ws.requestMenu(PIZZERIA)).getData());
        assertEquals("Pizzas", menu.get(0).getName());

        SearchFilter search = new SearchFilter();
        search.setLocationId(PAULISTA);
        search.setQueryString("pizza");
        search.setStart(0);
        search.setSize(30);
        assertTrue(((List<?>) ok(ws.search(search)).getData().get("searchResult")).size() > 0);
        assertTrue(((List<?>) ok(ws.listCuisines(PAULISTA)).getData().get("cuisines")).size() > 0);
        assertTrue(((List<?>) ok(ws.listPaymentTypes()).getData().get("paymentTypes")).size() > 0);
        PromoFilter promos = new PromoFilter();
        promos.setLocationId(PAULISTA);
        promos.setRestaurantOpened(true);
        promos.setPage(1);
        assertNotNull(ok(ws.getPromoList(promos)).getData().get("list"));
    }

    @Test
    public void accountRegisterLoginAndPasswords() {
        Account account = register("login@example.com");
        // Registering alone already leaves a login token on the manager.
        assertNotNull(ws.getLoginToken());
        // A wrong password fails with code 103 and the captured text.
        ErrorDialog wrong = fails(ws.login("login@example.com", "errada", "LOGIN", null), "103");
        assertEquals("E-mail ou senha inválidos.", wrong.text);
        Account logged = JsonParser.parseObject("account", Account.class,
                ok(ws.login("login@example.com", "segredo1", "LOGIN", null)).getData());
        assertEquals("Ana Souza", logged.getName());
        assertEquals("login@example.com", JsonParser.parseObject("account", Account.class, ok(ws.getAccount()).getData()).getEmail());

        ok(ws.changePassword("segredo1", "segredo2"));
        // After the change, the old password fails with 103.
        fails(ws.login("login@example.com", "segredo1", "LOGIN", null), "103");
        ok(ws.requestPasswordReset("login@example.com"));
        // recoveryCode reads from the server the code that requestPasswordReset issued, and
        // fetchAccount must accept that code.
        String code = server.recoveryCode("login@example.com");
        assertNotNull(JsonParser.parseObject("account", Account.class,
                ok(ws.fetchAccount("login@example.com", null, code)).getData()));

        Phone phone = account.getPhones().get(0);
        // The area code and number are joined into one string, for example 11 followed by the
        // nine-digit number from register gives eleven characters.
        String userLogin = (String) ok(ws.requestUserLogin("" + phone.getAreaCode() + phone.getPhone(),
                "LOGIN_ACCOUNTKIT_PHONE", "kit-token")).getData().get("userLogin");
        // The returned login is the email with its local part masked after the first two
        // characters.
        assertEquals("lo***@example.com", userLogin);
    }

    @Test
    public void deliveryFeeCheckoutAndOrderStatus() {
        register("orders@example.com");
        Order small = JsonParser.parseObject("orderDeliveryFee", Order.class, ok(ws.fetchDeliveryFee(order("201"))).getData());
        assertTrue(small.getDeliveryFee().signum() >= 0);
        // A single can is under the restaurant's minimum, so checkout fails with 111 and a message
        // about the minimum order.
        ErrorDialog minimum = fails(ws.checkout(order("201")), "111");
        assertTrue(minimum.text.startsWith("O pedido mínimo"));
        // Four cans are R$ 24,00, under the minimum of R$ 25,00, but R$ 29,00 with the delivery fee: taken, as the cart lets it on.
        Order cans = order("201");
        cans.getRestaurantOrder().get(0).getItens().get(0).setQty(new BigDecimal(4));
        ok(ws.checkout(cans));

        Order withCoupon = order("103");
        withCoupon.setCampaignCode("BEMVINDO10");
        Order priced = JsonParser.parseObject("orderDeliveryFee", Order.class, ok(ws.validateCampaign(withCoupon)).getData());
        // compareTo ignores scale, so a credit of 3.8 still matches 3.80, which equals would not.
        assertEquals(0, new BigDecimal("3.80").compareTo(priced.getCredit()));

        Order placed = JsonParser.parseObject("orderCheckout", Order.class, ok(ws.checkout(order("102"))).getData());
        assertNotNull(placed.getNumber());
        OrderFilter recent = new OrderFilter();
        recent.setDaysQty(1);
        // Listing the last day's orders includes the new number.
        assertTrue(numbers(ok(ws.listOrders(recent))).contains(placed.getNumber()));
        Order status = JsonParser.parseObject("status", Order.class, ok(ws.findOrder(placed.getNumber())).getData());
        // The status is still PEN right after checkout, with the 60 000 step set in setUp.
        assertEquals("PEN", status.getRestaurantOrder().get(0).getStatus().get(0).getCode());
        // tracking must hold at least one point; get(0) throws on an empty list.
        assertNotNull(((List<?>) ok(ws.findDriverPosition(placed.getNumber())).getData().get("tracking")).get(0));
    }

    @Test
    public void evaluationOfADeliveredOrder() throws Exception {
        Account account = register("evaluation@example.com");
        // A step of 1 together with the 20 ms sleep below lets the order reach the status CON that
        // filter(false) requires.
        server.stepMillis = 1;
        Order placed = JsonParser.parseObject("orderCheckout", Order.class, ok(ws.checkout(order("103"))).getData());
        Thread.sleep(20);
        assertTrue(numbers(ok(ws.findOrders(filter(false)))).contains(placed.getNumber()));

        // The customer id comes from the checkout response and is needed, with the restaurant and
        // order number, to fetch the criteria.
        Long customerId = placed.getCustomer().getId();
        List<EvaluationCriteria> criterias = JsonParser.parseList("evaluationcriterias", EvaluationCriteria.class,
                ok(ws.getEvaluation(PIZZERIA, customerId, placed.getNumber())).getData());
        Evaluation evaluation = new Evaluation();
        evaluation.setOrderNumber(placed.getNumber());
        evaluation.setComment("Chegou quente");
        evaluation.setVisible(true);
        List<EvaluationItem> items = new ArrayList<>();
        // Each criterion the server listed gets grade 5.0.
        for (EvaluationCriteria criteria : criterias) {
            EvaluationItem item = new EvaluationItem();
            item.setEvaluationCriteria(criteria);
            item.setGrade(5.0);
            items.add(item);
        }
        evaluation.setEvaluationItens(items);
        ok(ws.sendEvaluation(evaluation));
        // Sending the same evaluation again fails with 116.
        fails(ws.sendEvaluation(evaluation), "116");
        assertTrue(numbers(ok(ws.requestOrders(filter(true)))).contains(placed.getNumber()));
        // Once evaluated, the order leaves the list of orders not yet evaluated; this account has
        // no other order, so that list is empty.
        assertTrue(numbers(ok(ws.findOrders(filter(false)))).isEmpty());

        EvaluationFilter filter = new EvaluationFilter();
        filter.setRestaurantId(PIZZERIA);
        filter.setPage(1);
        filter.setPageSize(30);
        filter.setVisible(true);
        List<Evaluation> evaluations = JsonParser.parseList("evaluations", Evaluation.class,
                ok(ws.listRestaurantEvaluations(filter)).getData());
        assertEquals("Chegou quente", evaluations.get(0).getComment());
        // The listed evaluation carries the name of the registered account.
        assertEquals(account.getName(), evaluations.get(0).getCustomer().getName());
    }

    @Test
    public void suggestionsAndVotes() {
        register("suggest@example.com");
        RestaurantSuggestion suggestion = new RestaurantSuggestion();
        suggestion.setName("Cantina da Nona");
        suggestion.setCity("São Paulo");
        suggestion.setState("SP");
        suggestion.setStatus("SUG");
        ok(ws.suggestRestaurant(suggestion, "suggest@example.com"));

        // The listing asks for approved suggestions (status APR) in the same city and state.
        RestaurantSuggestion approved = new RestaurantSuggestion();
        approved.setCity("São Paulo");
        approved.setState("SP");
        approved.setStatus("APR");
        RestaurantSuggestionFilter filter = new RestaurantSuggestionFilter();
        filter.setRestaurantSuggestion(approved);
        filter.setPage(1);
        filter.setPageSize(30L);
        List<RestaurantSuggestion> suggestions = JsonParser.parseList("suggestions", RestaurantSuggestion.class,
                ok(ws.createSuggestionRequest(filter)).getData());
        Long id = suggestions.get(0).getId();
        ok(ws.createVoteRequest(new RestaurantSuggestionVote(id, "suggest@example.com")));
        // A second vote from the same email on the same suggestion fails with 117.
        fails(ws.createVoteRequest(new RestaurantSuggestionVote(id, "suggest@example.com")), "117");
        // A vote with a null id lists the votes of this email instead of casting one.
        List<RestaurantSuggestionVote> votes = JsonParser.parseList("votes", RestaurantSuggestionVote.class,
                ok(ws.createVoteRequest(new RestaurantSuggestionVote(null, "suggest@example.com"))).getData());
        assertEquals(id, votes.get(0).getId());
    }

    @Test
    public void newsletterSubscription() {
        Account account = register("news@example.com");
        List<Topic> topics = JsonParser.parseList("topics", Topic.class, ok(ws.listTopics(account.getEmail())).getData());
        // A new account starts subscribed to the first topic, with unsubscribed false.
        assertEquals(Boolean.FALSE, topics.get(0).getSubscribe().getUnsubscribed());
        Subscribe subscribe = new Subscribe();
        subscribe.setCustomer(account);
        subscribe.setTopic(topics.get(0));
        // Sets unsubscribed to true for this customer and topic, which the next listing must
        // reflect.
        subscribe.setUnsubscribed(true);
        ok(ws.subscribe(subscribe));
        topics = JsonParser.parseList("topics", Topic.class, ok(ws.listTopics(account.getEmail())).getData());
        assertEquals(Boolean.TRUE, topics.get(0).getSubscribe().getUnsubscribed());
    }

    @Test
    public void paymentOptionsAndPaypal() {
        register("payment@example.com");
        List<PaymentType> types = JsonParser.parseList("paymentOptions", PaymentType.class,
                ok(ws.getPaymentOptions(order("102"))).getData());
        List<String> codes = new ArrayList<>();
        for (PaymentType type : types) {
            codes.add(type.getCode());
        }
        // Cash, type code 3, must be among the payment options for this order.
        assertTrue(codes.contains("3"));
        // The first call returns a gateway token but no payment token yet.
        Order paypal = JsonParser.parseObject("order", Order.class, ok(ws.paypalCheckout(order("102"))).getData());
        Map<String, String> parameters = paypal.getPayment().get(0).getAdditionalParameters();
        assertNotNull(parameters.get("ifood.gateway.paypal_token"));
        assertNull(parameters.get("ifood.gateway.payment_token"));
        Order back = order("102");
        // Sends the returned parameters back on a fresh order; the second call then adds the
        // payment token.
        back.getPayment().get(0).setAdditionalParameters(parameters);
        paypal = JsonParser.parseObject("order", Order.class, ok(ws.paypalCheckout(back)).getData());
        assertNotNull(paypal.getPayment().get(0).getAdditionalParameters().get("ifood.gateway.payment_token"));
    }
}
