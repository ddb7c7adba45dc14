/*
 * Drives BaseRequest end to end: a JDK HttpServer picks its reply by path, run() wires a request
 * to an Events recorder and starts it, and the tests assert on the event order, the headers and
 * parameters the server saw, and the tokens TestClient kept. The lists are read right after
 * start() or executeSync() returns, so those calls finish the exchange first.
 */
package com.miretec.webservice.request;

import com.miretec.webservice.http.HttpMethod;
import com.miretec.webservice.model.JSONResponse;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * BaseRequest against a real HTTP server on 127.0.0.1.
 */
public class BaseRequestTest {

	/** The client's part: tokens kept in fields, plain synchronous requests. */
	static class TestClient extends WebServiceBase {
		/**
		 * Tokens live in plain fields rather than device storage, so tests can set them beforehand
		 * and read them after a call.
		 */
		String baseUrl, sessionToken, loginToken;

		TestClient(String baseUrl) {
			this.baseUrl = baseUrl;
			accessKey = "AK";
			secretKey = "SK";
		}

		@Override public String getBaseUrl() { return baseUrl; }
		@Override public BaseRequest createRequest(WebServiceBase ws, HttpMethod m, String url, Map<String, Object> p) { return new BaseRequest(ws, m, url, p); }
		@Override public String getSessionToken() { return sessionToken; }
		@Override public void saveSessionToken(String token) { sessionToken = token; }
		@Override public String getLoginToken() { return loginToken; }
		@Override public void saveLoginToken(String token) { loginToken = token; }
		@Override public String getLoginExternalToken() { return null; }
	}

	/** Writes down every event it gets. */
	static class Events extends ResponseHandler {
		final List<String> log = new ArrayList<String>();
		/**
		 * Listener entries carry no prefix and handler entries start with "handler", so one log
		 * shows the order in which the two are called; progress is ignored.
		 */
		final RequestCallback listener = new RequestCallback() {
			@Override public void onResponse(JSONResponse json) { log.add("response " + json.getCode()); }
			@Override public void onError(String tipo, String mensagem) { log.add("error " + tipo + "/" + mensagem); }
			@Override public void onStart() { log.add("start"); }
			@Override public void onProgress(String... values) { }
		};
		@Override public void onResponse(JSONResponse json) { log.add("handler " + json.getCode()); }
	}

