/*
 * Runs the app under Robolectric against an in-process FoodServer and checks the ways a screen is
 * opened without the launcher: view links resolved through the manifest to the splash, push
 * messages handed to the push intent service, and taps on the drawer's entries. One server is
 * started for the whole class on a free port and stopped after the last test. Before each test,
 * setUp points a freshly built SessionManager at that server through LocalServer.use. The helper
 * follow pumps the main looper and launches each intent the app starts until a predicate accepts
 * the front activity. The helper idle then lets pending main-thread work settle so that later
 * assertions see finished views.
 */
package br.com.solvovia.ifood;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import br.com.solvovia.ifood.agent.LocalServer;
import br.com.solvovia.ifood.mechanism.push.PushwooshGCMIntentService;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.view.ChangePasswordActivity;
import br.com.solvovia.ifood.mvp.splash.view.SplashScreen;
import br.com.solvovia.ifood.presentation.EvaluationTabActivity;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.PreviousOrdersActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.SuggestRestaurantActivity;
import br.com.solvovia.ifood.presentation.TalkToUsActivity;
import br.com.solvovia.ifood.presentation.TermsAndConditionActivity;
import br.com.solvovia.ifood.presentation.adapter.DrawerItem;
import br.com.solvovia.ifood.session.AddressStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.account.Phone;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.restaurant.Restaurant;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.FoodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the app other than its launcher: links that Android hands to the splash through the
 * manifest's intent filters, push messages (as a notification, or as a dialog while the app is in
 * front), and the entries of the navigation drawer. Against the server replacement, on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Shared by all tests of the class: started once before the first test and stopped after the
     * last.
     */
    private static FoodServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; LocalServer.use later reads it back through
        // port() to build the base URL.
        server = FoodServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // LocalServer.use sets the ws.base.url system property, which outlives this class;
        // clearing it keeps later test classes from being pointed at this stopped server.
        System.clearProperty("ws.base.url");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted for each test because Robolectric grants no permission by itself, so screens
        // that read the location run as on a device where it was allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Clears SessionManager's singleton and rebuilds it for this test's application, pointed
        // at the class server.
        LocalServer.use(server);
    }

    // ---------------------------------------------------------------- links

    @Test
    public void aPasswordRecoveryLinkOpensTheNewPasswordFormWithItsCode() throws Exception {
        // link() asserts that the link goes to the splash first; follow then walks the chain of
        // activities the splash starts until the password form is in front.
        Activity form = follow(link("https://www.alakarte.com.br/recuperar-senha?codigo=K7Q2&email=ana%40example.com"),
                front -> front instanceof ChangePasswordActivity);

        // The query reaches the form unchanged, and getQueryParameter decodes the percent-encoded
        // at sign in the email value.
        assertEquals("K7Q2", form.getIntent().getData().getQueryParameter("codigo"));
        assertEquals("ana@example.com", form.getIntent().getData().getQueryParameter("email"));
        assertNotNull(form.findViewById(R.id.change_password_field));
    }

    @Test
    public void aRestaurantLinkOpensThatRestaurantOverTheHomeScreen() throws Exception {
        // Saves location 101 as the user's address first, so the app has an address to load
        // restaurants for when the link is followed.
        saveAddress();
        Activity details = follow(link("https://www.alakarte.com.br/delivery/sao-paulo-sp/bella-napoli-paulista"),
                front -> front instanceof RestaurantDetailsActivity);

        Restaurant shown = (Restaurant) details.getIntent().getSerializableExtra("restaurant");
        // The restaurant handed over in the intent extra is the seed's restaurant 1, the id
        // SessionManagerTest calls PIZZERIA.
        assertEquals(Long.valueOf(1), shown.getId());
        // Not finishing means the screen stayed up after loading, rather than closing itself.
        assertFalse(details.isFinishing());
        // AppStartTest.texts collects the texts of the view tree, so the name must actually be on
        // screen, not only in the extra.
        assertTrue(AppStartTest.texts(details.getWindow().getDecorView()).contains("Bella Napoli Paulista"));
    }

    @Test
    public void thePromotionsLinkOpensTheHomeScreenOnThePromotionsTab() throws Exception {
        saveAddress();
        // A custom-scheme link, which link() also requires to resolve to the splash; the chain
        // must end at the home screen.
        MainActivity main = (MainActivity) follow(link("alakarte://promocoes"), front -> front instanceof MainActivity);

        // Index 1 is the tab the link is expected to select.
        assertEquals(1, main.getCurrentTabIndex());
    }

    // ---------------------------------------------------------------- push

    @Test
    public void aPushInTheBackgroundIsNotifiedAndItsTapOpensThePromotionsWithTheMessage() throws Exception {
        saveAddress();
        // The user had the app open and left it.
        Robolectric.buildActivity(TalkToUsActivity.class).setup().pause().stop();

        // The payload's action names the promotion list; the header and message become the
        // notification's title and text, as asserted below.
        push("Pizza em dobro", "Só hoje, na segunda pizza", "{\"action\":\"lista-promocao\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // With the app stopped, the push is expected as exactly one posted notification rather
        // than a dialog.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Pizza em dobro", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Só hoje, na segunda pizza", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Firing the content intent acts as the user's tap; the activity it starts is picked up by
        // follow below.
        notification.contentIntent.send();
        // No intent is passed in, so follow only handles the activities the app starts after the
        // tap.
        MainActivity main = (MainActivity) follow(null, front -> front instanceof MainActivity);

        assertEquals(1, main.getCurrentTabIndex());
        // The message text appears in a dialog over the promotions tab, so the tap carries the
        // push body along to the screen.
        assertTrue(shows("Só hoje, na segunda pizza"));
    }

    @Test
    public void aPushWithTheAppInFrontIsShownAsADialog() throws Exception {
        // setup() leaves the activity resumed, so the app counts as in front when the push
        // arrives.
        Robolectric.buildActivity(TalkToUsActivity.class).setup();

        // A null payload carries no action, so only the header and message are expected on screen.
        push("Pedido a caminho", "Seu pedido saiu para entrega", null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted; the dialog takes its place.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(shows("Pedido a caminho", "Seu pedido saiu para entrega"));
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        saveAddress();
        // Maps each drawer title resource to the activity a tap must start, or to null where the
        // tap must start none.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(R.string.left_drawer_home, MainActivity.class);
        screens.put(R.string.left_drawer_terms_and_conditions, TermsAndConditionActivity.class);
        screens.put(R.string.left_drawer_suggest_restaurant, SuggestRestaurantActivity.class);
        screens.put(R.string.left_drawer_previous_orders, PreviousOrdersActivity.class);
        screens.put(R.string.left_drawer_orders_evaluation, EvaluationTabActivity.class);
        // The screen in front is not opened again; the invitation is a Facebook dialog.
        screens.put(R.string.left_drawer_talk_with_us, null);
        screens.put(R.string.left_drawer_app_invite, null);

        // Two passes, logged out and then logged in; the login stays in effect for the second pass
        // and raises the entry count from 5 to 6.
        for (boolean loggedIn : new boolean[]{false, true}) {
            if (loggedIn) {
                login("gaveta@example.com");
            }
            // A fresh screen on each pass, so its drawer list is built for the current login
            // state.
            TalkToUsActivity front = Robolectric.buildActivity(TalkToUsActivity.class).setup().get();
            ListView entries = (ListView) front.findViewById(R.id.drawerList);
            assertEquals(loggedIn ? 6 : 5, entries.getCount());
            for (int position = 0; position < entries.getCount(); position++) {
                int title = ((DrawerItem) entries.getItemAtPosition(position)).getTitle();
                // An entry missing from the map fails with its title as the message, so each new
                // drawer entry has to be added to the map above.
                assertTrue(app.getString(title), screens.containsKey(title));
                // The position is passed both as the item position and as its id.
                entries.performItemClick(entries.getChildAt(position), position, position);
                // Takes the intent this tap started off the queue, so each entry is checked
                // against its own start only.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (screens.get(title) == null) {
                    // For entries mapped to null, nothing may have been started.
                    assertNull(app.getString(title), next);
                } else {
                    assertEquals(screens.get(title).getName(), next.getComponent().getClassName());
                    // Launches the target to check that it loads; idle lets its work finish before
                    // the finishing check.
                    Activity opened = AppStartTest.launch(next, null);
                    idle();
                    assertFalse(app.getString(title), opened.isFinishing());
                }
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A link as Android delivers it: to the activity whose intent filter the manifest gives for it. */
    private Intent link(String uri) {
        // ACTION_VIEW with the BROWSABLE category is how a browser hands on a link, and only
        // intent filters that declare that category match it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses the manifest's intent filters, so this fails when no filter claims the
        // link's scheme, host or path.
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no intent filter takes " + uri, handler);
        assertEquals(SplashScreen.class.getName(), handler.activityInfo.name);
        // Made explicit to the resolved splash, so launching it does not depend on a second
        // resolution.
        return intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }

    /** Starts the intent, if any, then each activity that the app starts in turn, until done holds. */
    private Activity follow(Intent next, Predicate<Activity> done) throws Exception {
        Activity front = null;
        // At most 400 rounds. Each round idles the main looper for 50 ms of virtual time and
        // sleeps 10 ms of real time, so that background work such as server calls can post back.
        // The loop stops once the front activity satisfies done.
        for (int step = 0; step < 400 && (front == null || !done.test(front)); step++) {
            if (next != null) {
                // Each started intent replaces the front activity; a round in which nothing was
                // started leaves the front as it is.
                front = AppStartTest.launch(next, null);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // Null when the app started nothing in this round, which keeps the current front for
            // the next check.
            next = shadowOf(app).getNextStartedActivity();
        }
        // The message names the last front reached, for when the chain ends elsewhere or the round
        // limit runs out.
        assertTrue("did not arrive: " + front, front != null && done.test(front));
        idle();
        return front;
    }

    /** A push as the push service hands it to the app's intent service. */
    private void push(String header, String message, String payload) throws InterruptedException {
        // The message goes under the key title and the header under header, which match the text
        // and title asserted on the notification; the payload goes under u.
        Intent intent = new Intent(app, PushwooshGCMIntentService.class)
                .putExtra("header", header).putExtra("title", message).putExtra("u", payload);
        // handleIntent runs the service's work on the test thread; idle then lets what it posted
        // to the main looper, such as a dialog, appear.
        Robolectric.buildIntentService(PushwooshGCMIntentService.class, intent).create().handleIntent();
        idle();
    }

    /** Whether a dialog on screen shows all the texts. */
    private static boolean shows(String... texts) {
        // getShownDialogs also returns dialogs that have since been dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // All the texts must be in one dialog's view tree; texts spread over two dialogs don't
            // count.
            if (dialog.isShowing() && AppStartTest.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(texts))) {
                return true;
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        // 20 rounds of 50 ms virtual and 10 ms real time, which is one virtual second and about
        // 200 ms of real waiting for work on other threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Location 101 of the server's seed (Avenida Paulista 1-999), saved as the user's address. */
    private static void saveAddress() {
        Location location = new Location();
        // 101 is the location id the server seed uses, the same as SessionManagerTest's PAULISTA.
        location.setLocationId(101L);
        location.setCity("São Paulo");
        location.setState("SP");
        Address address = new Address();
        address.setLocation(location);
        address.setStreetNumber(500L);
        AddressStore.getInstance().saveAddress(address, true);
    }

    private void login(String email) throws Exception {
        Account account = new Account();
        account.setName("Ana Souza");
        account.setEmail(email);
        account.setPassword("segredo1");
        Phone phone = new Phone();
        phone.setAreaCode(11);
        phone.setPhone(987654321L);
        account.setPhones(Collections.singletonList(phone));
        // Registers the account on the server through updateAccount first, then logs in with the
        // same password, so the session holds the account as the server returns it.
        ApplicationModuleHolder.getAccountFacade().updateAccount(account, LoginType.LOGIN, null);
        account = ApplicationModuleHolder.getAccountFacade().login(email, "segredo1", LoginType.LOGIN, null);
        // Marks the app as logged in, which is what the drawer's sixth entry depends on in the
        // test above.
        ApplicationModuleHolder.getLoginSession().login(app, account);
    }
}
