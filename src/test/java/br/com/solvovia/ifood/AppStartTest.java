package br.com.solvovia.ifood;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.solvovia.ifood.agent.LocalServer;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mvp.splash.view.SplashScreen;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.adapter.RestaurantListAdapter;
import br.com.solvovia.ifood.presentation.fragment.RestaurantListFragment;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.google.android.gms.location.LocationListener;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.util.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.FoodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, hosted by Robolectric against the server replacement (started here on a
 * free port): the application from the manifest, then the launcher, followed screen by screen,
 * with a PNG of each screen under target/screens/. The runner does the host's part only: it grants
 * the location permission, gives the device a GPS fix, starts the activities the app asks for and
 * runs the looper; it presses nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    /** A few metres from Avenida Paulista, numbers 1 to 999 (location 101 of the server's seed). */
    private static final double LATITUDE = -23.5647;
    private static final double LONGITUDE = -46.6526;

    private static FoodServer server;

    @Rule
    public final TestName testName = new TestName();

    private Application app;
    private int screens;

    @BeforeClass
    public static void startServer() throws IOException {
        server = FoodServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("ws.base.url");
    }

    /**
     * Installs the app: the permissions that Android grants at install time, and the location
     * permission that the user grants; then the application from the manifest is created.
     */
    @Before
    public void install() {
        ContextWrapper device = new ContextWrapper(InstrumentationRegistry.getInstrumentation().getContext());
        shadowOf(device).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app = RuntimeEnvironment.getApplication();
        LocalServer.use(server);
    }

    @Test
    public void freshInstallWithGpsFixShowsTheRestaurantsOfTheAddressFoundThere() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());

        MainActivity main = (MainActivity) start(fix, AppStartTest::showsRestaurants);

        Address found = OrderStore.getInstance().getAddress();
        assertEquals(Long.valueOf(101), found.getLocation().getLocationId());
        assertEquals(restaurantsOf(101L), shownRestaurants(main));
    }

    @Test
    public void savedAddressGoesStraightToItsRestaurants() throws Exception {
        com.miretec.webservice.model.location.Location street = new com.miretec.webservice.model.location.Location();
        street.setLocationId(104L);
        street.setAddress("Rua Haddock Lobo");
        street.setDistrict("Cerqueira César");
        street.setCity("São Paulo");
        street.setState("SP");
        street.setZipCode(1414001L);
        Address saved = new Address();
        saved.setLocation(street);
        saved.setStreetNumber(595L);
        AddressStore.getInstance().saveAddress(saved, true);

        MainActivity main = (MainActivity) start(null, AppStartTest::showsRestaurants);

        Address shown = (Address) main.getIntent().getSerializableExtra("address");
        assertEquals(Long.valueOf(104), shown.getLocation().getLocationId());
        assertEquals(restaurantsOf(104L), shownRestaurants(main));
    }

    @Test
    public void serverDownShowsTheRetryDialogOnTheSplash() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("ws.base.url", "http://127.0.0.1:" + free.getLocalPort());
        }

        Activity splash = start(null, activity -> ShadowDialog.getLatestDialog() != null);

        assertTrue(splash instanceof SplashScreen);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.dialog_button_repeat)));
    }

    // ---------------------------------------------------------------- the runner

    /**
     * Starts the launcher that the manifest declares and, like Android, each activity that the app
     * starts in turn, running the main looper (and letting the HTTP threads run) until done holds
     * for the activity in front. A fix, if given, is the device's: the platform's GPS provider is
     * on and has it.
     */
    private Activity start(Location fix, Predicate<Activity> done) throws Exception {
        if (fix != null) {
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locationManager).simulateLocation(fix);
        }
        deleteScreens(new File("target/screens/" + testName.getMethodName()));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        for (int step = 0; step < 1200; step++) {
            if (next != null) {
                front = launch(next, fix);
                screenshot(front);
            }
            if (done.test(front)) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        screenshot(front);
        assertTrue("the start did not finish: " + front, done.test(front));
        return front;
    }

    /**
     * Creates the activity that an intent names and takes it to the front; a fix, if given, is
     * handed to its location listener once it has asked for updates in onCreate, as the fused
     * location provider of Google Play services (absent here) would.
     */
    static Activity launch(Intent intent, Location fix) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (fix != null && controller.get() instanceof LocationListener) {
            ((LocationListener) controller.get()).onLocationChanged(fix);
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Draws the activity's window into target/screens/, and once more with the dialog that shows
     * over it, if any.
     */
    private void screenshot(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String name = ++screens + "-" + activity.getClass().getSimpleName();
        save(bitmap, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            save(bitmap, name + "-dialog");
        }
    }

    private static void deleteScreens(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/screens/" + testName.getMethodName(), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---------------------------------------------------------------- what the screens show

    private static boolean showsRestaurants(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        View pager = activity.findViewById(R.id.activity_home_viewpager);
        RestaurantListFragment list = restaurantList(activity);
        return list != null && list.getRestaurantCount() > 0
                && pager.getVisibility() == View.VISIBLE && pager.getAlpha() == 1f;
    }

    private static RestaurantListFragment restaurantList(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RestaurantListFragment) {
                return (RestaurantListFragment) fragment;
            }
        }
        return null;
    }

    /** Ids of the restaurants in the list, the "now" group (shown in a row of its own) left out. */
    private static List<Long> shownRestaurants(Activity activity) {
        RestaurantListFragment list = restaurantList(activity);
        assertNotNull(list);
        RecyclerView view = list.getView().findViewById(R.id.restaurant_list);
        RestaurantListAdapter adapter = (RestaurantListAdapter) view.getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getRestaurantCount(); i++) {
            ids.add(adapter.getRestaurant(i).getId());
        }
        return ids;
    }

    /** What the server computes for a location: its delivery list, in its order, without "now". */
    private List<Long> restaurantsOf(Long locationId) {
        RestaurantFilter filter = new RestaurantFilter();
        filter.setLocationId(locationId);
        filter.setTogo(false);
        filter.setDelivery(true);
        filter.setPage(1);
        JSONResponse response = SessionManager.getInstance(app).listRestaurants(filter, "RESPONSE_MODE_LIST").runAndHandle();
        assertEquals("00", response.getCode());
        List<Long> ids = new ArrayList<>();
        for (Restaurant restaurant : JsonParser.parseList("list", Restaurant.class, response.getData())) {
            if (!"NOW".equals(restaurant.getCompanyGroup())) {
                ids.add(restaurant.getId());
            }
        }
        assertFalse(ids.isEmpty());
        return ids;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