	HttpServer server;
	TestClient client;
	final List<Headers> seen = new ArrayList<Headers>();
	final List<String> queries = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /ok sets a session cookie, /error returns 400 with a coded message, /expired fails with
		// code 102 only when a session token is sent, /gzip compresses its reply, and any other
		// path is read as the status to return, with no body.
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestHeaders());
			String query = exchange.getRequestURI().getRawQuery();
			// For a POST the parameters come in the body, so the body is recorded in place of the
			// query and both methods can be checked the same way.
			if ("POST".equals(exchange.getRequestMethod())) {
				query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			}
			queries.add(query);
			String path = exchange.getRequestURI().getPath();
			boolean withSession = exchange.getRequestHeaders().containsKey("session_token");
			int status = 200;
			String body = null;
			if (path.equals("/ok")) {
				exchange.getResponseHeaders().add("Set-Cookie", "session_token=S1; Path=/");
				// The top-level "unknown" field shows that a reply with unexpected fields still
				// parses.
				body = "{\"code\":\"00\",\"message\":null,\"data\":{\"loginToken\":\"LT1\",\"extra\":1},\"unknown\":true}";
			} else if (path.equals("/error")) {
				status = 400;
				body = "{\"code\":\"05\",\"message\":\"Aviso:Texto\"}";
			} else if (path.equals("/expired")) {
				body = withSession ? "{\"code\":\"102\"}" : "{\"code\":\"00\",\"data\":{}}";
			} else if (path.equals("/gzip")) {
				exchange.getResponseHeaders().add("Content-Encoding", "gzip");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
					gz.write("{\"code\":\"00\",\"data\":{\"value\":\"zipped\"}}".getBytes(StandardCharsets.UTF_8));
				}
				exchange.sendResponseHeaders(200, bytes.size());
				exchange.getResponseBody().write(bytes.toByteArray());
				exchange.close();
				// This branch sends and closes its own exchange, so it returns before the shared
				// sending code below.
				return;
			} else {
				status = Integer.parseInt(path.substring(1));
			}
			if (body == null) {
				// -1 sends no body at all, leaving the client to build a reply for statuses such
				// as 404 and 500.
				exchange.sendResponseHeaders(status, -1);
			} else {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(status, bytes.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(bytes);
				}
			}
			exchange.close();
		});
		server.start();
		client = new TestClient("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Events run(HttpMethod method, String path, Map<String, Object> params) {
		Events events = new Events();
		BaseRequest request = client.createRequest(client, method, client.getBaseUrl() + path, params);
		request.setListener(events.listener);
		request.setResponseListener(events);
		request.start();
		return events;
	}

	@Test
	public void okReplyReachesListenerAndHandlerAndSavesTokens() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", "São Paulo");
		params.put("empty", null);
		client.setLatitude("-23.5");
		Events events = run(HttpMethod.GET, "/ok", params);

		// The listener gets start and the response before the handler's onResponse; the login
		// token comes from data.loginToken and the session token from the Set-Cookie header.
		assertEquals("[start, response 00, handler 00]", events.log.toString());
		assertEquals("LT1", client.loginToken);
		assertEquals("S1", client.sessionToken);
		// No session yet: the keys go along, with the client's fields as headers.
		assertEquals("AK", seen.get(0).getFirst("access_key"));
		assertEquals("SK", seen.get(0).getFirst("secret_key"));
		assertEquals("-23.5", seen.get(0).getFirst("latitude"));
		assertEquals(2, queries.get(0).split("&").length);
		// ã goes out as its UTF-8 bytes C3 A3, percent-encoded, and the space as +.
		assertEquals(true, queries.get(0).contains("name=S%C3%A3o+Paulo"));

		// The next call, a POST, sends the saved session token instead of the keys, params in the body.
		params.clear();
		params.put("loginToken", client.getLoginToken());
		run(HttpMethod.POST, "/ok", params);
		assertEquals("S1", seen.get(1).getFirst("session_token"));
		assertNull(seen.get(1).getFirst("access_key"));
		assertEquals("loginToken=LT1", queries.get(1));
	}

	@Test
	public void errorRepliesGoToOnErrorAndHandler() {
		// "Aviso:Texto" is split at the colon into onError's two arguments, and onError comes
		// before onResponse; a 404 without a body gets a fixed Falha message and its status as the
		// code.
		assertEquals("[start, error Aviso/Texto, response 05, handler 05]", run(HttpMethod.GET, "/error", null).log.toString());
		assertEquals("[start, error Falha/Não foi possível identificar a requisição., response 404, handler 404]",
				run(HttpMethod.GET, "/404", null).log.toString());
		// executeSync returns the JSONResponse directly, with no listener; the 500 reply set no
		// cookie, so no session token is saved.
		JSONResponse json = client.createRequest(client, HttpMethod.POST, client.getBaseUrl() + "/500", new HashMap<String, Object>()).executeSync();
		assertEquals("500", json.getCode());
		assertEquals(true, json.getMessage().startsWith("Há algo errado"));
		assertNull(client.sessionToken);
	}

	@Test
	public void gzipBodyIsRead() {
		JSONResponse json = client.createRequest(client, HttpMethod.GET, client.getBaseUrl() + "/gzip", null).executeSync();
		// The gzip Content-Encoding header must lead the client to inflate the body before parsing
		// it.
		assertEquals("zipped", json.getData().get("value"));
	}

	@Test
	public void expiredSessionIsRetriedOnceWithTheKeys() {
		client.sessionToken = "OLD";
		// The server refuses "OLD" with code 102; the request goes once more without the session
		// token and with the access key, and only the second reply reaches listener and handler,
		// so the 102 is never reported.
		Events events = run(HttpMethod.GET, "/expired", new HashMap<String, Object>());

		assertEquals("[start, response 00, handler 00]", events.log.toString());
		assertEquals(2, seen.size());
		assertEquals("OLD", seen.get(0).getFirst("session_token"));
		assertNull(seen.get(1).getFirst("session_token"));
		assertEquals("AK", seen.get(1).getFirst("access_key"));
	}
}
