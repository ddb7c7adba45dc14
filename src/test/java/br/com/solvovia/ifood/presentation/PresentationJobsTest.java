/*
 * Robolectric tests that drive the presentation activities, their dialogs and listeners against an
 * in-process FoodServer, started once for the whole class and reached through the ws.base.url
 * system property. Before each test, setUp points the client at the server and resets the shared
 * OrderStore and AddressStore singletons to a fresh order at the seeded address, so no cart
 * carries over between tests. Most tests log in first with their own email, then build a cart
 * through cartPaidInCash. They launch screens through launch, feed child results back with
 * receiveResult, and pump the main looper with idle so HTTP replies reach the UI before assertions
 * run.
 */
package br.com.solvovia.ifood.presentation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.creditcard.CreditCardStore;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.dialog.EditCardDialog;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.account.Phone;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.order.PaymentOrder;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.util.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.FoodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs that run through the presentation screens and their listeners, against the server
 * replacement: the menu item options, the cart's delivery fee, placing and evaluating an order,
 * adding an address by street, removing a saved address, adding a card, picking a saved card in the
 * card manager and editing it, the address step after a first login, and logging out from the
 * drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationJobsTest {

    /** Restaurant 1 of the server's seed delivers to location 101 (Avenida Paulista 1-999). */
    private static final long RESTAURANT = 1L;
    /**
     * The location id is set on the address built in setUp and is compared with the address the
     * street search returns.
     */
    private static final long PAULISTA = 101L;

    /**
     * Static, so every test talks to the same server and its stored accounts, addresses and orders
     * persist across tests.
     */
    static FoodServer server;
    Application app;
    /**
     * Session singleton whose synchronous calls the tests use to set up and check server state
     * directly, bypassing the screens.
     */
    SessionManager ws;
    /**
     * Built again in each setUp, but some tests change it in place, for example by adding the
     * street name before the login flow.
     */
    Address paulista;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the real one is read back with server.port().
        server = FoodServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes do not keep pointing the client at a stopped server.
        System.clearProperty("ws.base.url");
    }

    @Before
    public void setUp() {
        // Set before every test because the card test briefly points the client at port 1;
        // resetting here restores the right port even if that test fails midway.
        System.setProperty("ws.base.url", "http://127.0.0.1:" + server.port());
        // Slow status steps keep freshly placed orders at their first status; only the evaluation
        // test speeds this up.
        server.stepMillis = 60_000;
        app = RuntimeEnvironment.getApplication();
        // Granted so activities that check fine location find it already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ws = SessionManager.getInstance(app);
        Location location = new Location();
        location.setLocationId(PAULISTA);
        location.setCity("São Paulo");
        location.setState("SP");
        paulista = new Address();
        paulista.setLocation(location);
        paulista.setStreetNumber(500L);
        AddressStore.getInstance().saveAddress(paulista, false);
        // OrderStore is a singleton, so without a new Order the items and payment of the previous
        // test would still be in the cart.
        OrderStore.getInstance().setOrder(new Order());
        OrderStore.getInstance().setAddress(paulista);
    }

    @Test
    public void choosingAnOptionLeadsToTheAddItemScreenWithIt() throws Exception {
        // An item with choices opens the option screen first.
        ItemMenu pizza = firstItem(true);
        Intent intent = new Intent(app, ItemOptionActivity.class);
        intent.putExtra("ITEM_MENU", pizza);
        intent.putExtra("ITEM_ORDER", new ItemOrder(pizza));
        intent.putExtra("restaurant", restaurant());
        ItemOptionActivity options = launch(ItemOptionActivity.class, intent);

        ListView list = (ListView) options.findViewById(R.id.item_option_list);
        // The position skips any header rows, so this selects the first garnish of the first
        // choice, which the assertion below checks.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        options.findViewById(R.id.item_option_confirm).performClick();

        Intent next = shadowOf(options).getNextStartedActivity();
        // With a single choice, confirming finishes the options and opens AddItemActivity; with,
        // say, two choices, the next ItemOptionActivity opens for choice index 1.
        boolean last = pizza.getChoices().size() == 1;
        assertEquals((last ? AddItemActivity.class : ItemOptionActivity.class).getName(), next.getComponent().getClassName());
        ItemOrder chosen = (ItemOrder) next.getSerializableExtra("ITEM_ORDER");
        assertEquals(pizza.getChoices().get(0).getCode(), chosen.getChoices().get(0).getCode());
        assertEquals(pizza.getChoices().get(0).getGarnishItens().get(0).getCode(),
                chosen.getChoices().get(0).getGarnishItens().get(0).getCode());
        // The next choice index is 1 in both cases.
        assertEquals(1, next.getIntExtra("CHOICE_INDEX", 0));
    }

    @Test
    public void theCartShowsTheDeliveryFeeAndLetsTheOrderGoOn() throws Exception {
        // An item without choices goes straight to the add-item screen.
        ItemMenu dish = firstItem(false);
        AddItemActivity add = launch(AddItemActivity.class, new Intent().putExtra("ITEM_MENU", dish)
                .putExtra("ITEM_ORDER", new ItemOrder(dish)).putExtra("restaurant", restaurant()));
        ((EditText) add.findViewById(R.id.observations)).setText("sem cebola ");
        // The add click stores the dish with its observation; the same dish is then added directly
        // with quantity 10 and no observation, so the cart has two rows.
        add.findViewById(R.id.add).performClick();
        ItemOrder item = new ItemOrder(dish);
        item.setQty(new BigDecimal(10));
        OrderStore.getInstance().addItem(item);

        // A null intent makes launch build a plain one for the activity.
        PreviewOrderActivity cart = launch(PreviewOrderActivity.class, null);

        // The cart has obtained the delivery fee by the time it has been idled, and the next
        // button is enabled.
        assertNotNull(OrderStore.getInstance().getOrder().getDeliveryFee());
        assertTrue(cart.findViewById(R.id.next).isEnabled());

        // The minus of a single "sem cebola " row asks to remove it.
        cart.adapter.getView(0, null, null).findViewById(R.id.btn_item_sub).performClick();
        // Confirms the removal dialog, leaving only the quantity-10 row.
        positive();
        List<ItemOrder> left = OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens();
        assertEquals(1, left.size());
        assertEquals(10, left.get(0).getQty().intValue());
    }

    @Test
    public void theSendButtonPlacesOrdersPaidInCashByCardOnDeliveryAndByVoucher() throws Exception {
        // Each call uses a separate email, so each order is placed and read back under its own
        // account; cash passes no brand list and no brand.
        assertEquals("DIN", placeWithTheSendButton("pedido@example.com", R.id.preview_payment_offline_money_button, 0, null));
        assertEquals("MC", placeWithTheSendButton("entrega@example.com", R.id.preview_payment_offline_card_button,
                R.id.dialog_card_delivery_payment_list, "Mastercard"));
        assertEquals("TR", placeWithTheSendButton("vale@example.com", R.id.preview_payment_offline_ticket_button,
                R.id.dialog_ticket_payment_list, "Ticket Restaurante"));
    }

    @Test
    public void thePaymentDialogsOutliveARotation() throws Exception {
        cartPaidInCash("gira@example.com");
        // A controller is kept, rather than using launch, so the activity can be re-created.
        ActivityController<PreviewPaymentActivity> controller =
                Robolectric.buildActivity(PreviewPaymentActivity.class, new Intent(app, PreviewPaymentActivity.class)).setup();
        idle();
        controller.get().findViewById(R.id.preview_payment_offline_card_button).performClick();
        idle();

        // Re-creation destroys and rebuilds the activity; the card selection dialog must come back
        // through the fragment manager under its tag.
        controller.recreate();
        idle();
        assertNotNull(controller.get().getFragmentManager().findFragmentByTag("CardSelect"));

        // The card edit dialog can't keep its card over a re-creation, so it closes.
        PreviewPaymentActivity screen = controller.get();
        // Shown directly under the EditCard tag rather than reached through a card error.
        new EditCardDialog(null, screen.creditCardPaymentType, "4111111111111111", screen.paymentTypes)
                .show(screen.getFragmentManager(), "EditCard");
        idle();
        controller.recreate();
        idle();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("EditCard"));
    }

    @Test
    public void afterAFirstLoginTheAddressStepAsksForTheAddress() throws Exception {
        // Gives the location a street name before the cart's next button sends the user to log in.
        paulista.getLocation().setAddress("Avenida Paulista");
        OrderStore.getInstance().setRestaurant(restaurant());
        OrderStore.getInstance().addItem(new ItemOrder(firstItem(false)));
        PreviewOrderActivity cart = launch(PreviewOrderActivity.class, null);
        cart.findViewById(R.id.next).performClick();
        Intent toLogin = shadowOf(cart).getNextStartedActivity();
        LoginActivity login = launch(LoginActivity.class, toLogin);

        // Simulates a finished login; its result intent is then delivered to the cart as the
        // system would deliver it.
        login.onLoginFinished(true);
        shadowOf(cart).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), next.getComponent().getClassName());
        // After this login the cart opens the address form and asks it to check the address
        // against the restaurant.
        assertTrue(next.getBooleanExtra("validate_restaurant", false));
    }

    @Test
    public void aDeliveredOrderCanBeEvaluated() throws Exception {
        Order order = cartPaidInCash("avalia@example.com");
        // The cash payment is set to the full order total before the order is sent synchronously
        // with ws.checkout.
        order.getPayment().get(0).setValue(order.getTotalOrderValue());
        Order placed = JsonParser.parseObject("orderCheckout", Order.class, ws.checkout(order).executeSync().getData());
        // The server moves an order one status on per stepMillis; with 1 ms it is delivered at once.
        server.stepMillis = 1;
        // Gives the server time to take the order through its statuses at one millisecond each.
        Thread.sleep(20);
        EvaluationOrderActivity screen = launch(EvaluationOrderActivity.class, new Intent().putExtra("order", placed));

        // Every criterion gets the top grade before the overall bar is set and the evaluation is
        // sent.
        for (EvaluationItem criterion : screen.evaluationItems) {
            criterion.setGrade(5.0);
        }
        screen.gradeIfo.setProgress(150);
        screen.send.performClick();
        idle();

        // The screen finishes with RESULT_OK once the evaluation request has completed.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anAddressFoundByStreetIsReturnedWithItsNumber() throws Exception {
        // Opens the address form in mode 0.
        AddressAddActivity form = launch(AddressAddActivity.class, new Intent().putExtra("address_mode", 0));
        // Two locations share this zipcode, so the form asks for state, city and street.
        ((EditText) form.findViewById(R.id.address_complement_zipcode)).setText("01310100");
        // The first confirm looks up the zipcode; the second, now with a street, searches by
        // street and fills the candidates.
        form.findViewById(R.id.address_complement_confirm).performClick();
        idle();
        ((EditText) form.findViewById(R.id.address_complement_street)).setText("Paulista");
        form.findViewById(R.id.address_complement_confirm).performClick();
        idle();

        assertEquals(2, form.addressCandidates.size());
        // The first candidate is chosen by calling the listener directly, which opens the street
        // number dialog.
        new StreetNumberPickListener(form, null).onSelection((MaterialDialog) form.candidatesDialog, null, 0, null);
        ((EditText) form.numberDialog.findViewById(R.id.address_number)).setText("900");
        // Confirming number 900 returns the address as the activity result.
        form.numberDialog.findViewById(R.id.ok).performClick();
        idle();

        assertTrue(form.isFinishing());
        Address returned = (Address) shadowOf(form).getResultIntent().getSerializableExtra("address");
        assertEquals(Long.valueOf(900), returned.getStreetNumber());
        // The chosen candidate carries the seeded location.
        assertEquals(Long.valueOf(PAULISTA), returned.getLocation().getLocationId());
    }

    @Test
    public void aSavedAddressCanBeRemoved() throws Exception {
        // Logs in and saves the address through ws, so the list screen loads exactly one entry for
        // this account.
        login("lista@example.com");
        assertEquals("00", ws.saveAddress(paulista).executeSync().getCode());
        AddressListActivity list = launch(AddressListActivity.class, null);
        assertEquals(1, list.addresses.size());

        // Marks the address at position 0 for removal; the dialog then asks, positive confirms,
        // and idle lets the delete request finish.
        list.onAddressDeleted(list.addresses.get(0), 0);
        list.showRemoveAddressDialog();
        positive();
        idle();

        assertTrue(list.addresses.isEmpty());
        // Checks both the screen's list and the server's place list.
        assertTrue(JsonParser.parseList("placeList", Address.class, ws.listPlaces().executeSync().getData()).isEmpty());
    }

    @Test
    public void aNewCardIsStoredAndReturned() throws Exception {
        // Leaves a logged-in user with a cart before the card form opens.
        cartPaidInCash("card@example.com");
        AddCreditCardActivity form = launch(AddCreditCardActivity.class, null);
        addCard(form);

        assertTrue(form.isFinishing());
        CreditCardOrder card = (CreditCardOrder) shadowOf(form).getResultIntent().getSerializableExtra("credit-card");
        assertEquals("4111111111111111", card.getNumber());
        assertEquals("123", card.getCvv());
        // The form assigns the card code from the number entered.
        assertEquals("VSO", card.getCodeIfood());
    }

    @Test
    public void aSavedCardIsSelectedInTheManagerEditedAndPaysTheOrder() throws Exception {
        cartPaidInCash("cartoes@example.com");
        PreviewPaymentActivity screen = launch(PreviewPaymentActivity.class, null);
        // With no card saved for this account, the online card button opens the add-card form.
        screen.mCardOnlineButton.performClick();
        Intent toForm = shadowOf(screen).getNextStartedActivity();
        AddCreditCardActivity form = launch(AddCreditCardActivity.class, toForm);
        addCard(form);
        // Delivers the form's result to the payment screen, which then holds the new card.
        shadowOf(screen).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        // The change button opens the card manager, where the card just added is row 0 and already
        // checked.
        screen.mCardOnlineChange.performClick();
        Intent toManager = shadowOf(screen).getNextStartedActivity();
        CardManagerActivity manager = launch(CardManagerActivity.class, toManager);
        View row = manager.mCardListView.getAdapter().getView(0, null, manager.mCardListView);
        assertTrue(((RadioButton) row.findViewById(R.id.item_card_radio)).isChecked());
        // Tapping the row picks the card; the manager's result is passed back to the payment
        // screen.
        manager.mCardListView.performItemClick(row, 0, 0);
        shadowOf(screen).receiveResult(toManager, Activity.RESULT_OK, shadowOf(manager).getResultIntent());

        // The stored card keeps no security code, so sending asks for it; the connection then
        // drops while the order is sent: the card error offers to edit the card.
        screen.mRequestOrder.performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.field)).setText("123");
        // Port 1 makes the send fail with a connection error; the real port is restored right
        // after, so the retry after editing reaches the server.
        System.setProperty("ws.base.url", "http://127.0.0.1:1");
        code.findViewById(R.id.ok).performClick();
        idle();
        System.setProperty("ws.base.url", "http://127.0.0.1:" + server.port());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Dialog edit = ((EditCardDialog) screen.getFragmentManager().findFragmentByTag("EditCard")).getDialog();
        // The dialog opens with the stored holder name.
        assertEquals("ANA SOUZA", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("ANA S SOUZA");
        ((EditText) edit.findViewById(R.id.cvc)).setText("321");
        edit.findViewById(R.id.ok).performClick();
        idle();

        // The retried send succeeds: the screen moves to MainActivity, the order is paid with the
        // card, and the local card store keeps the edited name.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("VSO", storedOrder().getPayment().get(0).getPaymentOption().getCode());
        CreditCardOrder saved = new CreditCardStore().getCards(screen.genericText).get(0);
        assertEquals("ANA S SOUZA", saved.getHolderName());
        assertEquals("VSO", saved.getCodeIfood());
    }

    @Test
    public void loggingOutFromTheDrawerTurnsItToTheVisitorMenu() throws Exception {
        // Logs in, then opens a screen that has the drawer.
        login("sair@example.com");
        TalkToUsActivity screen = launch(TalkToUsActivity.class, null);
        TextView enterExit = (TextView) screen.findViewById(R.id.left_drawer_enter_exit);

        // While logged in, the drawer entry logs out after the positive button confirms.
        enterExit.performClick();
        positive();
        idle();

        // After logout the app has no email, the entry reads as the enter label, and clicking it
        // again opens the login screen.
        assertFalse(((IfoodApplication) app).hasEmail());
        assertEquals(app.getString(R.string.left_drawer_enter), enterExit.getText().toString());
        enterExit.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    <T extends android.app.Activity> T launch(Class<T> type, Intent intent) throws Exception {
        // A null intent becomes a plain one; setClass runs either way, so intents captured from
        // other screens are launched as the requested type.
        if (intent == null) {
            intent = new Intent(app, type);
        }
        intent.setClass(app, type);
        // setup runs the activity through create, start and resume, and idle then lets requests
        // started there complete.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper while the HTTP threads answer. */
    static void idle() throws InterruptedException {
        // Forty rounds advance the looper by 50 ms each, about 2 s of looper time, with 10 ms real
        // sleeps. Callbacks posted by HTTP threads run only when the looper is idled here.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static void positive() {
        // The latest dialog must be a MaterialDialog, or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    void login(String email) {
        Account account = new Account();
        account.setName("Ana Souza");
        account.setEmail(email);
        account.setPassword("segredo1");
        Phone phone = new Phone();
        phone.setAreaCode(11);
        phone.setPhone(987654321L);
        account.setPhones(Collections.singletonList(phone));
        // Creates the account on the server; "00" is the expected reply code. The account is then
        // set on both the session and the application, which is what hasEmail reads.
        assertEquals("00", ws.updateAccount(account, "LOGIN", null).executeSync().getCode());
        ws.setAccount(account);
        ((IfoodApplication) app).setAccount(account);
        JSONResponse login = ws.login(email, "segredo1", "LOGIN", null).executeSync();
        // Stores the token from the login reply in the session.
        ws.saveLoginToken((String) login.getData().get("loginToken"));
    }

    /** Picks a payment as a user does (a brand from the list that the button opens), presses Send and gives the stored option. */
    String placeWithTheSendButton(String email, int paymentButton, int brandList, String brand) throws Exception {
        cartPaidInCash(email);
        PreviewPaymentActivity screen = launch(PreviewPaymentActivity.class, null);
        screen.findViewById(paymentButton).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For cash, the change checkbox is checked before confirming. Other payments collect the
        // names of the brand rows, assert the wanted brand is offered, and click its row.
        if (brand == null) { // cash, no change needed
            ((CheckBox) dialog.findViewById(R.id.money_change_checkbox)).setChecked(true);
            dialog.findViewById(R.id.ok).performClick();
        } else {
            ViewGroup brands = (ViewGroup) dialog.findViewById(brandList);
            List<String> offered = new ArrayList<>();
            for (int i = 0; i < brands.getChildCount(); i++) {
                offered.add(((TextView) brands.getChildAt(i).findViewById(R.id.payment_name_check)).getText().toString());
            }
            assertTrue(brand + " in " + offered, offered.contains(brand));
            brands.getChildAt(offered.indexOf(brand)).performClick();
        }
        screen.findViewById(R.id.preview_payment_send_order).performClick();
        idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("userTab", false));
        // A successful send opens MainActivity with the user tab and finishes with result code 99.
        assertEquals(99, shadowOf(screen).getResultCode());
        return storedOrder().getPayment().get(0).getPaymentOption().getCode();
    }

    /** The last order of the logged-in user, as the server keeps it. */
    Order storedOrder() {
        OrderFilter recent = new OrderFilter();
        // Limits the list to orders from the last day before taking the first.
        recent.setDaysQty(1);
        return JsonParser.parseList("orderList", Order.class, ws.listOrders(recent).executeSync().getData()).get(0);
    }

    void addCard(AddCreditCardActivity form) throws Exception {
        form.mCreditCardNumber.setText("4111111111111111");
        form.mCreditCardMonth.setText("07");
        form.mCreditCardYear.setText("30");
        form.mCreditCardCvc.setText("123");
        form.mCreditCardHolderName.setText("ANA SOUZA");
        form.mCreditCardDocument.setText("52998224725");
        // Submits the form and waits for the card request to finish.
        form.mAddButton.performClick();
        idle();
    }

    /** A logged-in user's cart with one item of restaurant 1, to a saved address, paid in cash. */
    Order cartPaidInCash(String email) {
        login(email);
        // The saved place comes back from the server and becomes the order address instead of the
        // unsaved one from setUp.
        Address saved = JsonParser.parseObject("place", Address.class, ws.saveAddress(paulista).executeSync().getData());
        OrderStore.getInstance().setRestaurant(restaurant());
        ItemOrder item = new ItemOrder(firstItem(false));
        // Quantity 10 per order, as in the cart test.
        item.setQty(new BigDecimal(10));
        OrderStore.getInstance().addItem(item);
        OrderStore.getInstance().setAddress(saved);
        // Cash payment built by hand with the option code "DIN", which the send test expects back
        // for cash.
        PaymentType cash = new PaymentType();
        cash.setCode("3");
        PaymentOption money = new PaymentOption();
        money.setCode("DIN");
        money.setPaymentType(cash);
        PaymentOrder payment = new PaymentOrder();
        payment.setPaymentOption(money);
        Order order = OrderStore.getInstance().getOrder();
        // A mutable list, so screens can replace the payment.
        order.setPayment(new ArrayList<>(Collections.singletonList(payment)));
        return order;
    }

    Restaurant restaurant() {
        JSONResponse reply = ws.getRestaurant(RESTAURANT).executeSync();
        Restaurant restaurant = JsonParser.parseObject("restaurant", Restaurant.class, reply.getData());
        // Marked open whatever the server reports, so screens accept orders for it.
        restaurant.setClosed(false);
        return restaurant;
    }

    /** The first item of restaurant 1's menu with (or without) options. */
    ItemMenu firstItem(boolean withOptions) {
        List<CategoryMenu> menu = JsonParser.parseList("menu", CategoryMenu.class,
                ws.getRestaurantMenu(RESTAURANT).executeSync().getData());
        for (CategoryMenu category : menu) {
            for (ItemMenu item : category.getItens()) {
                // An item counts as having options only when its choices are non-null and
                // non-empty; the first match in menu order is returned.
                if ((item.getChoices() != null && !item.getChoices().isEmpty()) == withOptions) {
                    return item;
                }
            }
        }
        // Fails the test if the seed menu has no such item.
        throw new AssertionError("no item " + (withOptions ? "with" : "without") + " options");
    }
}
