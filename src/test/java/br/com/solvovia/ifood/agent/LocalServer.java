package br.com.solvovia.ifood.agent;

import org.robolectric.RuntimeEnvironment;

import server.FoodServer;

/**
 * For tests: points the app's SessionManager (what getInstance hands out) at a server replacement
 * started in-process on a free port, instead of the ws_base_url setting.
 */
public final class LocalServer {

    private LocalServer() {
    }

    public static SessionManager use(final FoodServer server) {
        SessionManager.instance = new SessionManager(RuntimeEnvironment.getApplication()) {
            @Override
            public String getBaseUrl() {
                return "http://127.0.0.1:" + server.port();
            }
        };
        return SessionManager.instance;
    }
}
