/*
 * Robolectric tests of the order flow and the side screens. Each test builds a cart or order
 * through the shared PresentationJobsTest helper and its ws client, places it with a direct
 * checkout, then opens screens and checks them against what the server replacement holds. Order
 * status follows the server's clock: stepMillis, set directly or through atStep, decides which
 * step a placed order has reached when a screen polls. Activities started by other activities are
 * launched by hand from the shadow's next started intent, and long-lived ones are driven through
 * their lifecycle with an ActivityController. Every test runs in the São Paulo time zone, which is
 * set before it and put back after it.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.splash.view.SplashScreen;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.CampaignCodeDialog;
import br.com.solvovia.ifood.presentation.fragment.NowMenuFragment;
import br.com.solvovia.ifood.presentation.fragment.UserAreaFragment;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.util.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static br.com.solvovia.ifood.presentation.PresentationJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs around a placed order and the side screens, run through their screens against the server
 * replacement (with PresentationJobsTest's set-up and helpers): a campaign code at checkout, the
 * user area, tracking the current order, reordering, "Now" express ordering, suggestions and
 * votes, the support and terms pages, and the single-restaurant variant.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Shared set-up state for the tests; JUnit makes a new instance for each test method.
     */
    private final PresentationJobsTest jobs = new PresentationJobsTest();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class, stopped after the last test.
        PresentationJobsTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PresentationJobsTest.stopServer();
    }

    /**
     * Read when the test object is built, before setUp changes the default, so restoreZone can put
     * the device's zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The device is in São Paulo, like the restaurants: order times are read in its zone. */
    @Before
    public void setUp() {
        jobs.setUp();
        // Runs after the helper's set-up, so only the time zone differs from the browsing tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
    }

    @After
    public void restoreZone() {
        // Restores the zone even when the test fails, so later tests read times in the default
        // zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void aCampaignCodeBecomesTheOrdersCredit() throws Exception {
        // A logged-in user with a cart paid in cash, ready for the payment screen.
        jobs.cartPaidInCash("cupom@example.com");
        PreviewPaymentActivity screen = jobs.launch(PreviewPaymentActivity.class, null);

        screen.findViewById(R.id.preview_payment_voucher_container).performClick();
        idle();
        // The voucher row opens the code dialog, which is found under its tag "CouponDialog".
        CampaignCodeDialog dialog = (CampaignCodeDialog) screen.getFragmentManager().findFragmentByTag("CouponDialog");
        ((TextView) dialog.getDialog().findViewById(R.id.field)).setText("DEZREAIS");
        dialog.getDialog().findViewById(R.id.ok).performClick();
        idle();

        Order order = OrderStore.getInstance().getOrder();
        assertEquals("DEZREAIS", order.getCampaignCode());
        // compareTo ignores scale, so a credit of 10, 10.0 or 10.00 all pass.
        assertEquals(0, order.getCredit().compareTo(new java.math.BigDecimal("10.0")));
        assertEquals("DEZREAIS", screen.mVoucherValue.getText().toString());
        assertTrue(screen.mVoucherCheck.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preview_payment_discount_container).getVisibility());
        // The toast confirming the code names it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("DEZREAIS"));
    }

    @Test
    public void theUserAreaShowsTheDeliveredOrderToEvaluateRepeatAndASuggestion() throws Exception {
        // Places a cash order of restaurant 1 straight through checkout.
        Order placed = placeOrder("conta@example.com");
        // With one-millisecond steps the order has gone through all its steps by the time the home
        // loads, so the card shows it as arrived.
        PresentationJobsTest.server.stepMillis = 1;
        ActivityController<MainActivity> main = afterPayment();
        // The user-area fragment is taken from the home's support fragment manager.
        UserAreaFragment area = userArea(main.get());

        assertEquals(app().getString(R.string.order_status_arrived), text(area.getView(), R.id.card_order_status_title));
        assertEquals(name(placed), text(area.getView(), R.id.card_order_status_restaurant_name));
        assertEquals(name(placed), text(area.getView(), R.id.card_evaluations_restaurant_name));
        View favourites = area.getView().findViewById(R.id.user_area_card_favorite_restaurants);
        assertTrue(favourites.isShown());
        assertEquals(name(placed), text(favourites, R.id.restaurant_title));
        View suggestion = area.getView().findViewById(R.id.user_area_card_suggestion);
        assertTrue(suggestion.findViewById(R.id.restaurant_title).isShown());
        assertEquals("Cantina do Bixiga", text(suggestion, R.id.restaurant_title)); // the other pizzeria near Paulista
        View previous = area.getView().findViewById(R.id.user_area_card_previous_orders);
        assertTrue(previous.isShown());
        assertEquals(name(placed), text(previous.findViewById(R.id.card_previous_orders_list), R.id.card_order_restaurant_name));

        ((ViewGroup) previous.findViewById(R.id.card_previous_orders_list)).getChildAt(0).performClick();
        PresentationJobsTest.positive(); // "Repetir"
        idle();
        // Repeating the order leads to the payment preview.
        assertEquals(PreviewPaymentActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Takes the activity through the end of its lifecycle so it does not outlive the test.
        main.pause().stop().destroy();
    }

    @Test
    public void theCurrentOrderIsFollowedOnTheCardTheDetailsAndTheMap() throws Exception {
        Order placed = placeOrder("rastreio@example.com");
        ActivityController<MainActivity> main = afterPayment();
        View area = userArea(main.get()).getView();
        // Just after checkout the order is still at step 0, so the card shows it waiting for the
        // restaurant.
        assertEquals(app().getString(R.string.order_status_waiting), text(area, R.id.card_order_status_title));

        atStep(placed, 1); // confirmed by the restaurant
        // onRefresh makes the card fetch the status again, now at step 1.
        userArea(main.get()).onRefresh();
        idle();
        assertEquals(app().getString(R.string.order_status_preparing), text(area, R.id.card_order_status_title));
        // The details button starts OrderDetailsActivity with the order as an extra.
        area.findViewById(R.id.card_order_status_details_button).performClick();
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop(); // covered by the details screen: the card stops polling
        OrderDetailsActivity detailsScreen = jobs.launch(OrderDetailsActivity.class, details);
        assertEquals(name(placed), text(detailsScreen.getWindow().getDecorView(), R.id.text_restaurant_name));

        // The track button hands over the driver marker's position, which needs Google Maps (absent
        // here): the restaurant's position stands in for it.
        Order shown = (Order) details.getSerializableExtra("order");
        // The order from the details intent goes to the map together with fixed coordinates.
        Intent track = new Intent().putExtra("order", shown).putExtra("latitude", -23.558).putExtra("longitude", -46.648);
        ActivityController<TrackOrderActivity> map = Robolectric.buildActivity(TrackOrderActivity.class,
                track.setClass(app(), TrackOrderActivity.class)).setup();
        // The map's title is the status text of the order it was given.
        assertEquals(app().getString(R.string.order_status_preparing), map.get().getSupportActionBar().getTitle().toString());
        atStep(placed, 2); // dispatched
        // Taking the map through stop and restart makes it fetch the status again, now at step 2.
        map.pause().stop().restart().start().resume();
        idle();
        assertEquals(app().getString(R.string.order_status_sending_delivery), map.get().getSupportActionBar().getTitle().toString());
        map.pause().stop().destroy();

        atStep(placed, 2); // back on the card, which polls the driver's position (no map here either)
        // Restarting the home resumes the card's polling, which must pick up the dispatched step.
        main.restart().start().resume();
        idle();
        assertEquals(app().getString(R.string.order_status_sending_delivery), text(area, R.id.card_order_status_title));
        main.pause().stop().destroy();

        PresentationJobsTest.server.stepMillis = 1; // delivered: the map opens on the arrival
        // With one-millisecond steps the server reports the order as delivered; that order is
        // handed to a new map screen.
        Order delivered = JsonParser.parseObject("status", Order.class, jobs.ws.getOrderStatus(placed.getNumber()).executeSync().getData());
        map = Robolectric.buildActivity(TrackOrderActivity.class,
                new Intent(app(), TrackOrderActivity.class).putExtra("order", delivered)).setup();
        assertEquals(app().getString(R.string.order_status_arrived), map.get().getSupportActionBar().getTitle().toString());
        map.pause().stop().destroy();
    }

    @Test
    public void aPreviousOrderIsOrderedAgain() throws Exception {
        Order placed = placeOrder("denovo@example.com");
        // An empty order and the original address in the store, as the user area leaves them
        // before the list opens.
        OrderStore.getInstance().setOrder(new Order());
        OrderStore.getInstance().setAddress(jobs.paulista);
        PreviousOrdersActivity screen = jobs.launch(PreviousOrdersActivity.class, new Intent().putExtra("fromUserArea", true));

        // The row is built through the adapter directly, so no layout pass is needed.
        View row = screen.orderList.getAdapter().getView(0, null, screen.orderList);
        assertEquals(name(placed), text(row, R.id.restaurant_name));
        row.findViewById(R.id.btn_order_again).performClick();

        // Ordering again refills the cart and opens the order preview.
        assertEquals(PreviewOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Order again = OrderStore.getInstance().getOrder();
        // The reordered cart's first item has the same menu code as the placed order's.
        assertEquals(placed.getRestaurantOrder().get(0).getItens().get(0).getCode(),
                again.getRestaurantOrder().get(0).getItens().get(0).getCode());

        // A "Now" order to that address, ordered again from another one once the user accepts the change
        Order now = placeNowOrder();
        // Location 104 differs from the Now order's address, so ordering again first asks to
        // change the address.
        Location elsewhere = new Location();
        elsewhere.setLocationId(104L);
        Address other = new Address();
        other.setLocation(elsewhere);
        OrderStore.getInstance().setOrder(new Order());
        OrderStore.getInstance().setAddress(other);
        screen = jobs.launch(PreviousOrdersActivity.class, new Intent().putExtra("fromUserArea", true));
        row = screen.orderList.getAdapter().getView(0, null, screen.orderList);
        // The newest order, the Now one, is now first in the list.
        assertEquals(name(now), text(row, R.id.restaurant_name));
        row.findViewById(R.id.btn_order_again).performClick();
        // Accepts the address change that ordering again raises.
        PresentationJobsTest.positive();
        idle();

        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewOrderNowActivity.class.getName(), preview.getComponent().getClassName());
        // Restaurant 4 is the Now restaurant the water order came from.
        assertEquals(Long.valueOf(4), ((Restaurant) preview.getSerializableExtra("restaurant")).getId());
        // Checks that the Now preview opens with what ordering again handed it.
        jobs.launch(PreviewOrderNowActivity.class, preview);
    }

    @Test
    public void aSuggestionGetsAVoteAndANewOneIsSent() throws Exception {
        jobs.login("sugere@example.com");
        SuggestRestaurantActivity screen = jobs.launch(SuggestRestaurantActivity.class, null);

        View first = ((android.view.ViewGroup) screen.findViewById(R.id.linear_layout_list_suggestions)).getChildAt(0);
        // The first suggestion and its vote count before the vote.
        assertEquals("Empório Mineiro", text(first, R.id.text_restaurant_name));
        assertEquals("12", text(first, R.id.suggestion_row_vote_quantity));
        first.findViewById(R.id.suggestion_row_send_vote).performClick();
        idle();
        // The count goes up by one and the row shows the vote as sent.
        assertEquals("13", text(first, R.id.suggestion_row_vote_quantity));
        assertEquals(View.VISIBLE, first.findViewById(R.id.suggestion_row_sent).getVisibility());
        // The vote request sent for this user's email must come back listing exactly one vote, the
        // one from the tap.
        assertEquals(1, JsonParser.parseList("votes", RestaurantSuggestionVote.class, jobs.ws.createVoteRequest(
                new RestaurantSuggestionVote(null, "sugere@example.com")).executeSync().getData()).size());

        screen.nameField.setText("Cantina Nova");
        screen.phoneField.setText("1133334444");
        // Sends a new suggestion with a name and phone.
        screen.sendButton.performClick();
        idle();
        assertEquals(app().getString(R.string.suggest_restaurant_suggest_success), ShadowToast.getTextOfLatestToast());
        // After a successful send the form empties the name field.
        assertEquals("", screen.nameField.getText().toString());
    }

    @Test
    public void theSupportAndTermsPagesOpen() throws Exception {
        TalkToUsActivity talk = jobs.launch(TalkToUsActivity.class, null);
        // The support page loads the support URL that the server replacement configures.
        assertEquals("http://support.example/hc", shadowOf((WebView) talk.findViewById(R.id.webview)).getLastLoadedUrl());

        // fromMenu opens the terms as reached from the menu; they load the URL from the app's
        // strings.
        TermsAndConditionActivity terms = jobs.launch(TermsAndConditionActivity.class, new Intent().putExtra("fromMenu", true));
        assertEquals(app().getString(R.string.terms_url), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aNowItemGoesStraightToPayment() throws Exception {
        jobs.login("agora@example.com");
        // Saves the set-up address on the server and uses the returned copy, which carries the
        // server's data.
        Address saved = JsonParser.parseObject("place", Address.class, jobs.ws.saveAddress(jobs.paulista).executeSync().getData());
        // The same saved address goes to both stores, as it would after picking it on the home.
        AddressStore.getInstance().saveAddress(saved, true);
        OrderStore.getInstance().setAddress(saved);
        Restaurant now = JsonParser.parseObject("restaurant", Restaurant.class, jobs.ws.getRestaurant(4L).executeSync().getData());
        Intent intent = new Intent();
        // The screen reads a serializable list of Now restaurants, here only restaurant 4.
        intent.putExtra("restaurantList", (Serializable) new ArrayList<>(Collections.singletonList(now)));
        RestaurantNowActivity screen = jobs.launch(RestaurantNowActivity.class, intent);

        RecyclerView list = (RecyclerView) fragment(screen, NowMenuFragment.class).getView().findViewById(R.id.list);
        // The list has one row beyond the menu's items. For example, two categories of 3 items
        // each give 7 rows.
        assertEquals(menuSize(4L) + 1, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand, since findViewHolderForAdapterPosition gives
        // nothing for rows not yet laid out. The 4000-pixel height leaves room for them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(1);
        // The order button of the row at position 1 skips the add-item screen and goes to the Now
        // preview.
        item.itemView.findViewById(R.id.btn_pedir).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewOrderNowActivity.class.getName(), preview.getComponent().getClassName());

        PreviewOrderNowActivity order = jobs.launch(PreviewOrderNowActivity.class, preview);
        String description = order.mItemDescription.getText().toString();
        // The next button puts the item in the cart and opens payment.
        order.mNextButton.performClick();

        assertEquals(PreviewPaymentActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        Order cart = OrderStore.getInstance().getOrder();
        assertEquals(Long.valueOf(4), cart.getRestaurantOrder().get(0).getRestaurant().getId());
        // The cart holds restaurant 4 and the item that the preview showed.
        assertEquals(description, cart.getRestaurantOrder().get(0).getItens().get(0).getDescription());
    }

    @Test
    public void thePrivateLabelScreenShowsTheMenuOfTheAddresssRestaurant() throws Exception {
        // The private-label home opens the one restaurant for the given address.
        MainPrivateLabelActivity screen = jobs.launch(MainPrivateLabelActivity.class,
                new Intent().putExtra("address", jobs.paulista));

        // Opening the screen has already put that restaurant in the cart.
        Restaurant shown = OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getRestaurant();
        assertNotNull(shown);
        RecyclerView menu = (RecyclerView) screen.findViewById(R.id.menu_restaurant_list);
        // At least one row per menu category; rows for items can add more.
        assertTrue(menu.getAdapter().getItemCount() >= menuCategories(shown.getId()));
        assertEquals(app().getString(R.string.opened), text(screen.getWindow().getDecorView(), R.id.menu_restaurant_header_status));
    }

    @Test
    public void thePrivateLabelStartLeadsToDeliveryAndToAPickUpUnitAndItsMenu() throws Exception {
        // The server tells the app to skip the restaurant list. The finally block below sets the
        // flag back so the other tests see it off.
        PresentationJobsTest.server.setConfig("MOBILE.ANDROID.SKIP_RESTAURANTS", "true");
        try {
            // A saved default address, as left by an earlier session.
            AddressStore.getInstance().saveAddress(jobs.paulista, true);
            // A new install: no order stored, none in memory
            app().getSharedPreferences("br.com.solvovia.ifood.order", 0).edit().clear().commit();
            // Clearing the private static instance by reflection drops the store kept in memory,
            // so the splash runs as on a first start.
            java.lang.reflect.Field store = OrderStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
            SplashScreen splash = jobs.launch(SplashScreen.class, null);
            // With the flag on, the splash goes to the private-label home rather than the
            // restaurant list.
            Intent start = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomePrivateLabelActivity.class.getName(), start.getComponent().getClassName());
            HomePrivateLabelActivity home = jobs.launch(HomePrivateLabelActivity.class, start);

            home.findViewById(R.id.home_private_label_delivery).performClick();
            jobs.launch(MainPrivateLabelActivity.class, shadowOf(home).getNextStartedActivity());
            // Delivery uses the saved address and picks a restaurant for it.
            assertEquals(jobs.paulista.getLocation().getLocationId(), OrderStore.getInstance().getAddress().getLocation().getLocationId());
            assertNotNull(OrderStore.getInstance().getRestaurant());

            home.findViewById(R.id.home_private_label_togo).performClick();
            SearchToGoPrivateLabelActivity units = jobs.launch(SearchToGoPrivateLabelActivity.class,
                    shadowOf(home).getNextStartedActivity());
            ListView list = (ListView) units.findViewById(R.id.restaurant_togo_list);
            // Position 1 of the unit list is read before the click, to compare the chosen unit
            // afterwards.
            Restaurant unit = (Restaurant) list.getAdapter().getItem(1);
            shadowOf(list).performItemClick(1);
            MainPrivateLabelActivity menu = jobs.launch(MainPrivateLabelActivity.class, shadowOf(units).getNextStartedActivity());

            Order order = OrderStore.getInstance().getOrder();
            // Picking a unit makes the cart a to-go order of that unit, and its menu follows.
            assertTrue(order.getTogo());
            assertEquals(unit.getId(), order.getRestaurantOrder().get(0).getRestaurant().getId());
            RecyclerView items = (RecyclerView) menu.findViewById(R.id.menu_restaurant_list);
            assertTrue(items.getAdapter().getItemCount() >= menuCategories(unit.getId()));
        } finally {
            PresentationJobsTest.server.setConfig("MOBILE.ANDROID.SKIP_RESTAURANTS", "false");
        }
    }

    @Test
    public void thePrivateLabelAddressFormReturnsTheCompletedAddressToPayment() throws Exception {
        // This time the flag is set only in the app's stored configuration, not on the server.
        app().getSharedPreferences("br.com.solvovia.ifood.configurations", 0).edit()
                .putString("MOBILE.ANDROID.SKIP_RESTAURANTS", "true").commit();
        jobs.cartPaidInCash("marca@example.com");
        PreviewPaymentActivity payment = jobs.launch(PreviewPaymentActivity.class, null);
        payment.mAddressContainer.performClick();
        idle();
        AddressSelectionDialog dialog = (AddressSelectionDialog) payment.getFragmentManager()
                .findFragmentByTag(AddressSelectionDialog.class.getSimpleName());
        // The "use my location" row starts the address search screen.
        dialog.getDialog().findViewById(R.id.home_card_location_use_my_location).performClick();
        Intent search = shadowOf(payment).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), search.getComponent().getClassName());
        // The street and number as the address search (its own job) returns them.
        Address found = new Address();
        // The lookup for that postal code and number gives the location the search would have
        // returned.
        found.setLocation(JsonParser.parseList("locations", Location.class,
                jobs.ws.createAddressLookupRequest("01310100", "500", null).executeSync().getData()).get(0));
        found.setStreetNumber(500L);
        // The found address goes back to payment as the search screen's result.
        shadowOf(payment).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", found));

        // In the private-label mode payment then asks for the address details on a form of its
        // own.
        Intent complete = shadowOf(payment).getNextStartedActivity();
        assertEquals(AddressAddPrivateLabelActivity.class.getName(), complete.getComponent().getClassName());
        AddressAddPrivateLabelActivity form = jobs.launch(AddressAddPrivateLabelActivity.class, complete);
        ((TextView) form.findViewById(R.id.address_add_complement)).setText("Apto 12");
        ((TextView) form.findViewById(R.id.address_add_reference)).setText("Portão azul");
        // The apply item finishes the form with the completed address.
        shadowOf(form).clickMenuItem(R.id.action_menu_apply);
        assertTrue(form.isFinishing());
        // Passes on the form's real result code and intent, so payment sees exactly what the form
        // set.
        shadowOf(payment).receiveResult(complete, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();

        Address delivery = OrderStore.getInstance().getOrder().getAddress();
        // The returned address has an id, and the complement, reference and number typed into the
        // form.
        assertNotNull(delivery.getAddressId());
        assertEquals("Apto 12", delivery.getCompl());
        assertEquals("Portão azul", delivery.getReference());
        assertEquals(Long.valueOf(500), delivery.getStreetNumber());
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        // The Robolectric application that every screen here runs in.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** A logged-in user's order of restaurant 1, placed and paid in cash. */
    private Order placeOrder(String email) {
        // Places the cart that cartPaidInCash builds and returns the server's copy of the order.
        return place(jobs.cartPaidInCash(email));
    }

    /** After placeOrder, the same cart turned into an order of five waters from restaurant 4 ("Now"), placed too. */
    private Order placeNowOrder() {
        // Clears the cart's restaurant before another one is set, so restaurant 1's items do not
        // stay with restaurant 4.
        OrderStore.getInstance().clearRestaurant();
        OrderStore.getInstance().setRestaurant(JsonParser.parseObject("restaurant", Restaurant.class, jobs.ws.getRestaurant(4L).executeSync().getData()));
        // The first item of the Now restaurant's first menu category.
        ItemOrder water = new ItemOrder(categories(4L).get(0).getItens().get(0));
        water.setQty(new java.math.BigDecimal(5));
        OrderStore.getInstance().addItem(water);
        return place(OrderStore.getInstance().getOrder());
    }

    private Order place(Order order) {
        // The single cash payment is set to the order's total, so the checkout is fully paid.
        order.getPayment().get(0).setValue(order.getTotalOrderValue());
        // The order returned by checkout, with its number and date, which later status checks use.
        return JsonParser.parseObject("orderCheckout", Order.class, jobs.ws.checkout(order).executeSync().getData());
    }

    /** Makes the server's clock put the order at the given status step (0 placed, 1 confirmed, 2 dispatched) for a while. */
    private void atStep(Order placed, int step) throws InterruptedException {
        // Milliseconds since the order's date.
        long since = System.currentTimeMillis() - placed.getDate().getTime();
        // Waits until at least step seconds have passed, so the step length set below is never
        // shorter than about 0.9 s.
        if (since < 1000 * step) {
            Thread.sleep(1000 * step - since);
            since = System.currentTimeMillis() - placed.getDate().getTime();
        }
        // The elapsed time then equals step + 0.1 step lengths, leaving most of the step to run.
        // For example, step 2 with 2300 ms elapsed gives 2300 / 2.1 = 1095 ms per step, so step 3
        // begins after about 990 ms more.
        PresentationJobsTest.server.stepMillis = (long) (since / (step + 0.1));
    }

    /** MainActivity as the payment screen starts it once the order is placed, to the user's saved address. */
    private ActivityController<MainActivity> afterPayment() throws InterruptedException {
        // The order's address becomes the user's saved address, as after a real payment.
        AddressStore.getInstance().saveAddress(OrderStore.getInstance().getAddress(), true);
        // The extras payment passes: open on the user tab and treat the start as coming from
        // payment.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("userTab", true).putExtra("intent-from-payment", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs idle several times so that work queued by earlier replies runs too, before the
        // screen is checked.
        for (int i = 0; i < 5; i++) {
            idle();
        }
        return main;
    }

    private static UserAreaFragment userArea(MainActivity main) {
        // Fails here, not with a null pointer later, if the user area is not among the home's
        // fragments.
        UserAreaFragment area = fragment(main, UserAreaFragment.class);
        assertNotNull(area);
        return area;
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Only fragments added straight to the activity are searched, not nested ones; returns the
        // first of the type, or null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // Throws if no view has the id under parent, or if it is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String name(Order order) {
        // The restaurant of the order's first restaurant order.
        return order.getRestaurantOrder().get(0).getRestaurant().getName();
    }

    private int menuSize(long restaurant) {
        int size = 0;
        for (CategoryMenu category : categories(restaurant)) {
            // Adds up the items of every category. For example, categories of 2 and 3 items give
            // 5.
            size += category.getItens().size();
        }
        return size;
    }

    private int menuCategories(long restaurant) {
        return categories(restaurant).size();
    }

    private List<CategoryMenu> categories(long restaurant) {
        // The restaurant's menu straight from the server, one entry per category.
        return JsonParser.parseList("menu", CategoryMenu.class, jobs.ws.getRestaurantMenu(restaurant).executeSync().getData());
    }
}
