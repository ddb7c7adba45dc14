/*
 * Stand-in for the app's own web service, the server behind
 * com.miretec.webservice.request.WebServiceEndpoints, which can't be had. A small working
 * replacement on the JDK's com.sun.net.httpserver: it serves every path that
 * WebServiceEndpoints calls, with the same parameters (query string for GET, form body for POST,
 * JSON objects in the *Json/filter/location parameters, loginToken for the user), and answers
 * {code, message, data} as the app reads it. States, cities, addresses, restaurants with menus,
 * payment types, promos, evaluations, topics and campaigns are seeded from seed.json beside this
 * file; accounts, places, orders, evaluations, suggestions, votes and subscriptions live in
 * memory and every reply is computed from the request. Listens on 127.0.0.1 only.
 * Start: java -cp <classes + jackson> server.FoodServer <port>
 */
package server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class FoodServer {

    /**
     * With exact BigDecimals, numbers put as BigDecimal keep their scale, so ZERO stays 0.00
     * instead of being stripped to 0. WRITE_BIGDECIMAL_AS_PLAIN writes them without an exponent,
     * so amounts in replies always read like 12.50.
     */
    static final ObjectMapper JSON = new ObjectMapper().setNodeFactory(JsonNodeFactory.withExactBigDecimals(true))
            .enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN);
    /**
     * All opening hours, "closed" flags and status timestamps are computed in this zone, whatever
     * the host's default zone is.
     */
    static final ZoneId ZONE = ZoneId.of("America/Sao_Paulo");
    /**
     * Indexed by DayOfWeek.getValue() - 1, so index 0 is Monday and index 6 is Sunday. The seed's
     * hour entries name their days with these same tokens.
     */
    static final String[] WEEKDAYS = {"SEG", "TER", "QUA", "QUI", "SEX", "SAB", "DOM"};
    /**
     * The page size used when a request gives none, for restaurant, promo, evaluation and
     * suggestion lists and for search.
     */
    static final int PAGE_SIZE = 30;
    /**
     * Scale 2, so a missing fee, credit or discount is written as 0.00, like the other amounts.
     */
    static final BigDecimal ZERO = new BigDecimal("0.00");

    /** Time between two steps of an order's status history (PEN, CFM, DCL, NCL, CON). */
    public volatile long stepMillis = 60_000;

    private final HttpServer http;
    private final ExecutorService executor;
    /**
     * The parsed seed.json, edited in place at startup and by setConfig. The maps below hold the
     * same node objects, not copies, so an edit through either one shows in both.
     */
    private final JsonNode seed;
    private final SecureRandom random = new SecureRandom();
    /**
     * Restaurants keyed by id, kept in seed order, so listings and search walk them in that order
     * before any sort.
     */
    private final Map<Long, ObjectNode> restaurants = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> locations = new LinkedHashMap<>();
    /**
     * Each pair's first element is the very node stored in restaurants. evaluationAverage and
     * evaluations match it by identity (==), so it must never be replaced by a copy.
     */
    private final List<ObjectNode[]> evaluations = new ArrayList<>(); // {restaurant, evaluation}
    /**
     * Keys are lowercased e-mails. Accounts keep their password, which publicAccount strips before
     * anything is sent back.
     */
    private final Map<String, ObjectNode> accounts = new LinkedHashMap<>(); // e-mail -> account
    /**
     * Every login adds a token and nothing removes one, so all tokens issued stay valid while the
     * server runs.
     */
    private final Map<String, String> loginTokens = new HashMap<>(); // token -> e-mail
    /**
     * Session tokens handed out by exchange. A request whose session_token header is set but not
     * in this set gets code 102.
     */
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, String> phoneLogins = new HashMap<>(); // external token -> phone
    /**
     * One code per e-mail. Each recovery replaces it, and a successful getAccount with that code
     * removes it.
     */
    private final Map<String, String> recoveryCodes = new HashMap<>(); // e-mail -> code
    /**
     * Saved places per account e-mail, newest first, created on first use by places(account).
     */
    private final Map<String, List<ObjectNode>> places = new HashMap<>();
    /**
     * Orders keyed by order number, in checkout order. listOrders relies on that order to return
     * the newest first.
     */
    private final Map<Long, Placed> orders = new LinkedHashMap<>();
    private final List<ObjectNode> suggestions = new ArrayList<>();
    /**
     * Suggestion ids per voter e-mail. Because it is a Set, add returns false on a repeated vote,
     * which vote turns into code 117.
     */
    private final Map<String, Set<Long>> votes = new HashMap<>();
    private final Map<String, Boolean> unsubscribed = new HashMap<>(); // e-mail/topic -> flag
    /**
     * Keys are the HTTP method, a space and the path, such as "GET /app/config".
     */
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> cuisineNames = new HashMap<>();
    /**
     * A single counter for every id: accounts, places, user suggestions and orders. Seeded
     * suggestions take the first values, starting at 1001.
     */
    private long nextId = 1000;

    /** A reply other than "00": the code and the "Title:Text" message that the app shows. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The returned object becomes the reply's data. exchange moves a "message" field out of it
     * into the reply's message.
     */
    interface Handler {
        ObjectNode handle(Req request) throws IOException;
    }

    /** The parameters of one request, from the query string and the form body. */
    static final class Req {
        /**
         * POST body values are parsed after the query string, so a body key overrides a query key
         * of the same name.
         */
        final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        /**
         * Blank values and the literal text "null" both count as absent. For example, "  42 "
         * gives "42" and "null" gives null.
         */
        String s(String key) {
            String v = params.get(key);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        /**
         * Parsed through a double and cut with longValue, so "12.9" gives 12.
         */
        Long l(String key) {
            return d(key) == null ? null : d(key).longValue();
        }

        /**
         * Any value that Double.valueOf cannot parse becomes a Fail with code 106 instead of a
         * 500.
         */
        Double d(String key) {
            try {
                return s(key) == null ? null : Double.valueOf(s(key));
            } catch (NumberFormatException e) {
                throw new Fail("106", "Aviso:Valor inválido em " + key + ".");
            }
        }

        /**
         * A missing parameter, or JSON that is not an object (such as an array), gives an empty
         * object. Handlers then read missing nodes through path() without null checks. Malformed
         * JSON gives code 106.
         */
        ObjectNode json(String key) {
            try {
                JsonNode n = s(key) == null ? null : JSON.readTree(s(key));
                return n instanceof ObjectNode ? (ObjectNode) n : JSON.createObjectNode();
            } catch (IOException e) {
                throw new Fail("106", "Aviso:JSON inválido em " + key + ".");
            }
        }
    }

    /** An order taken by checkout, with what its status and tracking are computed from. */
    static final class Placed {
        ObjectNode order;
        String email;
        /**
         * Milliseconds at checkout, the base from which statusCodes and tracking count the steps.
         */
        long created;
        ObjectNode restaurant;
        /**
         * Null for take-away orders and for addresses that locationOf cannot place. tracking then
         * keeps the driver at the restaurant.
         */
        ObjectNode location;
    }

    /**
     * The seeding order matters. restaurantView and evaluation seeding need locations and
     * restaurants loaded first, and menus must be shared before they are decorated. The routes
     * must exist before the server accepts requests.
     */
    private FoodServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonNode l : seed.get("locations")) {
            // Every seeded location gets country BR and a requireCompl flag, so later asBoolean
            // reads never meet a missing field.
            ObjectNode loc = ((ObjectNode) l).put("country", "BR");
            if (!loc.has("requireCompl")) {
                loc.put("requireCompl", false);
            }
            locations.put(loc.get("locationId").asLong(), loc);
        }
        for (JsonNode r : seed.get("restaurants")) {
            restaurants.put(r.get("id").asLong(), (ObjectNode) r);
        }
        for (ObjectNode r : restaurants.values()) {
            if (r.has("menuOf")) {
                // The menu node is shared, not copied, so both restaurants show the same menu
                // object, and a change to one shows in the other.
                r.set("menu", restaurants.get(r.get("menuOf").asLong()).get("menu"));
            }
        }
        for (ObjectNode r : restaurants.values()) {
            // Runs over shared menus more than once, which only rewrites the same values again.
            // unitMinPrice is computed once here and served from then on.
            for (JsonNode category : r.get("menu")) {
                ((ObjectNode) category).put("enabled", true);
                for (JsonNode item : category.get("itens")) {
                    ((ObjectNode) item).put("unitMinPrice", minPrice(item));
                }
            }
        }
        for (JsonNode e : seed.get("evaluations")) {
            ObjectNode ev = JSON.createObjectNode().putNull("orderNumber").put("visible", true);
            ev.put("comment", e.path("comment").asText());
            ev.putObject("customer").put("name", e.get("customer").asText());
            // Dates are relative to server start. For example, daysAgo 3 gives now minus
            // 259,200,000 ms.
            long date = System.currentTimeMillis() - e.get("daysAgo").asLong() * 86_400_000L;
            ev.put("orderDeliveryDate", date);
            if (e.has("reply")) {
                // The reply is dated one hour after the evaluation.
                ev.put("reply", e.get("reply").asText()).put("replyDate", date + 3_600_000L);
            }
            ArrayNode items = ev.putArray("evaluationItens");
            // Grades pair with evaluationCriterias by position, so grades[i] is the grade for
            // criterion i.
            for (int i = 0; i < e.get("grades").size(); i++) {
                items.addObject().put("grade", e.get("grades").get(i).asInt())
                        .set("evaluationCriteria", seed.get("evaluationCriterias").get(i));
            }
            // restaurant() throws a Fail for an unknown restaurantId, which aborts startup.
            evaluations.add(new ObjectNode[] {restaurant(e.get("restaurantId").asLong()), ev});
        }
        seed.get("cuisines").forEach(g -> g.get("cuisines")
                .forEach(c -> cuisineNames.put(c.get("code").asText(), c.get("name").asText())));
        for (JsonNode s : seed.get("suggestions")) {
            // Seeded suggestions are copied and given ids from the shared counter.
            suggestions.add(((ObjectNode) s.deepCopy()).put("id", ++nextId));
        }
        routes();
        // Bound to the loopback address only. A backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context takes every path, and dispatch happens in exchange through the routes
        // map.
        http.createContext("/", this::exchange);
        // A cached pool adds threads as concurrent requests need them. The threads are daemons, so
        // they do not by themselves keep the JVM running.
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "food-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static FoodServer start(int port) throws IOException {
        FoodServer server = new FoodServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        // stop(0) does not wait for exchanges in progress, and shutdownNow then interrupts the
        // pool threads.
        http.stop(0);
        executor.shutdownNow();
    }

    /** The code of the last password recovery for an e-mail (what the recovery e-mail carries). */
    public synchronized String recoveryCode(String email) {
        // Lowercased the same way as the map keys. A null e-mail looks up a null key, which a
        // HashMap answers with null.
        return recoveryCodes.get(email == null ? null : email.toLowerCase(Locale.ROOT));
    }

    /** Changes one remote setting that /app/config serves, as the service's operators would. */
    public synchronized void setConfig(String key, String value) {
        ((ObjectNode) seed.get("appConfigurations")).put(key, value);
    }

    public static void main(String[] args) throws IOException {
        // Port 8080 when no argument is given. Port 0 asks the system for a free one.
        FoodServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Food server listening on http://127.0.0.1:" + server.port());
    }

    /**
     * Looks for seed.json on the classpath beside this class first, then falls back to
     * stubs/server/seed.json relative to the working directory.
     */
    private static JsonNode loadSeed() throws IOException {
        try (InputStream in = FoodServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JSON.readTree(in);
            }
        }
        return JSON.readTree(Paths.get("stubs", "server", "seed.json").toFile());
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        // Every reply, success or failure, has the shape {code, message, data}.
        ObjectNode reply = JSON.createObjectNode();
        // Stays 200 for every handled Fail and for internal errors, where the app reads the
        // outcome from the code field. Only an unknown route sets 404.
        int status = 200;
        try {
            Map<String, String> params = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equals(ex.getRequestMethod())) {
                parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            // The route key joins the method and path, so a POST to a path registered for GET
            // finds no handler and gets a 404.
            Handler handler = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (handler == null) {
                status = 404;
                throw new Fail("404", "Aviso:Serviço não encontrado.");
            }
            ObjectNode data;
            // The single lock that serializes all handlers and the session check.
            synchronized (this) {
                String token = ex.getRequestHeaders().getFirst("session_token");
                // A session_token header that was never issued here gives code 102. A missing or
                // empty one starts a new session below.
                failIf(token != null && !token.isEmpty() && !sessions.contains(token), "102", "Aviso:Sessão expirada.");
                if (token == null || token.isEmpty()) {
                    // The app's keys come from a native library that is absent, so any are taken.
                    token = newToken();
                    sessions.add(token);
                    // The new token goes back as a cookie. Later requests are checked by the
                    // session_token request header, not by the cookie.
                    ex.getResponseHeaders().add("Set-Cookie", "session_token=" + token + "; Path=/");
                }
                // A Fail thrown by the handler leaves the lock and is caught below as the reply's
                // code and message.
                data = handler.handle(new Req(params));
            }
            // remove gives null when the handler set no message, and set stores that as JSON null.
            JsonNode message = data.remove("message");
            reply.put("code", "00").set("message", message);
            reply.set("data", data);
        } catch (Fail f) {
            reply.put("code", f.code).put("message", f.getMessage()).putNull("data");
        } catch (RuntimeException e) {
            // Unexpected exceptions are printed and answered with code 500 in the body. The HTTP
            // status stays 200 unless 404 was already set.
            e.printStackTrace();
            reply.put("code", "500").put("message", "Falha:Erro interno do servidor.").putNull("data");
        }
        byte[] body = JSON.writeValueAsBytes(reply);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        // The exact body length is sent, so the reply is not chunked.
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * URLDecoder also turns '+' into a space. A pair without '=' gets an empty value, which Req.s
     * then treats as absent.
     */
    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void routes() {
        // Served as stored in the seed, including changes made with setConfig.
        routes.put("GET /app/config", q -> data().set("appConfigurations", seed.get("appConfigurations")));
        routes.put("GET /app/version", this::appVersion);
        routes.put("GET /config/value", this::configValue);
        routes.put("GET /address/states", this::states);
        routes.put("GET /address/citiesByState", this::cities);
        routes.put("GET /address/addressTypes", this::addressTypes);
        routes.put("GET /address/locationsByName", this::locationsByName);
        routes.put("GET /address/locationsByLatLon", this::locationsByLatLon);
        routes.put("GET /address/locationsByZipCode", this::locationsByZipCode);
        routes.put("POST /customer/place/add", this::addPlace);
        // Newest place first, as addPlace inserts them.
        routes.put("POST /customer/place/list", q -> data().set("placeList", array(places(user(q)))));
        routes.put("POST /customer/place/remove", this::removePlace);
        routes.put("POST /restaurant/list", this::listRestaurants);
        routes.put("GET /restaurant/get", this::getRestaurant);
        // The stored menu, with the enabled and unitMinPrice fields added at startup.
        routes.put("GET /restaurant/menu", q -> data().set("menu", restaurant(q.l("restaurantId")).get("menu")));
        routes.put("POST /search/restaurantdish", this::search);
        routes.put("GET /menu/cuisines", this::cuisines);
        routes.put("GET /payment/types", q -> data().set("paymentTypes", seed.get("paymentTypes")));
        routes.put("POST /promo/list", this::promos);
        routes.put("GET /restaurant/evaluations", this::evaluations);
        routes.put("GET /restaurant/evaluationcriterias", this::evaluationCriterias);
        routes.put("POST /customer/authenticate", this::authenticate);
        routes.put("GET /customer/prepare_authentication", this::prepareAuthentication);
        routes.put("POST /customer/account/add", this::addAccount);
        routes.put("POST /customer/account/get", this::getAccount);
        routes.put("POST /customer/account/save", this::saveAccount);
        routes.put("POST /customer/account/updatePassword", this::updatePassword);
        routes.put("POST /customer/recovery", this::recovery);
        routes.put("POST /order/deliveryfee", this::deliveryFee);
        routes.put("POST /order/checkout", this::checkout);
        // The same listing serves both routes. With favorites, favorite orders are moved to the
        // front.
        routes.put("GET /order/list", q -> listOrders(q, false));
        routes.put("GET /order/favorites", q -> listOrders(q, true));
        routes.put("GET /order/status", this::orderStatus);
        routes.put("POST /order/orderTracking", this::orderTracking);
        routes.put("POST /order/evaluate", this::evaluate);
        routes.put("POST /payment/options", this::paymentOptions);
        routes.put("POST /payment/prepare", this::preparePayment);
        routes.put("POST /restaurant/suggestion/save", this::saveSuggestion);
        routes.put("GET /restaurant/suggestion/list", this::listSuggestions);
        routes.put("POST /restaurant/suggestion/vote", this::vote);
        routes.put("GET /restaurant/suggestion/vote/list", this::listVotes);
        routes.put("GET /topic/list", this::topics);
        routes.put("POST /topic/subscribe", this::subscribe);
    }

    // ---------------------------------------------------------------- app and address

    private ObjectNode appVersion(Req q) {
        // Compares the numeric groups in order and decides at the first one that differs. For
        // example, "4.10.2" against a minimum of "4.9" passes because 10 > 9, while "4.8" fails
        // with 120. Missing or empty groups count as 0, and groups beyond the minimum's length are
        // ignored.
        String version = required(q.s("version"), "a versão do aplicativo");
        String[] have = version.split("\\D+");
        String[] need = seed.get("minimumAppVersion").asText().split("\\D+");
        for (int i = 0; i < need.length; i++) {
            int a = i < have.length && !have[i].isEmpty() ? Integer.parseInt(have[i]) : 0;
            int b = Integer.parseInt(need[i]);
            if (a != b) {
                failIf(a < b, "120", "Aviso:Esta versão do aplicativo não é mais aceita. Atualize o aplicativo.");
                break;
            }
        }
        return data().put("version", version);
    }

    private ObjectNode configValue(Req q) {
        // Unknown names give 105, and a missing name gives 106.
        JsonNode value = seed.get("configValues").get(required(q.s("name"), "o nome"));
        failIf(value == null, "105", "Aviso:Configuração desconhecida.");
        return data().put("value", value.asText());
    }

    private ObjectNode states(Req q) {
        // With no country parameter every state is kept. Otherwise the comparison ignores case and
        // accents.
        return data().set("list", filter(seed.get("states"), s -> matches(q.s("country"), s, "countryCode")));
    }

    private ObjectNode cities(Req q) {
        // The seed's cities are keyed by uppercase state code, so "sp" and "SP" give the same
        // list.
        JsonNode cities = seed.get("cities").get(required(q.s("state"), "o estado").toUpperCase(Locale.ROOT));
        failIf(cities == null, "105", "Aviso:Estado não encontrado.");
        return data().set("cities", cities);
    }

    private ObjectNode addressTypes(Req q) {
        // Defaults to BR. The same types are returned under both "list" and "addressTypes".
        String country = q.s("country") == null ? "BR" : q.s("country").toUpperCase(Locale.ROOT);
        JsonNode types = seed.get("addressTypes").get(country);
        failIf(types == null, "105", "Aviso:País não atendido.");
        ObjectNode data = data();
        data.set("list", types);
        return data.set("addressTypes", types);
    }

    private ObjectNode locationsByName(Req q) {
        // Matches a street by substring, ignoring case and accents. City and state must match
        // whole when they are given, and the house number must lie in the location's number range.
        String street = norm(required(q.s("address"), "a rua"));
        return data().set("locations", filter(locations.values(), l -> norm(l.get("address").asText()).contains(street)
                && matches(q.s("city"), l, "city") && matches(q.s("state"), l, "state") && inRange(l, q.l("number"))));
    }

    private ObjectNode locationsByLatLon(Req q) {
        double lat = required(q.d("lat"), "a latitude"), lon = required(q.d("lon"), "a longitude");
        // The radius is in km and defaults to 0.2.
        double radius = q.d("radius") == null ? 0.2 : q.d("radius");
        List<ObjectNode> near = new ArrayList<>(locations.values());
        // Nearest first, so the 10 km fallback below takes only the single nearest street when
        // none is within the radius.
        near.sort(Comparator.comparingDouble(l -> km(lat, lon, l)));
        ArrayNode list = JSON.createArrayNode();
        for (ObjectNode l : near) {
            // Within the radius (km); else the nearest street within 10 km, as a reverse lookup.
            if (km(lat, lon, l) <= radius || (list.isEmpty() && km(lat, lon, l) <= 10)) {
                list.add(l);
            }
        }
        return data().set("locations", list);
    }

    private ObjectNode locationsByZipCode(Req q) {
        // Non-digits are stripped and the zip is compared as a number, so "01310-100" and
        // "01310100" match the same location. An input with no digits matches nothing and gets
        // 105.
        String zip = required(q.s("zipCode"), "o CEP").replaceAll("\\D", "");
        // Without an address, norm gives "", which every street contains, so only the zip and
        // number filter.
        String street = norm(q.s("address"));
        ArrayNode list = filter(locations.values(), l -> !zip.isEmpty() && l.get("zipCode").asLong() == Long.parseLong(zip)
                && inRange(l, q.l("streetNumber")) && norm(l.get("address").asText()).contains(street));
        failIf(list.isEmpty(), "105", "Aviso:CEP não encontrado.");
        return data().set("locations", list);
    }

    private ObjectNode addPlace(Req q) {
        ObjectNode account = user(q);
        ObjectNode place = q.json("placeJson");
        // A missing locationId reads as 0 and is answered with 105, unless a location with id 0
        // was seeded.
        ObjectNode loc = locations.get(place.path("location").path("locationId").asLong());
        failIf(loc == null, "105", "Aviso:Endereço não encontrado.");
        // Accepts a number or text. Text that is not numeric reads as 0 and is refused with 106.
        Long number = place.path("streetNumber").isNumber() || place.path("streetNumber").isTextual()
                ? place.path("streetNumber").asLong() : null;
        failIf(number == null || number <= 0, "106", "Aviso:Informe o número do endereço.");
        failIf(!inRange(loc, number), "106", "Aviso:Este número não pertence a este CEP.");
        String compl = text(place, "compl");
        // A location that requires a complement, sent without one, gets a success reply that
        // carries only this prompt, and nothing is saved.
        if (loc.get("requireCompl").asBoolean() && compl == null) {
            return data().put("addressReference", "Informe o complemento (apartamento, bloco) deste endereço.");
        }
        List<ObjectNode> list = places(account);
        // The same location, number and complement replace the older entry. String.valueOf turns
        // null into "null", so two entries without a complement count as equal.
        list.removeIf(p -> p.get("location").equals(loc) && p.get("streetNumber").asLong() == number
                && String.valueOf(compl).equals(String.valueOf(text(p, "compl"))));
        // A new id each time, even when an older entry was replaced.
        ObjectNode saved = JSON.createObjectNode().put("addressId", ++nextId);
        saved.set("location", loc);
        saved.put("streetNumber", number).put("compl", compl).put("reference", text(place, "reference"))
                .put("favorite", place.path("favorite").asBoolean(false));
        list.add(0, saved);
        return data().set("place", saved);
    }

    private ObjectNode removePlace(Req q) {
        Long id = required(q.l("placeId"), "o endereço");
        // Only the logged-in account's own places are searched, so another user's id gives 105.
        failIf(!places(user(q)).removeIf(p -> p.get("addressId").asLong() == id),
                "105", "Aviso:Endereço não encontrado.");
        return data();
    }

    private List<ObjectNode> places(ObjectNode account) {
        return places.computeIfAbsent(account.get("email").asText(), k -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- restaurants

    private ObjectNode listRestaurants(Req q) {
        ObjectNode f = q.json("filterJson");
        // Without a locationId there is no location filter and every distance is 0. An unknown id
        // gives 105.
        ObjectNode loc = location(f.path("locationId"));
        boolean togo = f.path("togo").asBoolean(false), delivery = f.path("delivery").asBoolean(false);
        Set<String> cuisines = strings(f.path("cuisineTypes")), payments = strings(f.path("paymentType"));
        String name = text(f, "descriptionName");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode r : restaurants.values()) {
            // Any true clause drops the restaurant. With a location, togo keeps restaurants in the
            // same city that take away, plus those delivering there when delivery is also set, and
            // without togo only restaurants delivering there are kept. Without a location, togo
            // keeps restaurants that support it. Cuisine and payment lists need one shared code,
            // and the name must appear in the normalized name, description and cuisine names.
            if ((f.hasNonNull("restaurantId") && f.get("restaurantId").asLong() != r.get("id").asLong())
                    || (f.hasNonNull("groupId") && f.get("groupId").asInt() != r.get("groupId").asInt())
                    || (text(f, "slug") != null && !slug(text(f, "slug")).equals(slug(text(r, "slug"))))
                    || (text(f, "city") != null && !slug(text(f, "city")).equals(slug(text(r, "city"))))
                    || (text(f, "state") != null && !text(f, "state").equalsIgnoreCase(text(r, "state")))
                    || (loc != null && !(togo ? takesAway(r, loc) || (delivery && delivers(r, loc)) : delivers(r, loc)))
                    || (loc == null && togo && !r.get("supportsTogo").asBoolean())
                    || (!cuisines.isEmpty() && !intersects(r.get("cuisines"), cuisines))
                    || (!payments.isEmpty() && !intersects(r.get("payments"), payments))
                    || (name != null && !about(r).contains(norm(name)))) {
                continue;
            }
            // RESPONSE_MODE_MINIMAL leaves out openingHours and paymentTypes.
            ObjectNode row = restaurantView(r, loc, !"RESPONSE_MODE_MINIMAL".equals(q.s("responseMode")));
            // Applied after the view is built, because the fee depends on the distance to the
            // location.
            if (!f.path("freeDeliveryFee").asBoolean(false) || row.get("deliveryFee").decimalValue().signum() == 0) {
                rows.add(row);
            }
        }
        // Open restaurants come first, since false sorts before true, then the requested order.
        // List.sort is stable, so ties keep seed order.
        rows.sort(Comparator.comparing((ObjectNode r) -> r.get("closed").asBoolean()).thenComparing(sortOrder(text(f, "sort"))));
        // Pages start at 1. The quantity is the count before paging, sent as a string.
        return page(rows, f.path("page").asInt(1), PAGE_SIZE).put("quantity", String.valueOf(rows.size()));
    }

    /** Sort codes of RestaurantFilter.sort (assets/filter_options.json): 0 default (distance, then
     * evaluation), 1 distance, 2 delivery fee, 3 delivery time, 4 evaluation. Closed ones last. */
    private static Comparator<ObjectNode> sortOrder(String code) {
        // Uses the view's distance, already rounded to one decimal.
        Comparator<ObjectNode> distance = Comparator.comparing(r -> r.path("distance").decimalValue());
        // Reversed, so the highest average comes first.
        Comparator<ObjectNode> evaluation = Comparator.comparing((ObjectNode r) -> r.get("evaluationAverage").decimalValue()).reversed();
        switch (code == null ? "0" : code) {
            case "1": return distance;
            case "2": return Comparator.comparing(r -> r.get("deliveryFee").decimalValue());
            case "3": return Comparator.comparingInt(r -> r.get("deliveryTime").asInt());
            case "4": return evaluation;
            // Without a location every distance is 0.0, so the default order falls back to the
            // evaluation order.
            default: return distance.thenComparing(evaluation);
        }
    }

    private ObjectNode getRestaurant(Req q) {
        // No location is given, so the distance is 0 and the fee is the base fee rounded up to 50
        // cents.
        return data().set("restaurant", restaurantView(restaurant(q.l("id")), null, true));
    }

    /** A restaurant as the app reads it, with distance, fee and delivery time for a location. */
    private ObjectNode restaurantView(ObjectNode r, ObjectNode loc, boolean full) {
        ObjectNode v = JSON.createObjectNode();
        // The id goes out under both keys.
        v.put("id", r.get("id").asLong()).put("restaurantId", r.get("id").asLong());
        for (String field : new String[] {"name", "description", "phoneIf", "takeoutTime", "minimunOrder", "avgPrice",
                "companyGroup", "groupId", "supportsDelivery", "supportsTogo", "supportsOrderTracking",
                "supportsOwnDelivery", "acceptOnlinePayment", "config"}) {
            // A field missing from the seed is written as JSON null.
            v.set(field, r.get(field));
        }
        v.put("enabled", true).put("recent", false).put("supportsSchedule", false);
        v.put("locale", "pt_BR").put("timezone", ZONE.getId());
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        boolean open = isOpen(r, now);
        v.put("closed", !open);
        if (!open) {
            // nextOpening gives null when no opening falls within 8 days, and that is written as
            // JSON null.
            v.set("nextOpeningHour", nextOpening(r, now));
        }
        ArrayNode foodTypes = v.putArray("foodTypes");
        for (JsonNode code : r.get("cuisines")) {
            foodTypes.add(JSON.createObjectNode().put("code", code.asText()).put("name", cuisineNames.get(code.asText()))
                    .put("description", cuisineNames.get(code.asText())));
        }
        // The first cuisine is the main one. A restaurant without cuisines gets JSON null.
        v.set("mainFoodType", foodTypes.get(0));
        ObjectNode address = v.putObject("address").put("streetNumber", r.get("number").asLong());
        ObjectNode location = address.putObject("location").put("address", text(r, "street")).put("district", text(r, "district"))
                .put("city", text(r, "city")).put("state", text(r, "state")).put("country", "BR")
                .put("lat", r.get("lat").asDouble()).put("lon", r.get("lon").asDouble()).put("requireCompl", false);
        // Finds the seeded location with the restaurant's street and city whose number range holds
        // its number. The last match wins, and with none the address has no locationId or zipCode.
        for (ObjectNode l : locations.values()) {
            if (l.get("address").asText().equals(text(r, "street")) && l.get("city").asText().equals(text(r, "city"))
                    && inRange(l, r.get("number").asLong())) {
                location.put("locationId", l.get("locationId").asLong()).put("zipCode", l.get("zipCode").asLong());
            }
        }
        BigDecimal average = evaluationAverage(r);
        v.put("evaluation", average).put("evaluationAverage", average);
        double km = loc == null ? 0 : km(r.get("lat").asDouble(), r.get("lon").asDouble(), loc);
        // One decimal, half up. For example, 2.349 km shows as 2.3.
        v.put("distance", BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP));
        v.put("deliveryFee", fee(r, km)).put("deliveryTime", deliveryTime(r, km));
        if (full) {
            ArrayNode hours = v.putArray("openingHours");
            for (JsonNode h : r.get("hours")) {
                // Each hours entry is [days, open, close], where the days are weekday tokens
                // separated by spaces. It yields one entry per day, dated 1970-01-01 in ZONE.
                for (String day : h.get(0).asText().split(" ")) {
                    hours.add(openingHour(day, LocalDate.of(1970, 1, 1), h));
                }
            }
            v.set("paymentTypes", paymentTypes(r));
        }
        return v;
    }

    private static boolean isOpen(JsonNode r, ZonedDateTime now) {
        String day = WEEKDAYS[now.getDayOfWeek().getValue() - 1];
        for (JsonNode h : r.get("hours")) {
            // Open from the opening time inclusive up to the closing time exclusive. "24:00"
            // becomes LocalTime.MAX, so such a period runs to the end of the day.
            if (h.get(0).asText().contains(day) && !now.toLocalTime().isBefore(time(h.get(1)))
                    && now.toLocalTime().isBefore(time(h.get(2)))) {
                return true;
            }
        }
        return false;
    }

    private static JsonNode nextOpening(JsonNode r, ZonedDateTime now) {
        // Tries today and the next 7 days. Within a day, entries are tried in seed order, and the
        // first whose opening lies after now is returned.
        for (int i = 0; i < 8; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            String day = WEEKDAYS[date.getDayOfWeek().getValue() - 1];
            for (JsonNode h : r.get("hours")) {
                if (h.get(0).asText().contains(day) && date.atTime(time(h.get(1))).atZone(ZONE).isAfter(now)) {
                    return openingHour(day, date, h);
                }
            }
        }
        return null;
    }

    private static ObjectNode openingHour(String day, LocalDate date, JsonNode h) {
        // A "24:00" close is shown as 23:59 on the same date.
        LocalTime close = time(h.get(2)).equals(LocalTime.MAX) ? LocalTime.of(23, 59) : time(h.get(2));
        return JSON.createObjectNode().put("dayOfWeek", day)
                .put("openingTime", date.atTime(time(h.get(1))).atZone(ZONE).toInstant().toEpochMilli())
                .put("closingTime", date.atTime(close).atZone(ZONE).toInstant().toEpochMilli());
    }

    private static LocalTime time(JsonNode n) {
        // LocalTime.parse does not accept "24:00", so it maps to LocalTime.MAX.
        return n.asText().equals("24:00") ? LocalTime.MAX : LocalTime.parse(n.asText());
    }

    /** The payment types of a restaurant, each with the options that it takes. */
    private ArrayNode paymentTypes(JsonNode r) {
        Set<String> accepted = strings(r.get("payments"));
        ArrayNode types = JSON.createArrayNode();
        for (JsonNode t : seed.get("paymentTypes")) {
            ArrayNode options = JSON.createArrayNode();
            for (JsonNode o : t.get("paymentOptions")) {
                if (accepted.contains(o.get("code").asText())) {
                    // A copy of the seed option, with acceptChange defaulted to false and its
                    // payment type attached.
                    ObjectNode option = ((ObjectNode) o.deepCopy()).put("acceptChange", o.path("acceptChange").asBoolean(false));
                    option.putObject("paymentType").put("code", t.get("code").asText())
                            .put("description", t.get("description").asText()).put("creditCard", t.get("creditCard").asBoolean());
                    options.add(option);
                }
            }
            // Payment types with no option the restaurant takes are left out.
            if (!options.isEmpty()) {
                types.add(((ObjectNode) t.deepCopy()).set("paymentOptions", options));
            }
        }
        return types;
    }

    private BigDecimal evaluationAverage(JsonNode r) {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (ObjectNode[] e : evaluations) {
            // Only visible evaluations of this exact restaurant node count, and only criteria of
            // type "1-5" flagged as restaurant.
            if (e[0] == r && e[1].path("visible").asBoolean(true)) {
                for (JsonNode item : e[1].get("evaluationItens")) {
                    if ("1-5".equals(item.path("evaluationCriteria").path("type").asText())
                            && item.path("evaluationCriteria").path("restaurant").asBoolean()) {
                        sum = sum.add(item.get("grade").decimalValue());
                        count++;
                    }
                }
            }
        }
        // For example, grades 4, 5 and 5 give 14 / 3 = 4.67, which rounds to 4.7. No grades give
        // 0.0.
        return count == 0 ? BigDecimal.ZERO.setScale(1) : sum.divide(BigDecimal.valueOf(count), 1, RoundingMode.HALF_UP);
    }

    private boolean delivers(JsonNode r, JsonNode loc) {
        // Straight-line distance within radiusKm. For example, 3.9 km with a radius of 4 delivers.
        return r.get("supportsDelivery").asBoolean()
                && km(r.get("lat").asDouble(), r.get("lon").asDouble(), loc) <= r.get("radiusKm").asDouble();
    }

    private boolean takesAway(JsonNode r, JsonNode loc) {
        // Take-away counts only when the restaurant and the location are in the same city,
        // ignoring case and accents.
        return r.get("supportsTogo").asBoolean() && norm(text(r, "city")).equals(norm(text(loc, "city")));
    }

    /** Base fee plus the fee per km, rounded up to 50 cents. */
    private static BigDecimal fee(JsonNode r, double km) {
        double fee = r.get("baseFee").asDouble() + r.get("feePerKm").asDouble() * km;
        // For example, a base of 3.00 plus 1.20 per km over 2.3 km gives 5.76. Doubled and rounded
        // up, that is 12, and halved it is 6.00.
        return BigDecimal.valueOf(Math.ceil(fee * 2) / 2).setScale(2, RoundingMode.HALF_UP);
    }

    private static int deliveryTime(JsonNode r, double km) {
        // Adds two minutes per km, rounded. For example, 2.3 km adds 5 minutes to the base time.
        return r.get("deliveryTime").asInt() + (int) Math.round(km * 2);
    }

    /** Name, description and cuisines of a restaurant, for the name search. */
    private String about(JsonNode r) {
        StringBuilder text = new StringBuilder(r.get("name").asText() + " " + r.get("description").asText());
        r.get("cuisines").forEach(c -> text.append(' ').append(cuisineNames.get(c.asText())));
        return norm(text.toString());
    }

    private ObjectNode cuisines(Req q) {
        // Without a location, every cuisine of any restaurant counts. Otherwise only restaurants
        // delivering to it or taking away in its city count.
        ObjectNode loc = location(q.json("location").path("locationId"));
        Set<String> served = new HashSet<>();
        for (ObjectNode r : restaurants.values()) {
            if (loc == null || delivers(r, loc) || takesAway(r, loc)) {
                served.addAll(strings(r.get("cuisines")));
            }
        }
        ArrayNode groups = JSON.createArrayNode();
        for (JsonNode g : seed.get("cuisines")) {
            // Keeps each group's cuisines that some counted restaurant serves. A group left empty
            // is dropped.
            ArrayNode list = filter(g.get("cuisines"), c -> served.contains(c.get("code").asText()));
            if (!list.isEmpty()) {
                groups.add(((ObjectNode) g.deepCopy()).set("cuisines", list));
            }
        }
        return data().set("cuisines", groups);
    }

    private ObjectNode promos(Req q) {
        ObjectNode f = q.json("filterJson");
        ObjectNode loc = location(f.path("locationId"));
        boolean togo = f.path("restaurantTogo").asBoolean(false);
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode p : seed.get("promos")) {
            // restaurant() gives 105 for a promo whose restaurant is unknown, which fails the
            // whole list.
            ObjectNode r = restaurant(p.get("restaurantId").asLong());
            // Drops a promo when its type differs from the filter's, when restaurantOpened is set
            // and the restaurant is closed now, or when the restaurant cannot reach the location.
            if ((text(f, "type") != null && !text(f, "type").equals(p.get("type").asText()))
                    || (f.path("restaurantOpened").asBoolean(false) && !isOpen(r, ZonedDateTime.now(ZONE)))
                    || (togo && !r.get("supportsTogo").asBoolean())
                    || (loc != null && !(togo ? takesAway(r, loc) : delivers(r, loc)))) {
                continue;
            }
            ObjectNode row = JSON.createObjectNode().put("type", p.get("type").asText());
            // item() throws 105 if the promo's item is not on the menu, which also fails the whole
            // list.
            row.set("itemMenu", item(r, p.get("item").asText()));
            rows.add(row.set("restaurant", restaurantView(r, loc, false)));
        }
        return page(rows, f.path("page").asInt(1), PAGE_SIZE).put("quantity", String.valueOf(rows.size()));
    }

    private ObjectNode search(Req q) {
        ObjectNode f = q.json("filter");
        // queryString is required, and matching ignores case and accents.
        String query = norm(required(text(f, "queryString"), "o que procura"));
        ObjectNode loc = location(f.path("locationId"));
        ArrayNode found = JSON.createArrayNode(), dishes = JSON.createArrayNode();
        for (ObjectNode r : restaurants.values()) {
            // With a location, restaurants that neither deliver there nor take away in its city
            // are skipped entirely.
            if (loc != null && !delivers(r, loc) && !takesAway(r, loc)) {
                continue;
            }
            ObjectNode view = restaurantView(r, loc, false);
            if (about(r).contains(query)) {
                found.addObject().put("type", "RESTAURANT").set("restaurant", view);
            }
            for (JsonNode category : r.get("menu")) {
                for (JsonNode item : category.get("itens")) {
                    // findValuesAsText collects "description" at any depth under choices, so
                    // garnish names match too. The list is appended through its toString.
                    if (norm(item.get("description").asText() + " " + item.path("details").asText() + " "
                            + item.path("choices").findValuesAsText("description")).contains(query)) {
                        dishes.addObject().put("type", "DISH").<ObjectNode>set("restaurant", view).set("itemMenu", item);
                    }
                }
            }
        }
        // Restaurant hits come first, then dish hits.
        found.addAll(dishes);
        // Paging here uses a start offset and a size, not a page number.
        int start = f.path("start").asInt(0), size = f.path("size").asInt(PAGE_SIZE);
        ArrayNode page = JSON.createArrayNode();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            page.add(found.get(i));
        }
        return data().set("searchResult", page);
    }

    /**
     * Returns the menu node itself, not a copy.
     */
    private ObjectNode item(JsonNode r, String code) {
        for (JsonNode category : r.get("menu")) {
            for (JsonNode item : category.get("itens")) {
                if (item.get("code").asText().equals(code)) {
                    return (ObjectNode) item;
                }
            }
        }
        throw new Fail("105", "Aviso:O item " + code + " não está no cardápio de " + r.get("name").asText() + ".");
    }

    /** The lowest price of an item: its price plus the cheapest choices that it requires. */
    private static BigDecimal minPrice(JsonNode item) {
        BigDecimal price = item.get("unitPrice").decimalValue();
        for (JsonNode g : item.path("choices")) {
            BigDecimal cheapest = null;
            for (JsonNode option : g.get("garnishItens")) {
                // The cheapest option of the choice group.
                cheapest = cheapest == null || option.get("unitPrice").decimalValue().compareTo(cheapest) < 0
                        ? option.get("unitPrice").decimalValue() : cheapest;
            }
            // The group's min times its cheapest option. For example, 20.00 with a group of min 2
            // and options of 1.50 and 3.00 gives 23.00. A group with min 0 adds nothing.
            price = price.add(cheapest.multiply(BigDecimal.valueOf(g.get("min").asInt())));
        }
        return price.setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- evaluations

    private ObjectNode evaluations(Req q) {
        ObjectNode f = q.json("filterJson");
        // A missing restaurantId reads as 0 and gives 105.
        ObjectNode r = restaurant(f.path("restaurantId").asLong());
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode[] e : evaluations) {
            // With the filter's visible set, only visible evaluations are kept. Otherwise hidden
            // ones are listed too.
            if (e[0] == r && (!f.path("visible").asBoolean(false) || e[1].path("visible").asBoolean(true))) {
                list.add(e[1]);
            }
        }
        // Newest delivery first.
        list.sort(Comparator.comparingLong((ObjectNode e) -> e.path("orderDeliveryDate").asLong()).reversed());
        int page = f.path("page").asInt(1);
        ObjectNode data = page(list, page, f.path("pageSize").asInt(PAGE_SIZE));
        data.set("evaluations", data.remove("list"));
        // Averages are added only on the first page, over every matching evaluation rather than
        // just that page.
        if (page <= 1) {
            ArrayNode averages = data.putArray("evaluationsAverages");
            for (JsonNode c : seed.get("evaluationCriterias")) {
                BigDecimal sum = BigDecimal.ZERO;
                int count = 0;
                for (ObjectNode e : list) {
                    for (JsonNode item : e.get("evaluationItens")) {
                        // Grades are grouped by criterion title.
                        if (c.get("title").equals(item.path("evaluationCriteria").path("title"))) {
                            sum = sum.add(item.get("grade").decimalValue());
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    averages.addObject().put("grade", sum.divide(BigDecimal.valueOf(count), 1, RoundingMode.HALF_UP))
                            .set("evaluationCriteria", c);
                }
            }
        }
        // The quantity here is a number, unlike the string that the restaurant and promo lists
        // send.
        return data.put("quantity", list.size());
    }

    private ObjectNode evaluationCriterias(Req q) {
        // Only checks that the restaurant exists. The same criteria list is returned for every
        // restaurant.
        restaurant(q.l("restaurantId"));
        if (q.l("pddId") != null) {
            Placed placed = orders.get(q.l("pddId"));
            // When pddId is given, the order must exist, and clnId, when also given, must be its
            // customer id.
            failIf(placed == null || (q.l("clnId") != null
                    && placed.order.path("customer").path("id").asLong() != q.l("clnId")),
                    "105", "Aviso:Pedido não encontrado.");
        }
        return data().set("evaluationcriterias", seed.get("evaluationCriterias"));
    }

    private ObjectNode evaluate(Req q) {
        ObjectNode account = user(q);
        ObjectNode ev = q.json("evaluationJson");
        // placed() answers 105 for a number that is missing or not this account's order.
        Placed placed = placed(account, ev.path("orderNumber").asLong());
        failIf(placed.order.hasNonNull("evaluation"), "116", "Aviso:Este pedido já foi avaliado.");
        List<String> codes = statusCodes(placed);
        // CON is the last step, so only orders that have reached every step can be evaluated.
        failIf(!codes.contains("CON"), "115", "Aviso:O pedido ainda não foi entregue.");
        failIf(ev.path("evaluationItens").size() == 0, "106", "Aviso:Dê uma nota ao pedido.");
        for (JsonNode item : ev.get("evaluationItens")) {
            // The maximum comes from the last part of the type, so "1-5" allows grades up to 5. A
            // missing type counts as "1-5", and a missing grade reads as -1, which is refused.
            String[] range = item.path("evaluationCriteria").path("type").asText("1-5").split("-");
            double grade = item.path("grade").asDouble(-1);
            failIf(grade < 0 || grade > Double.parseDouble(range[range.length - 1]),
                    "106", "Aviso:Nota inválida para " + item.path("evaluationCriteria").path("title").asText() + ".");
        }
        ev.putObject("customer").put("id", account.get("id").asLong()).put("name", account.get("name").asText());
        // The time CON was reached. For example, a tracked delivery has 5 codes, giving created +
        // 4 steps.
        ev.put("orderDeliveryDate", placed.created + (codes.size() - 1) * stepMillis);
        ev.put("visible", ev.path("visible").asBoolean(true));
        placed.order.set("evaluation", ev);
        // Appended to the restaurant's evaluations, so averages and lists include it at once.
        evaluations.add(new ObjectNode[] {placed.restaurant, ev});
        return data();
    }

    // ---------------------------------------------------------------- accounts

    private ObjectNode authenticate(Req q) {
        // LOGIN compares the password. Other types need an externalToken instead.
        String type = q.s("type") == null ? "LOGIN" : q.s("type");
        String email = required(q.s("email"), "o e-mail").toLowerCase(Locale.ROOT);
        ObjectNode account = accounts.get(email);
        if (type.equals("LOGIN")) {
            failIf(account == null || !account.path("password").asText().equals(q.s("password")),
                    "103", "Aviso:E-mail ou senha inválidos.");
        } else {
            String token = required(q.s("externalToken"), "o token de acesso");
            // A phone login needs a token registered by prepareAuthentication for the same digits
            // as the account's first phone.
            if (type.equals("LOGIN_ACCOUNTKIT_PHONE")) {
                String phone = phoneLogins.get(token);
                failIf(phone == null || account == null || !phone.equals(phone(account)),
                        "103", "Aviso:O e-mail não confere com o telefone confirmado.");
            } else if (account == null) {
                return data().putNull("account");  // unknown social login: the app opens registration
            }
        }
        // Any other type is accepted for an existing account whatever the token is.
        return login(account);
    }

    private ObjectNode prepareAuthentication(Req q) {
        // Only digits are kept, the same form that phone() builds.
        String login = required(q.s("login"), "o telefone").replaceAll("\\D", "");
        // The token is stored even when no account has this phone.
        phoneLogins.put(required(q.s("externalToken"), "o token de acesso"), login);
        for (ObjectNode account : accounts.values()) {
            if (login.equals(phone(account))) {
                String email = account.get("email").asText();
                int at = email.indexOf('@');
                // Shows the first two characters of the local part, then "***" and the rest from
                // '@'. For example, local part "abcdef" shows as "ab***@" plus the domain. A
                // one-character local part shows just that character.
                return data().put("userLogin", email.substring(0, Math.min(2, at)) + "***" + email.substring(at));
            }
        }
        // An empty userLogin means no account has this phone.
        return data().put("userLogin", "");
    }

    private ObjectNode addAccount(Req q) {
        ObjectNode account = q.json("accountJson");
        String email = required(text(account, "email"), "o e-mail").toLowerCase(Locale.ROOT);
        // A loose shape check: one '@' and a dot in the domain, with no spaces.
        failIf(!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "106", "Aviso:E-mail inválido.");
        required(text(account, "name"), "o nome");
        String type = q.s("type") == null ? "LOGIN" : q.s("type");
        // Only LOGIN accounts need a password, and it must have at least 4 characters. Other types
        // may have none.
        failIf(type.equals("LOGIN") && (text(account, "password") == null || text(account, "password").length() < 4),
                "106", "Aviso:A senha deve ter ao menos 4 caracteres.");
        // The e-mail is lowercased first, so case variants count as duplicates.
        failIf(accounts.containsKey(email), "104", "Aviso:Já existe uma conta com este e-mail.");
        long id = ++nextId;
        // The id goes under both keys, and every other field of accountJson is kept as sent.
        account.put("id", id).put("accountId", id).put("email", email);
        accounts.put(email, account);
        // A new account is signed in right away.
        return login(account);
    }

    private ObjectNode getAccount(Req q) {
        // With a loginToken, or without an e-mail, the account comes from the token. Otherwise the
        // e-mail must come with a recovery code or the password.
        if (q.s("loginToken") != null || q.s("email") == null) {
            return data().set("account", publicAccount(user(q)));
        }
        String email = q.s("email").toLowerCase(Locale.ROOT);
        ObjectNode account = accounts.get(email);
        boolean valid = account != null && (q.s("verificationCode") != null
                ? q.s("verificationCode").equals(recoveryCodes.get(email))
                : account.path("password").asText().equals(q.s("password")));
        failIf(!valid, "103", "Aviso:Código ou senha inválidos.");
        // The recovery code is single-use, so it is dropped after any successful sign-in by
        // e-mail.
        recoveryCodes.remove(email);
        return login(account);
    }

    private ObjectNode saveAccount(Req q) {
        ObjectNode account = user(q);
        ObjectNode changes = q.json("accountJson");
        // Only the name, phones and password can change here. The e-mail and ids stay.
        if (text(changes, "name") != null) {
            account.put("name", text(changes, "name"));
        }
        if (changes.path("phones").isArray()) {
            account.set("phones", changes.get("phones"));
        }
        if (text(changes, "password") != null) {
            failIf(text(changes, "password").length() < 4, "106", "Aviso:A senha deve ter ao menos 4 caracteres.");
            account.put("password", text(changes, "password"));
        }
        return data().set("account", publicAccount(account));
    }

    private ObjectNode updatePassword(Req q) {
        ObjectNode account = user(q);
        // The old password must match exactly, and the new one must have at least 4 characters.
        failIf(!account.path("password").asText().equals(q.s("oldPassword")),
                "103", "Aviso:A senha atual não confere.");
        failIf(q.s("newPassword") == null || q.s("newPassword").length() < 4,
                "106", "Aviso:A nova senha deve ter ao menos 4 caracteres.");
        account.put("password", q.s("newPassword"));
        return data();
    }

    private ObjectNode recovery(Req q) {
        String email = required(q.s("email"), "o e-mail").toLowerCase(Locale.ROOT);
        failIf(!accounts.containsKey(email), "105", "Aviso:Não há conta com este e-mail.");
        // Six digits, zero-padded. For example, 42 gives "000042".
        String code = String.format("%06d", random.nextInt(1_000_000));
        // Replaces any earlier code for this e-mail.
        recoveryCodes.put(email, code);
        // Stands in for the e-mail with the link that opens the app's password screen.
        System.out.println("Recovery for " + email + " codigo=" + code);
        // exchange moves this message into the reply's message field.
        return data().put("message", "Enviamos um e-mail para " + email + " com as instruções.");
    }

    private ObjectNode login(ObjectNode account) {
        // Each login gets a new token, and earlier ones stay valid.
        String token = newToken();
        loginTokens.put(token, account.get("email").asText());
        ObjectNode data = data().put("loginToken", token);
        return data.set("account", publicAccount(account));
    }

    private static ObjectNode publicAccount(ObjectNode account) {
        // A deep copy, so removing the password does not touch the stored account.
        ObjectNode copy = account.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String phone(JsonNode account) {
        JsonNode p = account.path("phones").path(0);
        // The area code and number of the first phone, joined without separators. Null when there
        // is no phone.
        return p.isMissingNode() ? null : p.path("areaCode").asText("") + p.path("phone").asText("");
    }

    private ObjectNode user(Req q) {
        String email = q.s("loginToken") == null ? null : loginTokens.get(q.s("loginToken"));
        // A missing or unknown loginToken gives 101.
        failIf(email == null, "101", "Aviso:Entre na sua conta para continuar.");
        return accounts.get(email);
    }

    // ---------------------------------------------------------------- orders

    private ObjectNode deliveryFee(Req q) {
        ObjectNode order = q.json("orderJson");
        // quote prices the sent order in place, and the priced order is echoed back.
        String message = quote(order);
        ObjectNode data = data().set("orderDeliveryFee", order);
        return message == null ? data : data.put("message", message);
    }

    /** Prices an order from the menu and sets its fee, time and campaign credit. */
    private String quote(ObjectNode order) {
        // Only the first restaurant order is priced.
        ObjectNode ro = (ObjectNode) order.path("restaurantOrder").path(0);
        failIf(!ro.isObject() || ro.path("itens").size() == 0, "106", "Aviso:O pedido está vazio.");
        ObjectNode r = restaurant(ro.path("restaurant").path("id").asLong());
        BigDecimal items = ZERO;
        for (JsonNode i : ro.get("itens")) {
            items = items.add(priceItem(r, (ObjectNode) i));
        }
        boolean togo = order.path("togo").asBoolean(false);
        // Take-away orders have no location and pay no fee.
        ObjectNode loc = togo ? null : locationOf(order.path("address"));
        failIf(!togo && loc == null, "106", "Aviso:Informe o endereço de entrega.");
        if (!togo && !delivers(r, loc)) {
            // Out of range: 100 when the restaurant offers take-away, otherwise 112.
            failIf(r.get("supportsTogo").asBoolean(),
                    "100", "Aviso:O restaurante não entrega neste endereço, mas você pode retirar o pedido no local.");
            throw new Fail("112", "Aviso:O restaurante não entrega neste endereço.");
        }
        double km = togo ? 0 : km(r.get("lat").asDouble(), r.get("lon").asDouble(), loc);
        BigDecimal fee = togo ? ZERO : fee(r, km);
        // The restaurant sent by the client is replaced by the server's full view. checkout reads
        // the closed flag from this view.
        ro.set("restaurant", restaurantView(r, loc, true));
        BigDecimal credit = ZERO;
        String message = null, code = text(order, "campaignCode");
        if (code != null) {
            JsonNode campaign = null;
            for (JsonNode c : seed.get("campaigns")) {
                // The last campaign whose code matches, ignoring case, wins.
                campaign = c.get("code").asText().equalsIgnoreCase(code) ? c : campaign;
            }
            failIf(campaign == null, "113", "Aviso:Cupom inválido ou expirado.");
            // The minimum is checked against the items total only, without the fee.
            failIf(items.compareTo(campaign.get("minOrder").decimalValue()) < 0,
                    "113", "Aviso:O cupom " + code + " vale para pedidos a partir de R$ "
                        + campaign.get("minOrder").decimalValue().setScale(2).toString().replace('.', ',') + ".");
            // For example, 10 percent of 80.00 gives 8.0000, which is then set to 8.00. A
            // fixed-value campaign uses its value as it is.
            credit = campaign.has("percent") ? items.multiply(campaign.get("percent").decimalValue()).movePointLeft(2)
                    : campaign.get("value").decimalValue();
            // The credit never exceeds the items total.
            credit = credit.min(items).setScale(2, RoundingMode.HALF_UP);
            message = campaign.get("message").asText();
        }
        order.put("deliveryFee", fee).put("credit", credit).put("discount", ZERO).put("campaignMessage", message);
        order.put("expectedDeliveryTime", togo ? r.get("takeoutTime").asInt() : deliveryTime(r, km));
        // For example, 30.00 + 6.00 - 8.00 = 28.00. The total never goes below zero.
        order.put("itemsTotalAmount", items).put("totalAmount", items.add(fee).subtract(credit).max(ZERO));
        return message;
    }

    /** Sets the menu prices on an item and its choices, checks the choices, gives its total. */
    private BigDecimal priceItem(ObjectNode r, ObjectNode i) {
        ObjectNode menuItem = item(r, i.path("code").asText());
        // The quantity defaults to 1, may be decimal, and must be positive.
        BigDecimal qty = i.path("qty").isMissingNode() || i.path("qty").isNull() ? BigDecimal.ONE : i.path("qty").decimalValue();
        failIf(qty.signum() <= 0, "106", "Aviso:Quantidade inválida.");
        // Client prices and descriptions are overwritten with the menu's.
        i.put("unitPrice", menuItem.get("unitPrice").decimalValue()).put("description", menuItem.get("description").asText())
                .put("discount", ZERO);
        BigDecimal total = menuItem.get("unitPrice").decimalValue().multiply(qty);
        for (JsonNode g : menuItem.path("choices")) {
            BigDecimal chosen = BigDecimal.ZERO;
            for (JsonNode c : i.path("choices")) {
                // Sent choice groups match menu groups by code. A group that is not sent counts as
                // 0 chosen.
                if (g.get("code").asText().equals(c.path("code").asText())) {
                    for (JsonNode gi : c.path("garnishItens")) {
                        JsonNode option = null;
                        for (JsonNode o : g.get("garnishItens")) {
                            // An option matches by code when one is sent, otherwise by
                            // description. The last match wins.
                            boolean same = gi.hasNonNull("code") ? o.get("code").asText().equals(gi.get("code").asText())
                                    : o.get("description").asText().equals(gi.path("description").asText());
                            option = same ? o : option;
                        }
                        failIf(option == null, "105", "Aviso:Opção " + gi.path("description").asText()
                                + " não encontrada em " + g.get("name").asText() + ".");
                        // A garnish qty is the line total, scaled with the item's qty.
                        BigDecimal line = option.get("unitPrice").decimalValue().multiply(gi.path("qty").decimalValue());
                        ((ObjectNode) gi).put("unitPrice", option.get("unitPrice").decimalValue()).put("totalValue", line);
                        // Sums the garnish quantities, which cover the whole line.
                        chosen = chosen.add(gi.path("qty").decimalValue());
                        total = total.add(line);
                    }
                }
            }
            // The garnish count per item unit. For example, an item qty of 2 with 4 garnishes
            // gives 2.00, checked against the group's min and max.
            BigDecimal perUnit = chosen.divide(qty, 2, RoundingMode.HALF_UP);
            int min = g.get("min").asInt(), max = g.get("max").asInt();
            // With min 1 and max 3 the message reads "Escolha de 1 a 3 em" followed by the group
            // name. When min equals max it reads "Escolha 2 em".
            failIf(perUnit.compareTo(BigDecimal.valueOf(min)) < 0 || perUnit.compareTo(BigDecimal.valueOf(max)) > 0, "106",
                    "Aviso:Escolha " + (min == max ? "" : "de " + min + " a ") + max + " em " + g.get("name").asText() + ".");
        }
        // Two decimals, half up, for the item's totalValue and the order sum.
        total = total.setScale(2, RoundingMode.HALF_UP);
        i.put("totalValue", total);
        return total;
    }

    private ObjectNode checkout(Req q) {
        ObjectNode account = user(q);
        ObjectNode order = q.json("orderJson");
        // Runs the same validation and pricing as deliveryFee before the checkout checks.
        String message = quote(order);
        ObjectNode ro = (ObjectNode) order.get("restaurantOrder").get(0);
        ObjectNode r = restaurant(ro.get("restaurant").get("id").asLong());
        // The closed flag comes from the view that quote built just now.
        failIf(ro.get("restaurant").get("closed").asBoolean(), "110", "Aviso:O restaurante está fechado no momento.");
        // As the app's cart checks it: items plus delivery fee.
        failIf(order.get("itemsTotalAmount").decimalValue().add(order.get("deliveryFee").decimalValue())
                .compareTo(r.get("minimunOrder").decimalValue()) < 0,
                "111", "Aviso:O pedido mínimo deste restaurante é de R$ "
                    + r.get("minimunOrder").decimalValue().setScale(2).toString().replace('.', ',') + ".");
        // Only the first payment is checked.
        JsonNode payment = order.path("payment").path(0);
        String option = payment.path("paymentOption").path("code").asText(null);
        failIf(option == null || !strings(r.get("payments")).contains(option),
                "114", "Aviso:Forma de pagamento não aceita por este restaurante.");
        if (payment.path("creditCardOrder").isObject()) {
            String number = payment.path("creditCardOrder").path("number").asText("").replaceAll("\\D", "");
            // Starts from the regex sent by the client, or ".+". The server's option regex
            // overrides it when one exists for the chosen code.
            String regex = payment.path("paymentOption").path("creditCardRegex").asText(".+");
            for (JsonNode o : paymentTypes(r)) {
                for (JsonNode po : o.get("paymentOptions")) {
                    regex = po.get("code").asText().equals(option) ? po.path("creditCardRegex").asText(regex) : regex;
                }
            }
            failIf(!number.matches(regex), "114", "Aviso:Cartão de crédito inválido.");
            ((ObjectNode) payment.get("creditCardOrder")).put("number", "**** " + number.substring(Math.max(0, number.length() - 4)))
                    .remove("cvv");
        }
        // The payment value is set to the server-computed total.
        if (payment.isObject()) {
            ((ObjectNode) payment).put("value", order.get("totalAmount").decimalValue());
        }
        Placed placed = new Placed();
        placed.created = System.currentTimeMillis();
        placed.email = account.get("email").asText();
        placed.restaurant = r;
        // Null for take-away, so tracking does not move.
        placed.location = locationOf(order.path("address"));
        // For example, a counter at 1004 gives number 101005. The number is unique because the
        // counter is shared.
        order.put("number", ++nextId + 100_000).put("date", placed.created).put("favorite", false).put("currency", "BRL");
        order.set("customer", publicAccount(account));
        // An evaluation sent with the order is dropped, so a new order always counts as not yet
        // evaluated.
        order.remove("evaluation");
        placed.order = order;
        orders.put(order.get("number").asLong(), placed);
        ObjectNode data = data();
        // Both keys carry a view with the current status history.
        data.set("orderCheckout", orderView(placed));
        data.set("orderDeliveryFee", orderView(placed));
        return message == null ? data : data.put("message", message);
    }

    /** Status codes reached so far, oldest first: one step each stepMillis. */
    private List<String> statusCodes(Placed p) {
        // Always PEN and CFM. Delivery orders add DCL, and NCL as well when the restaurant
        // supports tracking. CON is always last.
        List<String> codes = new ArrayList<>(List.of("PEN", "CFM"));
        boolean togo = p.order.path("togo").asBoolean(false);
        if (!togo) {
            codes.add("DCL");
            if (p.restaurant.get("supportsOrderTracking").asBoolean()) {
                codes.add("NCL");
            }
        }
        codes.add("CON");
        // Whole steps since checkout. Math.max guards a stepMillis of 0. For example, 150 s with
        // 60 s steps gives 2 steps, which shows the first three codes.
        long steps = (System.currentTimeMillis() - p.created) / Math.max(1, stepMillis);
        return codes.subList(0, (int) Math.min(codes.size(), steps + 1));
    }

    private ObjectNode orderView(Placed p) {
        // A copy, so the computed status is never stored on the order.
        ObjectNode order = p.order.deepCopy();
        ArrayNode status = JSON.createArrayNode();
        List<String> codes = statusCodes(p);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZONE);
        // Newest status first. Code i is stamped created + i × stepMillis in ZONE as
        // yyyyMMddHHmmss.
        for (int i = codes.size() - 1; i >= 0; i--) {
            status.addObject().put("code", codes.get(i)).put("time", format.format(Instant.ofEpochMilli(p.created + i * stepMillis)));
        }
        ((ObjectNode) order.get("restaurantOrder").get(0)).set("status", status);
        order.set("status", status);
        return order;
    }

    private ObjectNode listOrders(Req q, boolean favorites) {
        ObjectNode account = user(q);
        ObjectNode f = q.json("orderFilterJson");
        // daysQty 0 or absent lists orders of any age.
        long since = f.path("daysQty").asLong(0) > 0 ? System.currentTimeMillis() - f.get("daysQty").asLong() * 86_400_000L : 0;
        List<ObjectNode> list = new ArrayList<>();
        for (Placed p : orders.values()) {
            List<String> codes = statusCodes(p);
            // Skips other users' orders and orders older than the window. When the filter sets
            // evaluated, the order's evaluated state must match it. An order is also skipped if it
            // has reached any forbidden status or has not reached every required one.
            if (!p.email.equals(account.get("email").asText()) || p.created < since
                    || (f.path("evaluated").isBoolean() && f.get("evaluated").asBoolean() != p.order.hasNonNull("evaluation"))
                    || intersects(f.path("forbiddenStatus").findValues("code"), new HashSet<>(codes))
                    || !codes.containsAll(strings(f.path("requiredStatus").findValues("code")))) {
                continue;
            }
            // Inserted at the front, so the list runs newest first.
            list.add(0, orderView(p));
        }
        if (favorites) {
            // Favorites first. The sort is stable, so newest-first order holds within each part.
            list.sort(Comparator.comparing((ObjectNode o) -> !o.path("favorite").asBoolean()));
        }
        return data().set("orderList", array(list));
    }

    private ObjectNode orderStatus(Req q) {
        // placed() refuses orders of other accounts with 105.
        Placed placed = placed(user(q), required(q.l("orderNumber"), "o número do pedido"));
        ObjectNode data = data().set("status", orderView(placed));
        return data.set("tracking", tracking(placed));
    }

    /** The driver moves from the restaurant to the address between DCL and the next step. */
    private ObjectNode orderTracking(Req q) {
        Placed placed = orders.get(required(q.l("orderNumber"), "o número do pedido"));
        failIf(placed == null, "105", "Aviso:Pedido não encontrado.");
        ObjectNode data = data().set("tracking", tracking(placed));
        return data.set("status", orderView(placed));
    }

    private ArrayNode tracking(Placed p) {
        // The index of DCL, or -1 before dispatch or for take-away.
        int dispatched = statusCodes(p).indexOf("DCL");
        double part = 0;
        if (dispatched >= 0 && p.location != null) {
            double since = System.currentTimeMillis() - (p.created + dispatched * stepMillis);
            // The fraction of one step since DCL, capped at 1. For example, 30 s into a 60 s step
            // gives 0.5, which places the driver halfway.
            part = Math.min(1, since / Math.max(1, stepMillis));
        }
        double lat = p.restaurant.get("lat").asDouble(), lon = p.restaurant.get("lon").asDouble();
        if (part > 0) {
            // Moves in a straight line from the restaurant toward the order's location.
            lat += (p.location.get("lat").asDouble() - lat) * part;
            lon += (p.location.get("lon").asDouble() - lon) * part;
        }
        ArrayNode list = JSON.createArrayNode();
        list.addObject().put("latitude", lat).put("longitude", lon);
        return list;
    }

    private Placed placed(ObjectNode account, long number) {
        Placed placed = orders.get(number);
        // Another account's order is answered like a missing one, with 105.
        failIf(placed == null || !placed.email.equals(account.get("email").asText()),
                "105", "Aviso:Pedido não encontrado.");
        return placed;
    }

    // ---------------------------------------------------------------- payment

    private ObjectNode paymentOptions(Req q) {
        ObjectNode order = q.json("orderJson");
        ObjectNode r = restaurant(order.path("restaurantOrder").path(0).path("restaurant").path("id").asLong());
        // All payment types the restaurant takes, whatever the order holds.
        return data().set("paymentOptions", paymentTypes(r));
    }

    /** Stand-in for PayPal: a checkout token first, then a billing token once it comes back. */
    private ObjectNode preparePayment(Req q) {
        ObjectNode account = user(q);
        ObjectNode order = q.json("orderJson");
        ObjectNode r = restaurant(order.path("restaurantOrder").path(0).path("restaurant").path("id").asLong());
        // Only restaurants whose payments include PPL.
        failIf(!strings(r.get("payments")).contains("PPL"), "114", "Aviso:Este restaurante não aceita PayPal.");
        if (!order.path("payment").path(0).isObject()) {
            // Adds an empty payment when the order has none.
            order.putArray("payment").addObject();
        }
        // with() creates additionalParameters when it is absent.
        ObjectNode params = ((ObjectNode) order.get("payment").get(0)).with("additionalParameters");
        // A second call, once the first token comes back, adds the billing token and the account's
        // e-mail. A first call adds only the checkout token.
        if (params.hasNonNull("ifood.gateway.paypal_token")) {
            params.put("ifood.gateway.payment_token", "BA-" + newToken().toUpperCase(Locale.ROOT));
            params.put("ifood.gateway.paypal_customer_email", account.get("email").asText());
        } else {
            params.put("ifood.gateway.paypal_token", "EC-" + newToken().toUpperCase(Locale.ROOT));
        }
        return data().set("order", order);
    }

    // ---------------------------------------------------------------- suggestions and topics

    private ObjectNode saveSuggestion(Req q) {
        ObjectNode account = user(q);
        ObjectNode s = q.json("restaurantSuggestionJson");
        required(text(s, "name"), "o nome do restaurante");
        required(text(s, "city"), "a cidade");
        // Every new suggestion starts with status SUG and 0 votes. The author's e-mail is stored
        // but left out of listings.
        s.put("id", ++nextId).put("status", "SUG").put("voteCount", 0).put("email", account.get("email").asText());
        suggestions.add(s);
        return data().put("id", s.get("id").asLong());
    }

    private ObjectNode listSuggestions(Req q) {
        ObjectNode f = q.json("suggestionFilterJson");
        JsonNode like = f.path("restaurantSuggestion");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode s : suggestions) {
            // Each filter field is optional. Name matching is by substring, ignoring case and
            // accents, while city and state must match whole.
            if ((text(like, "status") == null || text(like, "status").equals(text(s, "status")))
                    && matches(text(like, "city"), s, "city") && matches(text(like, "state"), s, "state")
                    && (text(like, "name") == null || norm(text(s, "name")).contains(norm(text(like, "name"))))) {
                ObjectNode row = s.deepCopy();
                row.remove("email");
                list.add(row);
            }
        }
        // Sort 2 puts the most votes first. Any other value sorts by normalized name.
        list.sort(f.path("sort").asInt() == 2 ? Comparator.comparingInt((ObjectNode s) -> -s.get("voteCount").asInt())
                : Comparator.comparing((ObjectNode s) -> norm(text(s, "name"))));
        ObjectNode data = page(list, f.path("page").asInt(1), f.path("pageSize").asInt(PAGE_SIZE));
        data.set("suggestions", data.remove("list"));
        return data.put("quantity", list.size());
    }

    private ObjectNode vote(Req q) {
        user(q);
        Long id = required(q.l("id"), "a sugestão");
        // A login is required, but the vote counts for the e-mail parameter, not the logged-in
        // account.
        String email = required(q.s("email"), "o e-mail").toLowerCase(Locale.ROOT);
        ObjectNode suggestion = suggestions.stream().filter(s -> s.get("id").asLong() == id).findFirst()
                .orElseThrow(() -> new Fail("105", "Aviso:Sugestão não encontrada."));
        // Set.add gives false for a repeated vote, which becomes 117.
        failIf(!votes.computeIfAbsent(email, k -> new HashSet<>()).add(id),
                "117", "Aviso:Você já votou nesta sugestão.");
        suggestion.put("voteCount", suggestion.get("voteCount").asInt() + 1);
        return data().put("voteCount", suggestion.get("voteCount").asInt());
    }

    private ObjectNode listVotes(Req q) {
        ObjectNode account = user(q);
        String email = text(q.json("restaurantSuggestionVoteJson"), "email");
        // Defaults to the logged-in account's e-mail, lowercased.
        email = (email == null ? account.get("email").asText() : email).toLowerCase(Locale.ROOT);
        ArrayNode list = JSON.createArrayNode();
        for (Long id : votes.getOrDefault(email, Set.of())) {
            list.addObject().put("id", id).put("email", email);
        }
        return data().set("votes", list);
    }

    private ObjectNode topics(Req q) {
        String email = user(q).get("email").asText();
        ArrayNode list = JSON.createArrayNode();
        for (JsonNode t : seed.get("topics")) {
            ObjectNode topic = list.addObject().put("name", t.get("name").asText());
            for (JsonNode type : t.get("endpoints")) {
                topic.withArray("endpoints").addObject().put("type", type.asText());
            }
            // Every topic counts as subscribed until the user unsubscribes.
            topic.putObject("subscribe").put("unsubscribed", unsubscribed.getOrDefault(email + "/" + t.get("name").asText(), false));
        }
        return data().set("topics", list);
    }

    private ObjectNode subscribe(Req q) {
        String email = user(q).get("email").asText();
        ObjectNode s = q.json("subscribeJson");
        String topic = required(text(s.path("topic"), "name"), "o tópico");
        // The topic must be one of the seed's topic names. findValues searches the topics at any
        // depth.
        failIf(seed.get("topics").findValues("name").stream().noneMatch(n -> n.asText().equals(topic)),
                "105", "Aviso:Tópico não encontrado.");
        // The stored flag is the last value sent for this e-mail and topic.
        unsubscribed.put(email + "/" + topic, s.path("unsubscribed").asBoolean(false));
        return data().put("unsubscribed", s.path("unsubscribed").asBoolean(false));
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends JsonNode> ArrayNode filter(Iterable<T> nodes, Predicate<T> keep) {
        // Keeps the same nodes, not copies.
        ArrayNode list = JSON.createArrayNode();
        nodes.forEach(n -> {
            if (keep.test(n)) {
                list.add(n);
            }
        });
        return list;
    }

    private static ObjectNode data() {
        return JSON.createObjectNode();
    }

    private static ArrayNode array(List<ObjectNode> list) {
        ArrayNode array = JSON.createArrayNode();
        array.addAll(list);
        return array;
    }

    private static ObjectNode page(List<ObjectNode> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        // Pages start at 1, and a page below 1 counts as 1. For example, page 2 of size 30 gives
        // rows 30 to 59. A page past the end is empty.
        return data().set("list", array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    private ObjectNode restaurant(Long id) {
        // A null id gives 105 like an unknown one.
        ObjectNode r = id == null ? null : restaurants.get(id);
        failIf(r == null, "105", "Aviso:Restaurante não encontrado.");
        return r;
    }

    private ObjectNode location(JsonNode id) {
        // An absent or null id means no location filter. An unknown id gives 105.
        if (id.isMissingNode() || id.isNull()) {
            return null;
        }
        ObjectNode loc = locations.get(id.asLong());
        failIf(loc == null, "105", "Aviso:Endereço não encontrado.");
        return loc;
    }

    /** The location of an address: a known one by id, else its own coordinates. */
    private ObjectNode locationOf(JsonNode address) {
        JsonNode l = address.path("location");
        // A missing locationId reads as 0. Otherwise a known location takes precedence over the
        // address's own coordinates.
        if (locations.containsKey(l.path("locationId").asLong())) {
            return locations.get(l.path("locationId").asLong());
        }
        // The client's node is returned as it is, provided it has lat and lon.
        return l.hasNonNull("lat") && l.hasNonNull("lon") ? (ObjectNode) l : null;
    }

    private static boolean inRange(JsonNode l, Long number) {
        // A null number passes. Missing bounds are open, from 0 up to Long.MAX_VALUE.
        return number == null || (number >= l.path("numberBegin").asLong(0) && number <= l.path("numberEnd").asLong(Long.MAX_VALUE));
    }

    private static boolean matches(String wanted, JsonNode node, String field) {
        // A null wanted value always passes.
        return wanted == null || norm(wanted).equals(norm(text(node, field)));
    }

    private static double km(double lat, double lon, JsonNode to) {
        double dLat = Math.toRadians(to.get("lat").asDouble() - lat), dLon = Math.toRadians(to.get("lon").asDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to.get("lat").asDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        // The haversine distance on a sphere of radius 6371 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String text(JsonNode node, String field) {
        JsonNode v = node.path(field);
        // Null for missing, JSON null or blank values. Otherwise the text, trimmed.
        return v.isNull() || v.isMissingNode() || v.asText().trim().isEmpty() ? null : v.asText().trim();
    }

    private static Set<String> strings(Iterable<JsonNode> array) {
        Set<String> set = new HashSet<>();
        // Each element's text value, with duplicates collapsed.
        array.forEach(n -> set.add(n.asText()));
        return set;
    }

    private static boolean intersects(Iterable<JsonNode> values, Set<String> set) {
        for (JsonNode v : values) {
            if (set.contains(v.asText())) {
                return true;
            }
        }
        return false;
    }

    private static String norm(String s) {
        // NFD splits accented letters, and removing the combining marks leaves the base letters.
        // For example, "São Paulo" gives "sao paulo". Null gives "".
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Names as links write them: "São Paulo", "sao-paulo" and "sao_paulo" are the same. */
    private static String slug(String s) {
        // Each run of spaces, underscores or hyphens becomes a single hyphen.
        return norm(s).replaceAll("[\\s_-]+", "-");
    }

    private static void failIf(boolean wrong, String code, String message) {
        if (wrong) {
            // Carries the code and message that exchange writes into the reply.
            throw new Fail(code, message);
        }
    }

    private static <T> T required(T value, String what) {
        // Every missing required value gives code 106 with the Portuguese prompt.
        failIf(value == null, "106", "Aviso:Informe " + what + ".");
        return value;
    }

    private String newToken() {
        // 130 random bits in base 36, at most 26 characters. Used for sessions, logins and payment
        // tokens.
        return new BigInteger(130, random).toString(36);
    }
}
