package br.com.solvovia.ifood.agent;

import org.robolectric.RuntimeEnvironment;

import server.FoodServer;

/**
 * For tests: points the app's SessionManager at a server replacement started in-process on a free
 * port (the "ws.base.url" setting), with a client made anew for the test's application.
 */
public final class LocalServer {

    private LocalServer() {
    }

    public static SessionManager use(FoodServer server) {
        System.setProperty("ws.base.url", "http://127.0.0.1:" + server.port());
        SessionManager.instance = null;
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }
}
