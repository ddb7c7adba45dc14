/*
 * Robolectric tests that drive the browsing screens through taps and typing, then check what each
 * screen shows against what the server replacement returns for the same query. Every test builds
 * its state through a shared PresentationJobsTest instance: it logs in, saves addresses through
 * its ws client and launches screens with jobs.launch. After a click, idle() runs the work that
 * the click queued on the looper. A move to another screen is followed by reading the next started
 * intent from the activity's shadow and launching its target by hand, and a finished screen's
 * result is handed back with receiveResult. The helpers at the end find views by text or type,
 * click the nearest clickable ancestor of a text, and rebuild the expected rows from direct server
 * queries.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.fragment.PromoListFragment;
import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.menu.PromoItem;
import com.miretec.webservice.model.notification.Topic;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.search.DishSearchResult;
import com.miretec.webservice.model.search.SearchResult;
import com.miretec.webservice.util.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static br.com.solvovia.ifood.presentation.PresentationJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing jobs run through their screens against the server replacement (with
 * PresentationJobsTest's set-up and helpers): the profile, the configurations, picking a saved
 * address, the legacy restaurant search, the promotions tab, a restaurant's details, its menu
 * search and categories, its evaluations, the home's filter dialog and the new restaurant and dish
 * search. The screen is a tall one, so that the lists lay out all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BrowseJobsTest {

    /**
     * Holds the shared set-up state that every test reads: the application, the ws client and the
     * paulista address. JUnit makes a new test object for each method, so each test gets a new
     * helper.
     */
    private final PresentationJobsTest jobs = new PresentationJobsTest();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and shared by all tests in the class. It starts once here and stops
        // once after the last test.
        PresentationJobsTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PresentationJobsTest.stopServer();
    }

    @Before
    public void setUp() {
        // Runs the same per-test preparation as OrderJobsTest, so both classes start each test
        // from the same state.
        jobs.setUp();
    }

    @Test
    public void theProfileSavesANewNameAndChangesThePassword() throws Exception {
        // Logs in as a user whose stored name and phone the server already has; the fields below
        // must come filled in from that account.
        jobs.login("perfil@example.com");
        ProfileActivity profile = jobs.launch(ProfileActivity.class, null);
        assertEquals("Ana Souza", profile.nameField.getText().toString());
        assertEquals("987654321", profile.phoneField.getText().toString());

        profile.nameField.setText("Ana Lima");
        profile.oldPasswordField.setText("segredo1");
        profile.newPasswordField.setText("segredo2");
        profile.confirmPasswordField.setText("segredo2");
        // The confirm click sends the update asynchronously. idle() lets it reach the server
        // before the account is read back.
        profile.confirmButton.performClick();
        idle();

        // Reads the account straight from the server rather than from the screen, so the assertion
        // proves the new name was stored.
        Account saved = JsonParser.parseObject("account", Account.class, jobs.ws.getAccount().executeSync().getData());
        assertEquals("Ana Lima", saved.getName());
        // A login with the new password returns the same "00" reply code that the other server
        // calls in these tests are held to, so the change took effect on the server.
        assertEquals("00", jobs.ws.login("perfil@example.com", "segredo2", "LOGIN", null).executeSync().getCode());
        // find only matches shown text views, so the success message must be visible in the newest
        // dialog, not merely present in it.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                jobs.app.getString(R.string.profile_updated_success)));
    }

    @Test
    public void aPasswordChangeRefusedForAWrongCurrentPasswordChangesNothingAndTheRightOneChangesIt() throws Exception {
        jobs.login("senha@example.com");
        ProfileActivity profile = jobs.launch(ProfileActivity.class, null);
        profile.oldPasswordField.setText("errada1");
        profile.newPasswordField.setText("segredo2");
        profile.confirmPasswordField.setText("segredo2");
        profile.confirmButton.performClick();
        idle();
        // The refusal appears as a dialog with the server's message; the name and password stay as
        // they were, which the second try below relies on.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A senha atual não confere."));
        // Closes the error dialog before the second try, as a user would.
        ShadowDialog.getLatestDialog().dismiss();

        // Only the current password changes. The new and confirmation fields still hold "segredo2"
        // from the first try.
        profile.oldPasswordField.setText("segredo1");
        profile.confirmButton.performClick();
        idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                jobs.app.getString(R.string.profile_updated_success)));
        assertEquals("00", jobs.ws.login("senha@example.com", "segredo2", "LOGIN", null).executeSync().getCode());
    }

    @Test
    public void theNewsletterSwitchShowsAndChangesTheSubscription() throws Exception {
        jobs.login("news@example.com");
        ConfigurationsActivity screen = jobs.launch(ConfigurationsActivity.class, null);
        // The switch starts checked because this user's newsletter subscription is active on the
        // server.
        assertTrue(screen.newsSwitch.isChecked());

        // The click goes to the row with id news, not to the switch itself, so the row's listener
        // has to toggle the switch and call the server.
        screen.findViewById(R.id.news).performClick();
        idle();

        assertFalse(screen.newsSwitch.isChecked());
        // Reads the topics back from the server; a NEWS topic marked unsubscribed shows that the
        // toggle was stored, not only drawn.
        List<Topic> topics = JsonParser.parseList("topics", Topic.class,
                jobs.ws.listTopics("news@example.com").executeSync().getData());
        assertEquals("NEWS", topics.get(0).getName());
        assertTrue(topics.get(0).getSubscribe().getUnsubscribed());
    }

    @Test
    public void aSavedAddressPickedFromTheListBecomesTheHomeAddress() throws Exception {
        jobs.login("casa@example.com");
        // Locations 101 and 102 share a street; the numbers lie in their ranges.
        for (long[] place : new long[][] {{101, 500}, {102, 1500}, {104, 500}, {105, 500}}) {
            // address() builds an Address with only a location id and a street number, which is
            // enough for saveAddress here.
            assertEquals("00", jobs.ws.saveAddress(address(place[0], place[1])).executeSync().getCode());
        }
        // The home starts with the set-up address; the saved ones are only reached through the
        // address dialog.
        MainActivity main = jobs.launch(MainActivity.class, new Intent().putExtra("address", jobs.paulista));

        // The toolbar header opens AddressSelectionDialog, which is looked up by its tag, the
        // class's simple name.
        main.findViewById(R.id.toolbar_address_header).performClick();
        idle();
        AddressSelectionDialog dialog = (AddressSelectionDialog) main.getFragmentManager()
                .findFragmentByTag(AddressSelectionDialog.class.getSimpleName());
        // The dialog's "more" row starts AddressListActivity. Robolectric only records the intent,
        // so the test launches the list with it.
        dialog.getDialog().findViewById(R.id.home_card_location_more).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        AddressListActivity list = jobs.launch(AddressListActivity.class, toList);
        // All four saved addresses are listed, including the two that share a street.
        assertEquals(4, list.addresses.size());
        // Picks the row with that street, which the test expects to be location 104.
        clickText(list.findViewById(R.id.address_list), "Rua Haddock Lobo");

        assertTrue(list.isFinishing());
        // The list finishes with its result. The result goes back to the home under the same
        // intent that started the list, so the home can match the request it made.
        shadowOf(main).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The home answers the picked address by starting a new MainActivity with that address as
        // an extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Address picked = (Address) next.getSerializableExtra("address");
        assertEquals(Long.valueOf(104), picked.getLocation().getLocationId());
    }

    @Test
    public void anAddressTheRestaurantDoesNotServeSendsThePaymentBackToTheFirstHome() throws Exception {
        // cartPaidInCash leaves a logged-in user with a cart paid in cash.
        jobs.cartPaidInCash("longe@example.com");
        // Location 108 is the saved address that the restaurant in the cart is expected not to
        // serve.
        assertEquals("00", jobs.ws.saveAddress(address(108, 500)).executeSync().getCode());
        PreviewPaymentActivity payment = jobs.launch(PreviewPaymentActivity.class, null);
        payment.mAddressContainer.performClick();
        idle();
        AddressSelectionDialog dialog = (AddressSelectionDialog) payment.getFragmentManager()
                .findFragmentByTag(AddressSelectionDialog.class.getSimpleName());
        // find matches on contains, so a piece of the row's text is enough to pick that address.
        clickText(dialog.getDialog().getWindow().getDecorView(), "Volunt");
        idle();

        // The dialog raised for the unserved address offers a new address search, and that choice
        // leads back to the home.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buscar novo endereço");
        Intent home = shadowOf(payment).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The cart screens below are closed with the emptied cart.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The cart's restaurant is gone, so the new home starts with an empty cart.
        assertNull(OrderStore.getInstance().getRestaurant());
    }

    @Test
    public void theSearchScreenShowsTheRestaurantsNamedAndOpensOne() throws Exception {
        // An ACTION_SEARCH intent carries the first query just as the system search would; "Sushi"
        // must match restaurant 2 alone.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Sushi");
        RestaurantSearchActivity screen = jobs.launch(RestaurantSearchActivity.class, search);
        // shown() reads the restaurant ids in adapter order, so the order of the results counts
        // too.
        assertEquals(List.of(2L), shown(screen.resultsAdapter));
        assertEquals(View.GONE, screen.mEmptySearchLayout.getVisibility());

        SearchView box = find(screen.getWindow().getDecorView(), SearchView.class);
        // submit is false, so the results below follow typing alone, with no search button press.
        box.setQuery("Churrascaria", false);
        idle();
        // A query with no match shows the empty-search layout in place of the list.
        assertEquals(View.VISIBLE, screen.mEmptySearchLayout.getVisibility());
        box.setQuery("Napoli", false);
        idle();
        assertEquals(List.of(1L), shown(screen.resultsAdapter));
        assertEquals(View.GONE, screen.mEmptySearchLayout.getVisibility());

        // Tapping a result opens its details, with the restaurant passed as a serializable extra.
        clickText(screen.findViewById(R.id.restaurant_results_list), "Bella Napoli Paulista");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(1), ((Restaurant) next.getSerializableExtra("restaurant")).getId());
    }

    @Test
    public void thePromotionsTabListsTheOffersAndOpensTheOfferedItem() throws Exception {
        // The promotion-tab extra makes the home open on its second page (index 1), where the
        // offers are.
        MainActivity main = jobs.launch(MainActivity.class,
                new Intent().putExtra("address", jobs.paulista).putExtra("promotion-tab", true));
        // The expected offers come from the same kind of query made directly: the home's location,
        // open restaurants only, first page.
        PromoFilter filter = new PromoFilter();
        filter.setLocationId(jobs.paulista.getLocation().getLocationId());
        filter.setRestaurantOpened(true);
        filter.setPage(1);
        List<PromoItem> offers = JsonParser.parseList("list", PromoItem.class,
                jobs.ws.getPromoList(filter).executeSync().getData());
        assertFalse(offers.isEmpty());

        PromoListFragment promos = main.promoListFragment;
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(offers.size(), promos.getPromoCount());
        // The first child of the offer list; the test expects it to show the first offer the
        // server returned.
        View row = ((ViewGroup) promos.getView().findViewById(R.id.promotion_list)).getChildAt(0);
        assertNotNull(find(row, offers.get(0).getItemMenu().getDescription()));
        // Inside the row, the view tagged with the integer 0 is the one that opens the offer.
        row.findViewWithTag(0).performClick();
        idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(offers.get(0).getRestaurant().getId(), ((Restaurant) next.getSerializableExtra("restaurant")).getId());
        // The promotion id extra is the item's menu code read as a long. The default -1 makes a
        // missing extra fail the comparison.
        assertEquals(Long.parseLong(offers.get(0).getItemMenu().getCode()), next.getLongExtra("extra_promotion_id", -1));
    }

    @Test
    public void restaurantDetailsShowTheMenuAndInfoAndOpenAnItem() throws Exception {
        // details() waits for the server replies after the first frame, so the menu and info below
        // are drawn by the time they are read.
        RestaurantDetailsActivity screen = details(listed(1L));
        View decor = screen.getWindow().getDecorView();
        assertNotNull(find(decor, "Pizza broto Margherita"));
        assertNotNull(find(decor, "Pizzas de forno a lenha desde 1987."));

        // Clicks the clickable ancestor of the item's text, as a user tapping the row would.
        clickText(screen.findViewById(R.id.fragment_restaurant_menu_list), "Calzone de presunto");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        // The item sent on is identified by its menu code ("103" for the calzone).
        assertEquals("103", ((ItemMenu) next.getSerializableExtra("ITEM_MENU")).getCode());
    }

    @Test
    public void anItemFoundByTheMenuSearchIsOpened() throws Exception {
        RestaurantDetailsActivity screen = details(listed(1L));
        View searchRow = screen.findViewById(R.id.restaurant_details_menu_list_search_widget_container);
        // isShown requires every ancestor to be visible too, so the search row must really be on
        // screen before it is tapped.
        assertTrue(searchRow.isShown());
        searchRow.performClick();
        Intent toSearch = shadowOf(screen).getNextStartedActivity();
        br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuSearchActivity search =
                jobs.launch(br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuSearchActivity.class, toSearch);

        // Typing "calzone" filters the menu, so the drink that does not match is no longer shown.
        find(search.getWindow().getDecorView(), SearchView.class).setQuery("calzone", false);
        idle();
        assertNull(find(search.getWindow().getDecorView(), "Refrigerante lata"));
        clickText(search.getWindow().getDecorView(), "Calzone de presunto");

        // Tapping a found item finishes the search screen with a result. The details screen then
        // receives it and opens that item.
        assertTrue(search.isFinishing());
        shadowOf(screen).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", ((ItemMenu) next.getSerializableExtra("ITEM_MENU")).getCode());
    }

    @Test
    public void aMenuCategoryOpensWithItsItems() throws Exception {
        RestaurantDetailsActivity screen = details(listed(1L));
        // The change-display menu item switches the menu list so that it shows the categories as
        // rows, which "Bebidas" below needs.
        shadowOf(screen).clickMenuItem(R.id.menu_restaurant_change_list_display);
        idle();
        clickText(screen.findViewById(R.id.fragment_restaurant_menu_list), "Bebidas");
        Intent toCategory = shadowOf(screen).getNextStartedActivity();
        // The category screen is launched from the intent the details screen started; it must list
        // the drink but not the calzone.
        Activity category = jobs.launch(
                br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuCategoryItemsActivity.class, toCategory);
        assertNull(find(category.getWindow().getDecorView(), "Calzone de presunto"));
        clickText(category.getWindow().getDecorView(), "Refrigerante lata");

        // The category's result goes back to the details screen, which then opens the picked item,
        // code "201".
        shadowOf(screen).receiveResult(toCategory, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", ((ItemMenu) next.getSerializableExtra("ITEM_MENU")).getCode());
    }

    @Test
    public void theEvaluationsTabShowsTheRestaurantsComments() throws Exception {
        RestaurantDetailsActivity screen = details(listed(1L));
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.restaurant_menu_sliding_tabs);
        // Tab 1 holds the evaluations. Selecting it and running idle() lets their comments load
        // before they are read.
        tabs.getTabAt(1).select();
        idle();

        View decor = screen.getWindow().getDecorView();
        assertNotNull(find(decor, "Massa leve e chegou quentinha."));
        assertNotNull(find(decor, "Demorou um pouco, mas estava ótima."));
        // The restaurant's reply to a comment is shown together with the customers' comments.
        assertNotNull(find(decor, "Obrigado, Ana! Volte sempre."));
    }

    @Test
    public void theFilterDialogNarrowsTheHomeListAndClearingItRestoresIt() throws Exception {
        MainActivity main = jobs.launch(MainActivity.class, new Intent().putExtra("address", jobs.paulista));
        View list = main.findViewById(R.id.restaurant_list);
        // Without the free-delivery filter and with sort code "0", the server's list rebuilt as
        // rows must match the home list exactly.
        List<String> all = serverNames(null, "0");
        assertEquals(all, texts(list, R.id.restaurant_title));

        main.findViewById(R.id.activity_main_filter_menu_icon).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Ticks free delivery, then opens the sort dropdown and picks a sort from its popup, which
        // lives outside the dialog's view tree.
        clickText(dialog, "Entrega Grátis");
        clickText(dialog, "Padrão");
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Taxa De Entrega");
        // The payment choices show icons, and their popup is as wide as its widest row.
        clickText(dialog, "Cartão De Crédito Online");
        PopupWindow cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = find(cards.getContentView(), ListView.class);
        // Each row is measured without a size limit, so its natural width must fit the popup's
        // width or its text would be cut.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertTrue(row.getMeasuredWidth() <= cards.getWidth());
        }
        // Closes the payment popup before confirming, so the confirm button is reached on the
        // dialog itself.
        cards.dismiss();
        dialog.findViewById(R.id.restaurants_filter_options_dialog_button_confirm).performClick();
        idle();

        // The dialog's choices are expected to ask for free delivery with sort code "2". That list
        // must differ from the full one, or the check would prove nothing.
        List<String> free = serverNames(true, "2");
        assertNotEquals(all, free);
        assertEquals(free, texts(list, R.id.restaurant_title));
        // The counter shows how many filters are active, here free delivery and the sort.
        assertEquals("2", ((TextView) main.findViewById(R.id.activity_main_filter_menu_icon_counter)).getText().toString());

        main.findViewById(R.id.activity_main_filter_menu_icon).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The clear button's label carries the active filter count; clearing and confirming
        // restores the full list.
        clickText(dialog, "Limpar (2)");
        dialog.findViewById(R.id.restaurants_filter_options_dialog_button_confirm).performClick();
        idle();
        assertEquals(all, texts(list, R.id.restaurant_title));
    }

    @Test
    public void theNewSearchFindsTheRestaurantsAndDishesOfTheHomeAddressAndOpensADishsRestaurant() throws Exception {
        MainActivity main = jobs.launch(MainActivity.class, new Intent().putExtra("address", jobs.paulista));
        // The search action starts RestaurantNewSearchActivity, which the test launches from the
        // recorded intent.
        main.findViewById(R.id.action_menu_search).performClick();
        br.com.solvovia.ifood.mvp.restaurant.view.RestaurantNewSearchActivity screen = jobs.launch(
                br.com.solvovia.ifood.mvp.restaurant.view.RestaurantNewSearchActivity.class, shadowOf(main).getNextStartedActivity());
        View decor = screen.getWindow().getDecorView();
        SearchView box = find(decor, SearchView.class);

        box.setQuery("xyzzy", false);
        idle();
        // An unknown query shows the no-result message with the query quoted.
        assertNotNull(find(decor, "Nenhum restaurante encontrado para \"xyzzy\""));

        box.setQuery("pizza", false);
        idle();
        List<String> restaurants = new ArrayList<>(), dishes = new ArrayList<>();
        DishSearchResult margherita = null;
        // The expected rows come from the search API called with the home's location id. Dishes
        // and restaurants are split by result type and keep the API's order.
        for (SearchResult result : ApplicationModuleHolder.getMenuSearchApi()
                .searchResults(jobs.paulista.getLocation().getLocationId(), "pizza")) {
            if (result instanceof DishSearchResult) {
                String dish = ((DishSearchResult) result).getItemMenu().getDescription();
                dishes.add(dish);
                // the first of them, which the tap below opens
                margherita = margherita == null && dish.equals("Pizza broto Margherita") ? (DishSearchResult) result : margherita;
            } else {
                restaurants.add(result.getRestaurant().getName());
            }
        }
        assertFalse(restaurants.isEmpty());
        ViewGroup pages = screen.findViewById(R.id.view_pager);
        // Page 0 of the pager holds the restaurants and page 1 the dishes. texts() reads each
        // laid-out row's title in order.
        assertEquals(restaurants, texts(pages.getChildAt(0), R.id.title));
        assertEquals(dishes, texts(pages.getChildAt(1), R.id.title));

        ((View) find(screen.findViewById(R.id.tabs), "Pratos").getParent()).performClick();
        idle();
        clickText(pages.getChildAt(1), "Pizza broto Margherita");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a dish opens its restaurant's details, with the dish's menu code passed as the
        // promotion id.
        assertEquals(margherita.getRestaurant().getId(), ((Restaurant) next.getSerializableExtra("restaurant")).getId());
        assertEquals(Long.parseLong(margherita.getItemMenu().getCode()), next.getLongExtra("extra_promotion_id", -1));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Opens a restaurant's details as its list does. As on a device, the server's replies arrive
     * after the first frame, which makes the tabs (here they are held back until then).
     */
    private RestaurantDetailsActivity details(Restaurant restaurant) throws Exception {
        // While the executor is replaced by held::add, AsyncTasks queue their work in this list
        // instead of running it.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Intent intent = new Intent(jobs.app, RestaurantDetailsActivity.class).putExtra("restaurant", restaurant);
        // setup() creates, starts and resumes the screen without any server reply yet.
        RestaurantDetailsActivity screen = Robolectric.buildActivity(RestaurantDetailsActivity.class, intent).setup().get();
        // Runs the first frame and the work posted for it while the replies are still held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The normal executor is restored before the held work runs, so any tasks that work starts
        // in turn are not caught in the list.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        // Waits for the released replies to reach the screen before it is returned.
        idle();
        return screen;
    }

    /** A restaurant as the home list hands it on for the address of the set-up. */
    private Restaurant listed(long id) {
        // The same filter the home list uses for delivery: delivery on, to-go off, first page
        // only.
        RestaurantFilter filter = new RestaurantFilter();
        filter.setLocationId(jobs.paulista.getLocation().getLocationId());
        filter.setDelivery(true);
        filter.setTogo(false);
        filter.setPage(1);
        for (Restaurant restaurant : JsonParser.parseList("list", Restaurant.class,
                jobs.ws.listRestaurants(filter, "RESPONSE_MODE_LIST").executeSync().getData())) {
            // getId() is unboxed for the comparison, so a restaurant without an id would throw
            // here.
            if (restaurant.getId() == id) {
                return restaurant;
            }
        }
        // Fails the test when the restaurant is not on the first page for this address.
        throw new AssertionError("restaurant " + id + " not listed");
    }

    /**
     * The rows that the home list draws for what the server lists for the home address (by free
     * delivery and sort code): the Now group's row first, then each other restaurant.
     */
    private List<String> serverNames(Boolean freeDelivery, String sort) {
        RestaurantFilter filter = new RestaurantFilter();
        filter.setLocationId(jobs.paulista.getLocation().getLocationId());
        filter.setDelivery(true);
        filter.setTogo(false);
        // A null freeDelivery leaves that filter unset, which is the home list's state with no
        // filter chosen.
        filter.setFreeDeliveryFee(freeDelivery);
        filter.setSort(sort);
        filter.setPage(1);
        List<String> names = new ArrayList<>();
        for (Restaurant restaurant : JsonParser.parseList("list", Restaurant.class,
                jobs.ws.listRestaurants(filter, "RESPONSE_MODE_LIST").executeSync().getData())) {
            // Restaurants outside the NOW group each get a row of their own, in server order.
            if (!"NOW".equals(restaurant.getCompanyGroup())) {
                names.add(restaurant.getName());
            } else if (!names.contains(jobs.app.getString(R.string.ifood_now_label))) {
                names.add(0, jobs.app.getString(R.string.ifood_now_label));
            }
        }
        return names;
    }

    /** The texts that a list draws in its rows' views of the given id, top to bottom. */
    private static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        // Only child views count, so a RecyclerView gives just the rows it has laid out.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView text = ((ViewGroup) list).getChildAt(i).findViewById(id);
            // Children without a view of this id, such as headers, are skipped.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * A bare address with only the two fields that the saves in these tests need.
     */
    private static Address address(long locationId, long number) {
        Location location = new Location();
        location.setLocationId(locationId);
        Address address = new Address();
        address.setLocation(location);
        address.setStreetNumber(number);
        return address;
    }

    private static List<Long> shown(br.com.solvovia.ifood.presentation.adapter.RestaurantListAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        // Reads what the adapter holds, whether or not every row is drawn.
        for (int i = 0; i < adapter.getRestaurantCount(); i++) {
            ids.add(adapter.getRestaurant(i).getId());
        }
        return ids;
    }

    /** The first shown text view (depth first) whose text contains the given text. */
    private static TextView find(View view, String text) {
        // Hidden views are skipped, so text on a page or tab that is not shown does not match.
        // Matching uses contains, so part of a text is enough.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth first, so the first match in tree order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself can match. Unlike the text search, this one does not check that the view
        // is shown.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what the user taps to reach a text: the nearest view around it that takes clicks. */
    private static void clickText(View root, String text) throws InterruptedException {
        View view = find(root, text);
        // Fails with the missing text in the message rather than with a null pointer further on.
        assertNotNull("no \"" + text + "\" shown", view);
        // Climbs from the text view to the first ancestor with a click listener, since rows
        // usually take the click, not their labels. The walk assumes such an ancestor exists.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click queued, so callers can check its outcome right away.
        idle();
    }
}
