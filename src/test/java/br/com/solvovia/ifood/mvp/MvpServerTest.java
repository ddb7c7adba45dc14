/*
 * Base for the presenter tests. Before each test it starts a FoodServer on a free port, points
 * LocalServer at it and builds a bare Activity, and after each test it clears the base-URL
 * property and stops the server. Subclasses give presenters proxy views made by Recorder and
 * create accounts through the app's own account facade. They poll with await, which idles the
 * Robolectric main looper between checks so that results posted back from background work get
 * delivered.
 */
package br.com.solvovia.ifood.mvp;

import android.app.Activity;
import android.os.Looper;

import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import br.com.solvovia.ifood.agent.LocalServer;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import server.FoodServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the presenters against the server replacement, started on a free port, with their screens
 * replaced by recorders of the calls they receive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MvpServerTest {
    protected FoodServer server;
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so no fixed port has to be available.
        server = FoodServer.start(0);
        LocalServer.use(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Clearing ws.base.url means the next test starts without a leftover server address.
        System.clearProperty("ws.base.url");
        server.stop();
    }

    /** Creates an account on the server with the given e-mail and password. */
    protected Account register(String email, String password) throws Exception {
        Account account = new Account();
        account.setName("Maria Teste");
        account.setEmail(email);
        account.setPassword(password);
        Phone phone = new Phone();
        phone.setAreaCode(11);
        phone.setPhone(987654321L);
        account.setPhones(new ArrayList<>(Collections.singletonList(phone)));
        // The account goes through the app's own facade with LoginType.LOGIN and no token, the
        // same plain sign-up the screens perform.
        return ApplicationModuleHolder.getAccountFacade().updateAccount(account, LoginType.LOGIN, null);
    }

    /** Lets the background tasks finish and their results reach the main thread. */
    protected void await(final Recorder recorder, final String call) throws InterruptedException {
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return recorder.has(call);
            }
        }, "a call to " + call);
    }

    protected void await(BooleanSupplier done, String what) throws InterruptedException {
        // The wait gives up after 10000 ms, and each round sleeps 20 ms before idling, so there
        // are about 500 rounds at most. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            Thread.sleep(20);
            // Runs whatever background work has posted to the main looper, so the next check of
            // the condition sees the view calls those tasks made.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A screen that records each call; answers supply what its getters return. */
    protected static class Recorder implements InvocationHandler {
        /**
         * This list is synchronized because background threads may call the view while the test
         * thread polls has().
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Only the latest arguments for each method name are kept, and overloads share one entry.
         */
        final Map<String, Object[]> args = new HashMap<>();
        /**
         * Answers are keyed by method name and filled before the proxy is used, so getters return
         * the test's values.
         */
        final Map<String, Object> answers = new HashMap<>();

        <T> T as(Class<T> type) {
            // Uses a JDK dynamic proxy, so the view type has to be an interface.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        boolean has(String call) {
            return calls.contains(call);
        }

        Object arg(String call, int index) {
            return args.get(call)[index];
        }

        @Override
        public synchronized Object invoke(Object proxy, Method method, Object[] arguments) {
            // equals, hashCode and toString are answered by identity and a fixed name, and they
            // are never recorded as screen calls.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == arguments[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Recorder";
            }
            calls.add(method.getName());
            args.put(method.getName(), arguments);
            if (answers.containsKey(method.getName())) {
                return answers.get(method.getName());
            }
            // Unanswered methods return null, except boolean ones, which get false because null
            // cannot unbox to a primitive.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
    }
}
