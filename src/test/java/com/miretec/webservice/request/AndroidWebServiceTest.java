/*
 * Runs AndroidWebService against a JDK HttpServer on a free local port. Each request's headers and
 * its path plus body are recorded in arrival order, and each reply carries a numbered session
 * cookie and a login token, so the test can follow what the client kept and sent next.
 */
package com.miretec.webservice.request;

import android.content.Context;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Android client: an endpoint call's tokens land in its preferences and go with the next call.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidWebServiceTest {

	final List<Headers> headers = new ArrayList<Headers>();
	final List<String> bodies = new ArrayList<String>();
	HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void loginTokensAreKeptAndSentBack() throws Exception {
		// Port 0 lets the system pick a free port; the URL is built from the one it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			headers.add(exchange.getRequestHeaders());
			bodies.add(exchange.getRequestURI().getPath() + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// The count includes this request, so the first reply sets S1 and the second S2,
			// showing which reply a sent token came from.
			exchange.getResponseHeaders().add("Set-Cookie", "session_token=S" + headers.size());
			byte[] body = "{\"code\":\"00\",\"data\":{\"loginToken\":\"LT\"}}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		final String url = "http://127.0.0.1:" + server.getAddress().getPort();
		Context context = RuntimeEnvironment.getApplication();
		// Only the base URL is overridden, pointing the real client at the local server.
		AndroidWebService client = new AndroidWebService(context) {
			@Override public String getBaseUrl() { return url; }
		};
		client.autoStart = false;
		client.accessKey = "AK";

		assertEquals("00", client.authenticate("a@b.c", "pw", null, null).runAndHandle().getCode());
		assertEquals("LT", context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE).getString("preference_login_token", null));
		assertEquals("AK", headers.get(0).getFirst("access_key"));
		assertEquals("Android", headers.get(0).getFirst("os_name"));
		assertEquals("ANDROID", headers.get(0).getFirst("platform"));

		client.getAccount().runAndHandle();
		// The recorded string is the path, "?" and the body, so the stored token LT went as a body
		// parameter of the account call.
		assertEquals("/customer/account/get?loginToken=LT", bodies.get(1));
		// The second call sends the first reply's cookie, S1, while the client now holds S2 from
		// the second reply.
		assertEquals("S1", headers.get(1).getFirst("session_token"));
		assertEquals("S2", client.getSessionToken());
		assertTrue(headers.get(1).containsKey("Accept-language"));
	}
}
