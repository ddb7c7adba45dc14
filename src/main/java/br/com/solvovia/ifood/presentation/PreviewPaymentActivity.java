/*
 * Shows the checkout step for the order held in OrderStore: restaurant, items, address, discount,
 * fee and total, plus the payment methods returned by the payment-options request. It also submits
 * the order once a method is chosen. onCreate binds views, restores any saved payment and payment
 * types, fills the summary and starts the version-check and delivery-fee requests. onPostCreate
 * then asks for payment options, and the response decides which method rows are visible. Card,
 * PayPal and address choices go through other activities and dialogs that report back through
 * onActivityResult. Sending fills the first PaymentOrder of the shared Order with gateway
 * parameters, fingerprints and totals, then posts it. A successful checkout clears the order
 * except its address and returns to MainActivity.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.creditcard.CreditCardStore;
import br.com.solvovia.ifood.mechanism.DocumentValidator;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.order.GarnishItemOrder;
import com.miretec.webservice.model.order.GarnishOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.PaymentOrder;
import com.miretec.webservice.model.payment.Gateway;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.BaseRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Nearly every method works on the single Order from OrderStore.getInstance() rather than on a
 * copy. Many of them index element 0 of its restaurant-order and payment lists, so those lists
 * must be non-empty while this screen is open.
 */
public class PreviewPaymentActivity extends LocationBaseActivity {
    /**
     * Created once per activity instance. attachDeviceFingerprint configures it again and asks it
     * for a result each time a card order is sent.
     */
    private final com.threatmetrix.TrustDefenderMobile.av riskProfiler = new com.threatmetrix.TrustDefenderMobile.av("k8vif92e");
    /**
     * Each id here is the same one PreviewPaymentActivity$$ViewBinder looks up for the field.
     * Renaming a field or id means changing both places.
     */
    @Bind(R.id.payment_list_progress)
    protected ProgressBar mLoadingPayments;
    @Bind(R.id.payments_container)
    protected LinearLayout mPaymentsContainer;
    @Bind(R.id.preview_payment_delivery_address_click_container)
    protected RelativeLayout mAddressContainer;
    @Bind(R.id.preview_payment_offline_card_button)
    protected LinearLayout mCardOfflineButton;
    @Bind(R.id.preview_payment_offline_card_radio)
    protected RadioButton mCardOfflineRadio;
    @Bind(R.id.preview_payment_offline_card_text)
    protected TextView mCardOfflineChange;
    @Bind(R.id.preview_payment_offline_container)
    protected LinearLayout mCardOfflineContainer;
    @Bind(R.id.preview_payment_online_card_button)
    protected LinearLayout mCardOnlineButton;
    @Bind(R.id.preview_payment_online_card_radio)
    protected RadioButton mCardOnlineRadio;
    @Bind(R.id.preview_payment_online_card_text)
    protected TextView mCardOnlineChange;
    @Bind(R.id.preview_payment_online_container)
    protected LinearLayout mCardOnlineContainer;
    @Bind(R.id.preview_payment_offline_cheque_button)
    protected LinearLayout mChequeButton;
    @Bind(R.id.preview_payment_offline_cheque_radio)
    protected RadioButton mChequeRadio;
    @Bind(R.id.preview_payment_cpfnote_check)
    protected CheckBox mCPFNoteCheck;
    @Bind(R.id.preview_payment_cpfnote_text)
    protected TextView mCPFNoteText;
    @Bind(R.id.preview_payment_cpfnote_value)
    protected TextView mCPFNoteValue;
    @Bind(R.id.preview_payment_offline_money_button)
    protected LinearLayout mMoneyButton;
    @Bind(R.id.preview_payment_offline_money_radio)
    protected RadioButton mMoneyRadio;
    @Bind(R.id.preview_payment_money_change)
    protected TextView mMoneyChange;
    @Bind(R.id.preview_payment_restaurant_logo)
    protected ImageView mOrderRestaurantLogo;
    @Bind(R.id.preview_payment_restaurant_name)
    protected TextView mOrderRestaurantName;
    @Bind(R.id.preview_payment_restaurant_cuisine)
    protected TextView mOrderRestaurantCuisine;
    @Bind(R.id.preview_payment_order_item_list)
    protected LinearLayout mOrderRestaurantListItem;
    @Bind(R.id.preview_payment_discount_container)
    protected LinearLayout mOrderRestaurantDiscountContainer;
    @Bind(R.id.preview_payment_discount)
    protected TextView mOrderRestaurantDiscount;
    @Bind(R.id.preview_payment_delivery_fee_container)
    protected LinearLayout mOrderRestaurantDeliveryFeeContainer;
    @Bind(R.id.preview_payment_delivery_fee)
    protected TextView mOrderRestaurantDeliveryFee;
    @Bind(R.id.preview_payment_delivery_address)
    protected TextView mOrderRestaurantAddress;
    @Bind(R.id.preview_payment_delivery_address_complement)
    protected TextView mOrderRestaurantAddressComplement;
    @Bind(R.id.preview_payment_total)
    protected TextView mOrderRestaurantTotal;
    @Bind(R.id.preview_payment_modify)
    protected Button mOrderRestaurantModify;
    @Bind(R.id.preview_payment_send_order)
    protected Button mRequestOrder;
    @Bind(R.id.preview_payment_paypal_button)
    protected LinearLayout mPaypalButton;
    @Bind(R.id.preview_payment_paypal_radio)
    protected RadioButton mPaypalRadio;
    @Bind(R.id.preview_payment_paypal_text)
    protected TextView mPaypalChange;
    @Bind(R.id.preview_payment_paypal_title)
    protected TextView mPaypalTitle;
    @Bind(R.id.preview_payment_paypal_subtitle)
    protected TextView mPaypalSubtitle;
    @Bind(R.id.preview_payment_offline_ticket_button)
    protected LinearLayout mTicketButton;
    @Bind(R.id.preview_payment_offline_ticket_radio)
    protected RadioButton mTicketRadio;
    @Bind(R.id.preview_payment_offline_ticket_text)
    protected TextView mTicketChange;
    @Bind(R.id.preview_payment_voucher_check)
    protected CheckBox mVoucherCheck;
    @Bind(R.id.preview_payment_voucher_value)
    protected TextView mVoucherValue;
    /**
     * Filled by handlePaymentOptions from the response, keyed by payment type code: "A" goes to
     * paypalPaymentType, "1" to creditCardPaymentType, "3" to moneyPaymentType and "2" to
     * chequePaymentType.
     */
    PaymentType paypalPaymentType;
    PaymentType creditCardPaymentType;
    PaymentType moneyPaymentType;
    PaymentType chequePaymentType;
    /**
     * paymentTypes is the full list from the last successful payment-options response, or from the
     * saved state. onSendOrderClicked searches it for the code "1" entry. The ticket ("4") and
     * offline card ("5") lists stay null until their first entry and can hold several types each.
     */
    List<PaymentType> paymentTypes;
    List<PaymentType> ticketPaymentTypes;
    List<PaymentType> cardOfflinePaymentTypes;
    /**
     * These request handles are kept so that onDestroy can cancel any that are still running when
     * the screen goes away.
     */
    BaseRequest orderRequest;
    BaseRequest versionCheckRequest;
    private BaseRequest deliveryFeeRequest;
    AddressSelectionDialog locationSelectorDialog;
    LocationNotSupportedDialog locationNotSupportedDialog;
    /**
     * Set by onCreditCardSelected only after the card number matches one of the card options, and
     * set to null when the card picker returns without a card.
     */
    CreditCardOrder selectedCreditCard;
    /**
     * The chosen method as a PaymentType whose option list holds just the chosen option.
     * onSendOrderClicked reads element 0 of that list. resetPaymentSelection sets it back to null.
     */
    PaymentType selectedPaymentType;
    /**
     * Label used for the buyer's tax document in the CPF note and the holder-document dialog, read
     * in onCreate.
     */
    String socialSecurityDocumentName;
    String genericText;
    /**
     * Guards against sending twice. submitOrder sets it false, and the checkout and delivery-fee
     * responses set it again.
     */
    private Boolean canSubmitOrder = true;
    /**
     * Set to true by handlePaymentOptions when a matching type with options arrives; read by
     * updatePaymentVisibility to show the rows.
     */
    private boolean hasMoneyPayment = false;
    private boolean hasChequePayment = false;
    boolean hasOnlineCardPayment = false;
    private boolean hasPaypalPayment = false;
    /**
     * When non-null, the next successful delivery-fee response is compared with it to choose which
     * toast to show, and then it is cleared.
     */
    BigDecimal previousDeliveryFee = null;
    /**
     * Each listener is built with this activity at construction time, so initViews can attach them
     * as soon as the views are bound.
     */
    private AddressSelectionListener addressSelectionListener = new AddressPickerListener(this);
    AnalyticsTracker paymentPresenter;
    private View.OnClickListener onlineCardClickListener = new PaymentSelectClickListener(this);
    private View.OnClickListener onlineCardChangeClickListener = new PaymentCardManagerClickListener(this);
    private View.OnClickListener unusedClickListener = new PaypalUnlinkClickListener(this);
    private View.OnClickListener paypalClickListener = new PaymentConfirmClickListener(this);
    private View.OnClickListener offlineCardClickListener = new CardSelectClickListener(this);
    private View.OnClickListener ticketClickListener = new TicketSelectClickListener(this);
    private View.OnClickListener moneyClickListener = new ChangeClickListener(this);
    private View.OnClickListener chequeClickListener = new ChequeRadioClickListener(this);
    private View.OnClickListener modifyClickListener = new CloseClickListener(this);
    private View.OnClickListener sendOrderClickListener = new ConfirmPaymentClickListener(this);
    private View.OnClickListener voucherClickListener = new CouponClickListener(this);
    private View.OnClickListener cpfNoteClickListener = new CpfClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist for the binder to
        // find. restoreState runs before any view code, so that later calls such as
        // resetPaymentSelection find a first payment in the order.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_payment);
        restoreState(savedInstanceState);
        ButterKnife.bind(this);

        // initViews sets click listeners and fills the restaurant summary, so it must follow the
        // bind.
        setupToolbar();
        initViews();

        // The document label comes from this private preferences file and falls back to the
        // cpf_cnpj string when the key is missing.
        SharedPreferences sharedPreferences = this.getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE);
        socialSecurityDocumentName = sharedPreferences.getString("DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME", getString(R.string.cpf_cnpj));

        mCPFNoteText.setText(getString(R.string.preview_payment_header_others_cpfnote, socialSecurityDocumentName));
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        // The stored document is accepted if it passes either the CPF or the CNPJ check. Anything
        // else, including a null value if the validators reject it, leaves the note unchecked and
        // hides its value.
        if (DocumentValidator.isValidCpf(order.getCPF()) || DocumentValidator.isValidCnpj(order.getCPF())) {
            mCPFNoteCheck.setChecked(true);
            mCPFNoteValue.setVisibility(View.VISIBLE);
            mCPFNoteValue.setText(order.getCPF());
        } else {
            mCPFNoteCheck.setChecked(false);
            mCPFNoteValue.setVisibility(View.GONE);
        }

        // Runs after initViews because setOnClickListener makes a view clickable again. Doing this
        // earlier would leave the send button active before a delivery fee is known.
        setSubmitEnabled(false);
        updateAddressViews();
        updateDiscountViews();
        updateTotalView();

        // Both requests run in the background. The fee request only starts when the store is
        // marked dirty, and its success path is what re-enables submission.
        requestAppVersion();
        requestDeliveryFee(order);

        paymentPresenter = ApplicationModuleHolder.getAnalyticsTracker();
        // Only a fresh start tracks the payment view, so a rotation or other restore does not
        // count it twice.
        if (savedInstanceState == null) {
            paymentPresenter.trackPaymentView(order);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Payment options are requested here rather than in onCreate, so onCreate has already
        // restored the saved types and set up the views that the response will update.
        super.onPostCreate(savedInstanceState);

        requestPaymentOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the current order each time the screen returns to the foreground, not just on
        // first creation.
        TrackingManager.trackOrderUpdate(OrderStore.getInstance().getOrder());
    }

    public void applyNowColors() {
        // View.setBackground needs API 16, which is why a JELLY_BEAN check guards it. Lollipop and
        // later also get a ripple background and a coloured status bar. Older devices keep the
        // default button background, but every version gets the toolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRequestOrder.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_button_now_background));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.ifood_now_primary_color_dark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRequestOrder.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_button_now_background));
        }

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.ifood_now_primary_color));
    }


    private void requestPaymentOptions() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        // The response goes to PaymentResponseHandler and the transport-level callbacks go to
        // PreviewPaymentCallback; both are given this activity.
        BaseRequest paymentRequest = getAddressManager().getPaymentOptions(order);
        paymentRequest.setListener(new PreviewPaymentCallback(this));
        paymentRequest.setResponseListener(new PaymentResponseHandler(this));
        paymentRequest.start();
    }

    void handlePaymentOptions(JSONResponse response) {
        // Only a non-null response with code "00" is parsed. Any other response skips straight to
        // updatePaymentVisibility, which still hides the spinner and shows the payment list.
        if ((response != null) && (response.getCode().equals("00"))) {
            List<PaymentType> paymentTypeList = JsonParser.parseList("paymentOptions", PaymentType.class, response.getData());

            if (paymentTypeList != null && !paymentTypeList.isEmpty()) {
                if (this.paymentTypes == null) {
                    this.paymentTypes = new ArrayList<>();
                }

                // paymentTypes is emptied and refilled, so it always mirrors the latest successful
                // response. onSaveInstanceState stores exactly this list.
                this.paymentTypes.clear();
                this.paymentTypes.addAll(paymentTypeList);

                for (PaymentType pt : paymentTypeList) {
                    // Codes "1", "2" and "3" count only when they carry at least one option. A
                    // type with an empty list leaves its row hidden.
                    if (pt.getCode().equalsIgnoreCase("1") && (pt.getPaymentOptions() != null && !pt.getPaymentOptions().isEmpty())) {
                        hasOnlineCardPayment = true;
                        creditCardPaymentType = pt;

                    } else if (pt.getCode().equalsIgnoreCase("2") && (pt.getPaymentOptions() != null && !pt.getPaymentOptions().isEmpty())) {
                        hasChequePayment = true;
                        chequePaymentType = pt;

                    } else if (pt.getCode().equalsIgnoreCase("3") && (pt.getPaymentOptions() != null && !pt.getPaymentOptions().isEmpty())) {
                        hasMoneyPayment = true;
                        moneyPaymentType = pt;

                    } else if (pt.getCode().equalsIgnoreCase("4")) {
                        if (this.ticketPaymentTypes == null) {
                            this.ticketPaymentTypes = new ArrayList<>();
                        }

                        this.ticketPaymentTypes.add(pt);
                    } else if (pt.getCode().equalsIgnoreCase("5")) {
                        if (this.cardOfflinePaymentTypes == null) {
                            this.cardOfflinePaymentTypes = new ArrayList<>();
                        }

                        this.cardOfflinePaymentTypes.add(pt);
                    } else if (pt.getCode().equalsIgnoreCase("A")) {
                        hasPaypalPayment = true;
                        paypalPaymentType = pt;

                        PaymentOption paymentOption = pt.getPaymentOptions().get(0);

                        mPaypalTitle.setText(paymentOption.getDescription());
                    }
                }
            }

        }

        // Runs on success and failure alike, so the spinner is always replaced by the payment list
        // once this handler finishes.
        updatePaymentVisibility();

        // The encryption-key request runs only when an online card type arrived. It is started
        // after the visibility update so that its spinner stays visible.
        if (hasOnlineCardPayment) {
            requestEncryptionKey();
        }
    }

    private void requestEncryptionKey() {
        // Asks for the "ifood.android.cc.encrypt" configuration entry, and
        // SavedCardResponseHandler receives the response.
        BaseRequest baseRequest = getAddressManager().getConfiguration("ifood.android.cc.encrypt");
        baseRequest.setResponseListener(new SavedCardResponseHandler(this));

        // Shows the progress bar again right after updatePaymentVisibility hid it, while this
        // second request is pending.
        mLoadingPayments.setVisibility(View.VISIBLE);
        baseRequest.start();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // The title defaults to the payment tab label and switches to the previous-orders title
        // when the launching intent carries that boolean extra as true.
        String title = getResources().getString(R.string.tab_payment);

        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("payment-toolbar-title-previous-orders")) {
            title = getResources().getString(R.string.previous_orders_toolbar_title);
        }

        getSupportActionBar().setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {
            // The home arrow closes the screen. overridePendingTransition has to follow finish so
            // the fade and slide animation applies to this exit.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.open_fade, R.anim.close_slide_right);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        // Saves the first payment and, if set, its change as a double. Together with the indexed
        // payment types below, this is what restoreState reads back.
        if (order.getPayment() != null && order.getPayment().get(0) != null) {
            savedInstanceState.putSerializable("payment", order.getPayment().get(0));

            if (order.getPayment().get(0).getChange() != null) {
                savedInstanceState.putDouble("change", order.getPayment().get(0).getChange().doubleValue());
            }
        }

        // Each type is stored under its own key with the index appended. For example, three types
        // produce keys ending in 0, 1 and 2, and restoreState stops at the first missing index, 3.
        if (paymentTypes != null) {
            for (int i = 0; i < paymentTypes.size(); i++) {
                savedInstanceState.putSerializable("restaurantPaymentTypeList" + i, paymentTypes.get(i));
            }
        }
    }

    /**
     * Adds a profiling result to the first payment's parameters. It writes into the existing map
     * from getAdditionalParameters, so that map must already exist when this runs.
     */
    private void attachDeviceFingerprint() {
        IfoodApplication ifoodApplication = IfoodApplication.getInstance();
        // The session id is "ifoodpayment" followed by an MD5 of the account email and the current
        // time in milliseconds, so every call produces a new id.
        String fingerprintSessionId = "ifoodpayment" + FormatUtils.md5Hash(ifoodApplication.getAccount().getEmail() + System.currentTimeMillis());
        riskProfiler.a(new com.threatmetrix.TrustDefenderMobile.m().a(getApplicationContext()).a(true));

        com.threatmetrix.TrustDefenderMobile.au result = riskProfiler.a(fingerprintSessionId);

        // The parameter is only added when the profiler returns THM_OK. Any other result leaves
        // the payment parameters untouched and the order goes ahead without it.
        if (result == com.threatmetrix.TrustDefenderMobile.au.THM_OK) {
            OrderStore.getInstance().getOrder().getPayment().get(0).
                    getAdditionalParameters().put("ifood.gateway.cybersource_fingerprint", riskProfiler.a().a());
        }
    }

    /**
     * Puts the first payment and the payment-type list back after a restore, or on a fresh start
     * makes sure the order has a payment list with one empty PaymentOrder, which many later get(0)
     * calls rely on.
     */
    private void restoreState(Bundle savedInstanceState) {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        if (savedInstanceState != null) {
            PaymentOrder pm = (PaymentOrder) savedInstanceState.getSerializable("payment");
            if (pm != null) {
                // A restored payment becomes element 0: a new list is created if the order had
                // none, otherwise the existing first entry is replaced.
                if (order.getPayment() == null) {
                    order.setPayment(new ArrayList<PaymentOrder>());
                    order.getPayment().add(pm);
                } else {
                    order.getPayment().set(0, pm);
                }

                // getDouble falls back to 0 when no "change" key was saved, so a payment saved
                // without change comes back with a change of 0.
                order.getPayment().get(0).setChange(new BigDecimal(savedInstanceState.getDouble("change", 0)));
            }

            if (this.paymentTypes == null) {
                this.paymentTypes = new ArrayList<>();
            }

            this.paymentTypes.clear();

            // Reads indexed keys until the first missing one. Saved objects that are not
            // PaymentType are skipped, but they still advance the index.
            int i = 0;
            while (true) {
                Object object = savedInstanceState.getSerializable("restaurantPaymentTypeList" + i);

                if (object == null) {
                    break;
                }

                if (object instanceof PaymentType) {
                    paymentTypes.add((PaymentType) object);
                }

                i++;
            }
        } else {
            // Only a fresh start with no payment list creates one. An existing list is left as is.
            if (order.getPayment() == null) {
                order.setPayment(new ArrayList<PaymentOrder>());
                order.getPayment().add(new PaymentOrder());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks the page each time the activity becomes visible, including after returning from
        // the card or PayPal screens.
        TrackingManager.trackPage("ConfirmacaoPagamento");
    }

    private void initViews() {
        mPaypalButton.setOnClickListener(paypalClickListener);
        mCardOnlineButton.setOnClickListener(onlineCardClickListener);
        mCardOnlineChange.setOnClickListener(onlineCardChangeClickListener);
        mCardOfflineButton.setOnClickListener(offlineCardClickListener);
        mMoneyButton.setOnClickListener(moneyClickListener);
        mChequeButton.setOnClickListener(chequeClickListener);
        mTicketButton.setOnClickListener(ticketClickListener);

        // The voucher and CPF-note containers are not bound fields, so they are looked up here
        // only to attach their click listeners.
        LinearLayout voucherContainer = (LinearLayout) findViewById(R.id.preview_payment_voucher_container);
        voucherContainer.setOnClickListener(voucherClickListener);

        LinearLayout cpfnoteContainer = (LinearLayout) findViewById(R.id.preview_payment_cpfnote_container);
        cpfnoteContainer.setOnClickListener(cpfNoteClickListener);

        mOrderRestaurantModify.setOnClickListener(modifyClickListener);
        mRequestOrder.setOnClickListener(sendOrderClickListener);

        mLoadingPayments = (ProgressBar) findViewById(R.id.payment_list_progress);
        mPaymentsContainer = (LinearLayout) findViewById(R.id.payments_container);

        mAddressContainer.setOnClickListener(new ConfirmClickListener(this));

        // The alternate colours apply when the first restaurant in the order belongs to the "NOW"
        // company group.
        if (isNowRestaurant(OrderStore.getInstance().getOrder())) {
            applyNowColors();
        }

        // Fills the restaurant header and item list once per creation, using the order as it
        // stands at this point.
        populateRestaurantOrder();
    }

    private boolean isNowRestaurant(Order order) {
        // Calls equals on the group value itself, so the first restaurant must have a non-null
        // company group.
        return order.getRestaurantOrder().get(0).getRestaurant().getCompanyGroup().equals("NOW");
    }

    public void showLocationSelectorDialog() {

        locationSelectorDialog = new AddressSelectionDialog();
        locationSelectorDialog.setListener(addressSelectionListener);
        // Automatic location is switched off, so the dialog only offers addresses the user picks.
        // The message under "message" is for a single-restaurant context.
        locationSelectorDialog.disableAutoLocate();
        locationSelectorDialog.show(getFragmentManager(), AddressSelectionDialog.class.getSimpleName());

        Bundle bundle = new Bundle();
        bundle.putSerializable("message", getResources().getString(R.string.home_card_location_selector_message_single_restaurant));
        locationSelectorDialog.setArguments(bundle);
    }

    void requestRestaurantsForAddress(Address address) {
        // The filter asks about the new address's location for the current restaurant only, on
        // page 1, with the order's to-go flag, so an empty result means this restaurant does not
        // serve that address.
        RestaurantFilter restaurantFilter = new RestaurantFilter();
        restaurantFilter.setLocationId(address.getLocation().getLocationId());
        restaurantFilter.setTogo(OrderStore.getInstance().getOrder().getTogo());
        restaurantFilter.setRestaurantId(OrderStore.getInstance().getRestaurant().getId());
        restaurantFilter.setPage(1);
        restaurantFilter.setRestaurantId(OrderStore.getInstance().getRestaurant().getId());

        // The minimal response mode is requested because only whether the list is empty is used
        // afterwards.
        BaseRequest baseRequest = getAddressManager().listRestaurants(restaurantFilter, "RESPONSE_MODE_MINIMAL");

        baseRequest.setListener(new SilentRequestCallback(this, baseRequest));
        baseRequest.setResponseListener(new PaymentAddressSaveCallback(this, address));
        baseRequest.start();
    }

    void handleRestaurantCoverage(JSONResponse response, Address address) {
        List<Restaurant> restaurantList;

        // A null response, a code other than "00" or missing data does nothing, leaving the
        // current address in place and showing no dialog.
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            restaurantList = JsonParser.parseList("list", Restaurant.class, response.getData());

            // No restaurant in the result means the address is outside this restaurant's coverage,
            // and the dialog offers to keep the old address or search another.
            if (restaurantList == null || restaurantList.isEmpty()) {
                showLocationNotSupportedDialog(address);
            } else {
                // The address is saved to the store and set on the order before the views refresh,
                // so RestaurantViewUpdater sees the new address.
                AddressStore.getInstance().saveAddress(address, true);
                OrderStore.getInstance().getOrder().setAddress(address);
                // runOnUiThread posts the view refresh to the main thread when this runs
                // elsewhere, and runs it at once when already on the main thread.
                runOnUiThread(new RestaurantViewUpdater(this));
            }
        }
    }

    private void showLocationNotSupportedDialog(Address address) {
        // The dialog receives the rejected address, the restaurant name, the current order address
        // formatted for display, the two button labels, the value 6 and the listener.
        locationNotSupportedDialog = LocationNotSupportedDialog.newInstance(address,
                OrderStore.getInstance().getRestaurant().getName(), FormatUtils.formatOrderAddress(OrderStore.getInstance().getOrder()),
                getResources().getString(R.string.preview_payment_use_old_address),
                getResources().getString(R.string.preview_payment_search_new_address),
                6, new PaymentLocationNotSupportedListener(this));

        locationNotSupportedDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
    }

    private void updatePaymentVisibility() {
        // Online card and PayPal rows depend only on their own flags. The offline container below
        // is shown if any of its four kinds is offered. For example, with only money and ticket
        // available, the container appears with the card and cheque rows hidden.
        mCardOnlineContainer.setVisibility(hasOnlineCardPayment ? View.VISIBLE : View.GONE);
        mPaypalButton.setVisibility(hasPaypalPayment ? View.VISIBLE : View.GONE);

        boolean hasOfflineCardPayment = false;
        if (this.cardOfflinePaymentTypes != null && !this.cardOfflinePaymentTypes.isEmpty()) {
            hasOfflineCardPayment = true;
        }

        boolean hasTicketPayment = false;
        if (this.ticketPaymentTypes != null && !ticketPaymentTypes.isEmpty()) {
            hasTicketPayment = true;
        }

        boolean hasOfflinePayment = hasOfflineCardPayment || hasMoneyPayment || hasTicketPayment || hasChequePayment;
        mCardOfflineContainer.setVisibility(hasOfflinePayment ? View.VISIBLE : View.GONE);

        mCardOfflineButton.setVisibility(hasOfflineCardPayment ? View.VISIBLE : View.GONE);

        mMoneyButton.setVisibility(hasMoneyPayment ? View.VISIBLE : View.GONE);
        mTicketButton.setVisibility(hasTicketPayment ? View.VISIBLE : View.GONE);
        mChequeButton.setVisibility(hasChequePayment ? View.VISIBLE : View.GONE);

        mLoadingPayments.setVisibility(View.GONE);
        mPaymentsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new PaymentType holding code, description and credit-card flag copied when
     * non-null, with an option list that holds only the given option. A null option leaves the
     * list empty.
     */
    private PaymentType copyPaymentType(PaymentType paymentType, PaymentOption paymentOption) {
        PaymentType pt = new PaymentType();

        if (paymentType.getCode() != null) {
            pt.setCode(paymentType.getCode());
        }

        if (paymentType.getDescription() != null) {
            pt.setDescription(paymentType.getDescription());
        }

        if (paymentType.getCreditCard() != null) {
            pt.setCreditCard(paymentType.getCreditCard());
        }

        // The list always holds zero or one entries, so element 0 of the result is the matched
        // option that onSendOrderClicked later reads.
        pt.setPaymentOptions(new ArrayList<PaymentOption>());

        if (paymentOption != null) {
            pt.getPaymentOptions().add(paymentOption);
        }

        return pt;
    }

    /**
     * Clears the chosen method and every radio, restores the default card and ticket texts, and
     * sets the first payment's change to zero. selectedCreditCard is not touched here.
     */
    final void resetPaymentSelection() {
        selectedPaymentType = null;

        mPaypalRadio.setChecked(false);
        mPaypalChange.setVisibility(View.GONE);
        mPaypalSubtitle.setVisibility(View.GONE);

        mCardOnlineRadio.setChecked(false);
        mCardOnlineChange.setVisibility(View.GONE);

        mCardOfflineRadio.setText(R.string.preview_payment_header_offline_card);
        mCardOfflineRadio.setChecked(false);
        mCardOfflineChange.setVisibility(View.GONE);

        mTicketRadio.setText(R.string.preview_payment_header_offline_ticket);
        mTicketRadio.setChecked(false);
        mTicketChange.setVisibility(View.GONE);

        // Writes straight to the first payment, so restoreState must have ensured it exists before
        // any selection is reset.
        OrderStore.getInstance().getOrder().getPayment().get(0).setChange(new BigDecimal(0));
        mMoneyChange.setVisibility(View.GONE);
        mMoneyChange.setText("");
        mMoneyRadio.setChecked(false);

        mChequeRadio.setChecked(false);
    }

    final void requestPaypalCheckout() {
        // Sends the current order for PayPal checkout. PaymentRequestCallback handles request
        // failures, and PaymentOrderCallback handles the response.
        BaseRequest baseRequest = getAddressManager().paypalCheckout(OrderStore.getInstance().getOrder());
        baseRequest.setListener(new PaymentRequestCallback(this, baseRequest));
        baseRequest.setResponseListener(new PaymentOrderCallback(this));
        baseRequest.start();
    }

    void openPaypalCheckout(String authorizationToken) {
        String baseUrl = "https://www.paypal.com/cgi-bin/webscr?cmd=_express-checkout&useraction=commit&token=";
        // The authorization token is appended directly to the express-checkout address, which
        // PaypalWebviewActivity loads from the "url" extra.
        String paymentUrl = baseUrl + authorizationToken;

        Intent intent = new Intent(this, PaypalWebviewActivity.class);
        intent.putExtra("url", paymentUrl);
        // Request code 18 brings the result back to onActivityResult. RESULT_OK requests the
        // checkout again, and any other result clears the payment's additional parameters.
        startActivityForResult(intent, 18);
    }

    void requestEncryptedCard(String creditCardNumber, String document) {
        // Fetches the same encryption configuration entry as requestEncryptionKey and hands the
        // card number and document to PaymentTokenDecryptCallback together with the response.
        BaseRequest baseRequest = getAddressManager().getConfiguration("ifood.android.cc.encrypt");
        baseRequest.setResponseListener(new PaymentTokenDecryptCallback(this, creditCardNumber, document));
        baseRequest.start();
    }


    final void openAddCreditCard() {
        // Request code 14 returns the new card as the "credit-card" extra, which onActivityResult
        // passes to onCreditCardSelected.
        startActivityForResult(new Intent(this, AddCreditCardActivity.class), 14);
    }

    void showSelectedCard(CreditCardOrder creditCardOrder, String name) {
        String number = creditCardOrder.getNumber();
        // Takes the last four characters, so a number ending in 1234 gives "1234". The number must
        // be at least four characters long.
        String documentNumber = number.substring(creditCardOrder.getNumber().length() - 4);
        String writeName = FormatUtils.capitalizeWords(name);
        String dialogCreditCard = getString(R.string.preview_payment_dialog_with_final, writeName, documentNumber);
        mCardOnlineRadio.setText(dialogCreditCard);
        // The radio is only checked when needed, so a card shown again on an already checked radio
        // causes no extra change.
        if (!mCardOnlineRadio.isChecked()) {
            mCardOnlineRadio.setChecked(true);
        }
        mCardOnlineChange.setVisibility(View.VISIBLE);
    }

    final boolean hasCampaignCode() {
        // Any non-null code counts, including an empty one. updateDiscountViews uses this to tick
        // or untick the voucher box.
        return OrderStore.getInstance().getOrder().getCampaignCode() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each pending request is cancelled so its callbacks no longer act on a destroyed
        // activity, and the loading indicator is dismissed with it.
        if (versionCheckRequest != null) {
            versionCheckRequest.cancel();
            dismissLoading();
        }

        if (orderRequest != null) {
            orderRequest.cancel();
            dismissLoading();
        }

        if (deliveryFeeRequest != null) {
            deliveryFeeRequest.cancel();
            dismissLoading();
        }
    }

    /**
     * Returns true only when the text parses as a number, is greater than zero and is strictly
     * above the order total. For a total of 45.50, "50" gives true, "45.5" gives false and "abc"
     * gives false.
     */
    boolean isValueAboveTotal(String text) {

        try {
            OrderStore orderStore = OrderStore.getInstance();
            Order order = orderStore.getOrder();
            Double doubleValue = Double.parseDouble(text);

            // Any parse failure, or a null total, lands in the catch and returns false.
            if (doubleValue > order.getTotalOrderValue().doubleValue() && doubleValue > 0) {
                return true;
            }

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Unparsable or null text becomes 0. For example, "12.50" gives 12.5, but "12,50" gives 0.0
     * because Double.parseDouble does not accept a comma.
     */
    final Double parseAmount(String text) {
        Double amount;

        try {
            amount = Double.parseDouble(text);
        } catch (Exception e) {
            amount = 0D;
        }

        return amount;
    }

    final void onSendOrderClicked() {
        // Does nothing while a submission or a failed delivery fee has set canSubmitOrder to
        // false. selectedPaymentType must already be set, since its first option is read at once.
        if (canSubmitOrder) {
            OrderStore orderStore = OrderStore.getInstance();
            Order order = orderStore.getOrder();
            PaymentOption paymentOption = new PaymentOption(selectedPaymentType.getPaymentOptions().get(0), selectedPaymentType);
            order.getPayment().get(0).setPaymentOption(paymentOption);

            boolean submitOrder = true;

            // Card payments (code "1") need the full type from paymentTypes, a selected card with
            // a CVV and a holder document, and the matching gateway option, before anything is
            // submitted.
            if (paymentOption.getPaymentType().getCode().equalsIgnoreCase("1")) {
                Log.d("iFood", "Pagamento com cartão de crédito.");

                PaymentType paymentType = null;
                // Searches the full list, not the copy in selectedPaymentType, so the order
                // carries the type with all its options once its credit-card flag is set.
                for (PaymentType type : paymentTypes) {
                    if (type.getCode().equals("1")) {
                        paymentType = type;
                        break;
                    }
                }

                paymentType.setCreditCard(true);

                if (selectedCreditCard != null) {
                    // A missing CVV or holder document opens the matching input dialog and returns
                    // without sending. Its OK button is expected to resume the flow once the value
                    // is filled in.
                    if (selectedCreditCard.getCvv() == null) {
                        showCardNumberDialog();
                        return;
                    }

                    if (selectedCreditCard.getHolderDocument() == null) {
                        showCpfDialog();
                        return;
                    }

                    // Finds the full option whose code matches the chosen one, so that gateway
                    // options such as the encryption key are available. If none matches, the value
                    // stays null.
                    PaymentOption paymentMethod = null;
                    for (PaymentOption option : paymentType.getPaymentOptions()) {
                        if (option.getCode().equals(paymentOption.getCode())) {
                            paymentMethod = option;
                            break;
                        }
                    }

                    // Encryption runs first and can create the parameter map. The gateway and
                    // profiling steps after it put into the existing map without creating one.
                    encryptCardForAdyen(order, paymentMethod);

                    // Only a BCASH gateway adds the device-fingerprint parameter. A JSONException
                    // from building it is printed and the order continues without it.
                    if (paymentMethod != null && Gateway.BCASH.getCode().equals(paymentMethod.getGateway())) {
                        try {
                            order.getPayment().get(0).getAdditionalParameters().put("ifood.gateway.device_fingerprint", br.com.a.a.a_2.a(getApplicationContext()).a());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    attachDeviceFingerprint();

                    // Fills the first payment for a card order: the card, the full type, zero
                    // change, the current delivery fee and the order total.
                    order.getPayment().get(0).setCreditCardOrder(selectedCreditCard);
                    order.getPayment().get(0).getPaymentOption().setPaymentType(paymentType);
                    order.getPayment().get(0).setChange(BigDecimal.valueOf(0));
                    order.getPayment().get(0).setDeliveryFee(order.getDeliveryFee());
                    order.getPayment().get(0).setValue(order.getTotalOrderValue());

                    // Remembers this card as the last one used. This happens before submitOrder
                    // runs, whatever the checkout outcome.
                    CreditCardStore store = new CreditCardStore();
                    store.saveLastUsedCard(selectedCreditCard);

                } else {
                    // No selected card means no submission. A toast asks the user to pick a card
                    // and the send stops here.
                    Toast.makeText(this, R.string.error_choosed_creditcard_problem, Toast.LENGTH_LONG).show();
                    submitOrder = false;
                }

            }

            // PayPal adds its risk transaction id to the first payment, merging it into an
            // existing map or setting a new one.
            if (selectedPaymentType.getCode().equals("A")) {
                // Paypal risk profile fingerprint
                com.h.a.a.a.f riskProfiler = com.h.a.a.a.f.a();

                Map<String, String> paypalRisk = new HashMap<>();
                paypalRisk.put("ifood.gateway.paypal_risk_transaction_id", riskProfiler.h());

                if (order.getPayment().get(0).getAdditionalParameters() != null) {
                    order.getPayment().get(0).getAdditionalParameters().putAll(paypalRisk);

                } else {
                    order.getPayment().get(0).setAdditionalParameters(paypalRisk);
                }
            }


            // Reached when no dialog returned early. Card orders without a card are the only case
            // that sets submitOrder to false.
            if (submitOrder) {
                submitOrder(order);
            }
        }
    }

    private void encryptCardForAdyen(Order order, PaymentOption paymentOption) {
        // Any exception inside is swallowed, such as a null gateway, an unparsable expiry or
        // generation time, or an encryption failure. The order then goes on without the encrypted
        // form.
        try {
            // Only the "ADN" gateway gets this treatment. For other gateways the method returns
            // without changing the order.
            if (paymentOption.getGateway().equals("ADN")) {
                String publicKey = (String) paymentOption.getGatewayOptions().get("ifood.gateway.adyen_encryptation_key");
                String generationTime = (String) paymentOption.getGatewayOptions().get("ifood.gateway.adyen_generation_time");

                // A missing or blank public key skips encryption and leaves the payment parameters
                // as they were.
                if ((publicKey == null) || publicKey.trim().isEmpty()) {
                    return;
                }

                String cardExpireDate = null;
                cardExpireDate = selectedCreditCard.getExpireDate();
                // The expiry is parsed as two-digit month and year. SimpleDateFormat expands the
                // two-digit year to four digits using its century window.
                Date cardExpireDateParsed = new SimpleDateFormat("MM/yy").parse(cardExpireDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(cardExpireDateParsed);

                // Calendar months start at 0, hence the +1. A parsed month of 3 is then padded to
                // "03".
                String cardExpireYear = String.valueOf(cal.get(Calendar.YEAR));
                String cardExpireMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);

                if (Integer.parseInt(cardExpireMonth) < 10) {
                    cardExpireMonth = "0" + cardExpireMonth;
                }

                // The generation time must match this ISO-8601 form with milliseconds and a
                // literal Z, read as UTC.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date generationTimeParsed = format.parse(generationTime);

                adyen.com.adyencse.pojo.Card data = new adyen.com.adyencse.pojo.Card.Builder().setGenerationTime(generationTimeParsed)
                        .setNumber(selectedCreditCard.getNumber())
                        .setCvc(selectedCreditCard.getCvv())
                        .setExpiryMonth(cardExpireMonth)
                        .setExpiryYear(cardExpireYear)
                        .setHolderName(selectedCreditCard.getHolderName())
                        .build();

                // serialize encrypts the whole card as JSON; the card's toString is only a masked form.
                String encryptedData = data.serialize(publicKey.replaceAll("\\n", ""));

                // Reuses the payment's existing map when there is one, otherwise creates a new
                // map, and then stores it back on the payment either way.
                Map<String, String> additionalParameters = order.getPayment().get(0).getAdditionalParameters();

                if (additionalParameters == null) {
                    additionalParameters = new HashMap<>();
                }

                additionalParameters.put("ifood.gateway.adyen_encripted_form", encryptedData);
                order.getPayment().get(0).setAdditionalParameters(additionalParameters);
            }
        } catch (Exception e) {

        }
    }

    void setSubmitEnabled(boolean enabled) {
        // Only clickability changes, so the button keeps its normal look while taps are ignored.
        mRequestOrder.setClickable(enabled);
    }

    final void showRemoveVoucherDialog() {
        // Yes hands off to ClearCreditListener and No to VoucherDialogListener. Both receive this
        // activity.
        new SafeDialog(this).title(getString(R.string.warning))
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .content(getString(R.string.preview_payment_voucher_remove))
                .contentColor(ContextCompat.getColor(this, R.color.dialog_content_text_color))
                .positiveText(R.string.dialog_yes)
                .positiveColor(ContextCompat.getColor(this, R.color.button_dialog_positive))
                .onPositive(new ClearCreditListener(this))
                .negativeText(R.string.dialog_no)
                .negativeColor(ContextCompat.getColor(this, R.color.button_dialog_negative))
                .onNegative(new VoucherDialogListener(this)).show();
    }

    private void showVersionDialog() {
        // Informational only: the single OK button has no handler beyond closing the dialog.
        new SafeDialog(this).title(getString(R.string.dialog_title_version))
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .content(getString(R.string.dialog_message_version))
                .contentColor(ContextCompat.getColor(this, R.color.dialog_content_text_color))
                .negativeText(R.string.ok)
                .negativeColor(ContextCompat.getColor(this, R.color.button_dialog_negative))
                .show();
    }

    private void showCardNumberDialog() {
        // Opened from onSendOrderClicked when the selected card has no CVV.
        // CvvConfirmClickListener receives the number field and the dialog.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_singlefield);
        dialog.setTitle(null);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(R.string.dialog_title_credit_card);

        EditText editText = (EditText) dialog.findViewById(R.id.field);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new CvvConfirmClickListener(this, editText, dialog));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DismissClickListener(this, dialog));

        // Opens the soft keyboard together with the dialog so the user can type straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private void showCpfDialog() {
        // Opened when the selected card has no holder document. The title uses the document label
        // read in onCreate.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_singlefield);
        dialog.setTitle(null);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        String hintTextSufix = getString(R.string.dialog_title_credit_card_cpf, socialSecurityDocumentName);
        title.setText(hintTextSufix);

        EditText editText = (EditText) dialog.findViewById(R.id.field);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new HolderDocumentClickListener(this, editText, dialog));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    final void showMoneyChangeDialog(String changeText) {
        // The field is pre-filled with the given text. The check box is wired to
        // EditTextToggleListener with the field, and the OK listener gets the field, the check box
        // and the dialog.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_money_change);
        dialog.setTitle(null);
        TextView title = (TextView) dialog.findViewById(R.id.money_change_title);
        title.setText(R.string.dialog_title_change);

        EditText editText = (EditText) dialog.findViewById(R.id.money_change_field);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(changeText);

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.money_change_checkbox);
        checkBox.setOnCheckedChangeListener(new EditTextToggleListener(this, editText));

        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new MoneyChangeClickListener(this, editText, checkBox, dialog));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new MoneyChangeCancelListener(this, dialog));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private void populateRestaurantOrder() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        Restaurant restaurant = OrderStore.getInstance().getRestaurant();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The cuisine description is trimmed and lowercased before FormatUtils.capitalize, so
        // spacing and case from the server do not carry through.
        mOrderRestaurantCuisine.setText(FormatUtils.capitalize(restaurant.getMainFoodType().getDescription().trim().toLowerCase()));
        mOrderRestaurantName.setText(restaurant.getName());

        ImageLoader.load(this, restaurant.getLogoUrl(), mOrderRestaurantLogo);

        // Existing rows are removed first, so calling this again does not duplicate the list.
        mOrderRestaurantListItem.removeAllViews();
        for (ItemOrder item : order.getRestaurantOrder().get(0).getItens()) {
            // Inflating with a null parent means the row root's layout parameters are dropped, and
            // the container applies its own defaults.
            View view = inflater.inflate(R.layout.view_previous_order_item_row, null);

            TextView itemName = (TextView) view.findViewById(R.id.name);
            TextView itemGarnish = (TextView) view.findViewById(R.id.garnish);
            TextView itemObs = (TextView) view.findViewById(R.id.obs);
            TextView itemPrice = (TextView) view.findViewById(R.id.price);

            itemPrice.setText(FormatUtils.formatCurrencyDecimal(item.getTotalValue(),
                    order.getRestaurantOrder().get(0).getRestaurant().getLocale()));

            String prefixQuantity = "";
            // The quantity prefix only appears when more than one unit is ordered, so a single
            // item shows just its description.
            if (item.getQty().intValue() > 1) {
                prefixQuantity = item.getQty() + "x ";
            }
            itemName.setText(prefixQuantity + item.getDescription());

            if (item.getChoices() != null && item.getChoices().size() > 0) {
                String garnishItemDescription = "";
                for (GarnishOrder garnishOrder : item.getChoices()) {
                    for (GarnishItemOrder garnishItemOrder : garnishOrder.getGarnishItens()) {
                        // Garnish quantities are totals for the whole line, so they are divided by
                        // the item quantity with integer division. With 2 items, a garnish
                        // quantity of 4 shows "2x", and 3 shows "1x". Null or zero quantities are
                        // skipped.
                        if (garnishItemOrder.getQty() != null && garnishItemOrder.getQty().intValue() > 0) {
                            int qty = garnishItemOrder.getQty().intValue() / item.getQty().intValue();
                            String prefixGarnish = qty + "x ";
                            garnishItemDescription = garnishItemDescription + prefixGarnish + garnishItemOrder.getDescription() + "\n";
                        }
                    }
                }

                if (!garnishItemDescription.equals("")) {
                    // Cuts off the final newline so the last garnish line does not leave a blank
                    // line below it.
                    itemGarnish.setText(garnishItemDescription.substring(0, garnishItemDescription.lastIndexOf("\n")));
                    itemGarnish.setVisibility(View.VISIBLE);
                } else {
                    itemGarnish.setText("");
                    itemGarnish.setVisibility(View.GONE);
                }

            } else {
                itemGarnish.setText("");
                itemGarnish.setVisibility(View.GONE);
            }

            // A note that is only whitespace counts as absent and hides the note line.
            if (item.getObs() != null && !item.getObs().trim().equals("")) {
                itemObs.setText(item.getObs());
                itemObs.setVisibility(View.VISIBLE);
            } else {
                itemObs.setText("");
                itemObs.setVisibility(View.GONE);
            }

            mOrderRestaurantListItem.addView(view);
        }
    }

    final boolean validateOrder() {
        // The checks run in order and stop at the first failure. The app-enabled flag, checked
        // first, treats null as disabled and shows the version dialog.
        Boolean enabled = getIfoodApplication().getEnabled();

        if (enabled == null || !enabled) {
            showVersionDialog();
            return false;
        }

        if (selectedPaymentType == null) {
            Toast.makeText(this, R.string.preview_payment_error_invalid_selected_type, Toast.LENGTH_SHORT).show();
            return false;
        }

        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        // Returns false with no message when the order or its first payment is missing.
        if (order == null || order.getPayment() == null || order.getPayment().get(0) == null) {
            return false;
        }

        Double change = order.getPayment().get(0).getChange() == null ? 0D
                : order.getPayment().get(0).getChange().doubleValue();

        // Change is only checked when greater than zero. For a total of 45, a change of 40 is
        // rejected, 50 passes, and 0 skips the check.
        if (order.getTotalOrderValue().doubleValue() > change && (change > 0)) {
            Toast.makeText(getBaseContext(), R.string.preview_payment_error_invalid_change_value, Toast.LENGTH_SHORT).show();
            return false;
        }

        // A null delivery fee blocks the order and shows the same non-cancelable dialog that a
        // failed fee request shows.
        if (order.getDeliveryFee() == null) {
            showDeliveryFeeError();
            return false;
        }

        return true;
    }


    final void updateDiscountViews() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        // Amounts use the restaurant's locale when it has one, otherwise the device default.
        Locale locale = Locale.getDefault();

        if (order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
            locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
        }

        // Discount takes precedence over credit. With a discount of 5 and a credit of 10, the line
        // shows 5. The line is hidden only when neither is above zero.
        if (order.getDiscount() != null && order.getDiscount().doubleValue() > 0) {
            mOrderRestaurantDiscountContainer.setVisibility(View.VISIBLE);
            mOrderRestaurantDiscount.setText(FormatUtils.formatCurrencyDecimal(order.getDiscount(), locale));
        } else if (order.getCredit() != null && order.getCredit().doubleValue() > 0) {
            mOrderRestaurantDiscountContainer.setVisibility(View.VISIBLE);
            mOrderRestaurantDiscount.setText(FormatUtils.formatCurrencyDecimal(order.getCredit(), locale));
        } else {
            mOrderRestaurantDiscountContainer.setVisibility(View.GONE);
            mOrderRestaurantDiscount.setText(FormatUtils.formatCurrency(0D, locale));
        }

        // The voucher box follows whether the order has a campaign code, and its value text is
        // cleared and hidden when there is none.
        if (!hasCampaignCode()) {
            mVoucherCheck.setChecked(false);
            mVoucherValue.setText("");
            mVoucherValue.setVisibility(View.GONE);
        } else {
            mVoucherCheck.setChecked(true);
        }
    }

    /**
     * The complement line is made visible when there is a complement or a reference. It is hidden
     * and cleared when there is neither.
     */
    final void updateComplementView(Order order) {
        if ((order.getAddress().getCompl() != null && !order.getAddress().getCompl().isEmpty()) || (order.getAddress().getReference() != null && !order.getAddress().getReference().isEmpty())) {
            mOrderRestaurantAddressComplement.setVisibility(View.VISIBLE);

            mOrderRestaurantAddressComplement.setText(getDeliveryComplementText());
        } else {
            mOrderRestaurantAddressComplement.setVisibility(View.GONE);
            mOrderRestaurantAddressComplement.setText("");
        }
    }

    final void updateAddressViews() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        mOrderRestaurantAddress.setText(getDeliveryAddressText());
        updateComplementView(order);


        // To-go orders hide the fee line. For deliveries, a null fee leaves the line's visibility
        // as it was, and only a known fee shows it and updates the amount.
        if (order.getTogo() != null && order.getTogo()) {
            mOrderRestaurantDeliveryFeeContainer.setVisibility(View.GONE);
        } else {
            if (order.getDeliveryFee() != null) {
                mOrderRestaurantDeliveryFeeContainer.setVisibility(View.VISIBLE);
                mOrderRestaurantDeliveryFee.setText(FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
            }
        }
    }

    final void updateTotalView() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        // A null total shows a formatted zero in the restaurant's locale, not an empty field.
        if (order.getTotalOrderValue() != null) {
            mOrderRestaurantTotal.setText(FormatUtils.formatCurrencyDecimal(order.getTotalOrderValue(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
        } else {
            mOrderRestaurantTotal.setText(FormatUtils.formatCurrency(0D, order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
        }
    }

    private void requestAppVersion() {
        String appVersion = IfoodApplication.getAppVersionName((Context) this);
        // Kept in a field so onDestroy can cancel it. PaymentErrorCallback and
        // CardValidationResponseHandler receive its callbacks.
        versionCheckRequest = getAddressManager().checkVersion(appVersion);
        versionCheckRequest.setListener(new PaymentErrorCallback(this));
        versionCheckRequest.setResponseListener(new CardValidationResponseHandler(this));
        versionCheckRequest.start();
    }

    void submitOrder(Order order) {
        // Blocks further sends until handleOrderCheckoutResponse or a successful fee response sets
        // the flag again.
        canSubmitOrder = false;
        String application = getString(R.string.application_name);
        order.setBrowser("Android");
        order.setSource("Android " + application);
        order.setVersion(IfoodApplication.getAppVersionName((Context) this));
        // The payment's value is overwritten with the current total just before sending, so any
        // change made to the total after selection is included.
        order.getPayment().get(0).setValue(order.getTotalOrderValue());

        // The first payment must already have a payment option, as set in onSendOrderClicked. A
        // card is only sent with code "1" orders and is removed from any other.
        String paymentCode = order.getPayment().get(0).getPaymentOption().getPaymentType().getCode();
        if (!"1".equalsIgnoreCase(paymentCode)) {
            order.getPayment().get(0).setCreditCardOrder(null);
        }

        // Kept in a field so onDestroy can cancel it. OrderRequestCallback receives the order
        // being sent.
        orderRequest = getAddressManager().checkout(order);
        orderRequest.setListener(new OrderRequestCallback(this, order));
        orderRequest.setResponseListener(new SavePaymentCallback(this));
        orderRequest.start();
    }

    void handleOrderCheckoutResponse(JSONResponse response) {
        // Only a "00" response completes the checkout. Any other response just lets the user try
        // sending again.
        if ((response != null) && (response.getCode().equals("00"))) {

            // Tracking uses the order parsed from the response together with the local order,
            // before the local order is cleared.
            Order orderResponse = JsonParser.parseObject("orderCheckout", Order.class, response.getData());

            AnalyticsTracker orderTracker = ApplicationModuleHolder.getAnalyticsTracker();
            OrderStore orderStore = OrderStore.getInstance();
            Order order = orderStore.getOrder();

            orderTracker.trackPaymentConfirmation(orderResponse, order);

            TrackingManager.trackOrder(orderResponse);
            if (isNowRestaurant(order)) {
                TrackingManager.trackNowCategory("Pediu");
            }

            // The payment code is read from the response's order. A null code matches neither
            // branch because the comparison is called on the literal.
            String paymentType = getPaymentTypeCode(orderResponse);

            if ("1".equalsIgnoreCase(paymentType)) {
                TrackingManager.trackOnlinePaymentType(getResources().getString(R.string.preview_payment_tracking_online_payment_type_card));

            } else if ("A".equalsIgnoreCase(paymentType)) {
                TrackingManager.trackOnlinePaymentType(getResources().getString(R.string.preview_payment_tracking_online_payment_type_paypal));
            }

            // clear would also wipe the address, so it is kept aside and set back. The next order
            // then starts with the same delivery address.
            Address address = order.getAddress();
            order.clear();
            order.setAddress(address);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("userTab", true);
            intent.putExtra("intent-from-payment", true);
            startActivity(intent);
            // Result 99 tells the activity that started this one that the order went through,
            // before this screen finishes.
            setResult(99);
            finish();
        }

        // Also runs after a failed checkout, so the send button works again.
        canSubmitOrder = true;
    }

    private String getPaymentTypeCode(Order order) {
        // Walks each link from the payments list down to the type code and returns null as soon as
        // one is missing or the list is empty.
        String paymentTypeCode = null;

        if (order.getPayment() != null) {
            if (!order.getPayment().isEmpty()) {
                if (order.getPayment().get(0).getPaymentOption() != null &&
                        order.getPayment().get(0).getPaymentOption().getPaymentType() != null &&
                        order.getPayment().get(0).getPaymentOption().getPaymentType().getCode() != null) {
                    paymentTypeCode = order.getPayment().get(0).getPaymentOption().getPaymentType().getCode();
                }
            }
        }

        return paymentTypeCode;
    }

    void requestDeliveryFee(Order order) {
        OrderStore orderStore = OrderStore.getInstance();

        // The fee is only requested when the store is marked dirty. Otherwise no request is made
        // and the fee shown comes from the order as it is.
        if (orderStore.isDirty()) {
            deliveryFeeRequest = getAddressManager().getDeliveryFee(order);
            deliveryFeeRequest.setListener(new DeliveryTaxCallback(this));
            deliveryFeeRequest.setResponseListener(new OrderResponseCallback(this));
            deliveryFeeRequest.start();
        }
    }

    public void handleDeliveryFeeResponse(JSONResponse response) {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        // The response must not be null, because its code is read here without a check.
        if (response.getCode().equals("00")) {
            Order orderDeliveryFeeResponse = JsonParser.parseObject("orderDeliveryFee", Order.class, response.getData());

            // The whole stored order is replaced by the parsed response, not just its fee. Later
            // reads through OrderStore see the new object, while the local order variable still
            // refers to the old one.
            orderStore.setOrder(orderDeliveryFeeResponse);
            setSubmitEnabled(true);
            canSubmitOrder = true;

            if (previousDeliveryFee != null) {
                // compareTo ignores scale, so fees of 5.0 and 5.00 count as the same and show the
                // same-fee toast.
                if (previousDeliveryFee.compareTo(orderDeliveryFeeResponse.getDeliveryFee()) == 0) {
                    Toast.makeText(this, R.string.preview_payment_address_changed_same_fee, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, buildDeliveryFeeChangedMessage(), Toast.LENGTH_LONG).show();
                }

                // Cleared so that the comparison toast appears only once after the fee that set
                // it.
                previousDeliveryFee = null;

            }
        } else {
            // On failure the fee becomes null, which validateOrder also rejects, and sending is
            // switched off until a later success.
            order.setDeliveryFee(null);
            setSubmitEnabled(false);
            canSubmitOrder = false;
            showDeliveryFeeError();
        }

        // Refreshes address, discount and total in both branches, so the summary matches whichever
        // order the store now holds.
        updateAddressViews();
        updateDiscountViews();
        updateTotalView();
    }


    private void showDeliveryFeeError() {
        // Not cancelable, so the user can only leave it through the positive button handled by
        // DialogConfirmListener.
        new SafeDialog(this).title(R.string.preview_payment_error_delivery_fee_title)
                .content(R.string.preview_payment_error_delivery_fee_message)
                .positiveText(getString(R.string.preview_payment_error_delivery_fee_positive).toUpperCase())
                .onPositive(new DialogConfirmListener(this)).cancelable(false)
                .show();
    }


    private String buildDeliveryFeeChangedMessage() {
        // Reads the fee from the store's current order. Called right after it has been replaced,
        // it shows the new fee.
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();

        return getResources().getString(R.string.preview_payment_address_changed_other_fee) + " " +
                FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(), order.getRestaurantOrder().get(0).getRestaurant().getLocale());
    }


    /**
     * Request codes: 2 is an address chosen from the picker (checked for coverage), 4 is an
     * address to complete in AddressAddActivity, or AddressAddPrivateLabelActivity when restaurants
     * are skipped (both return as 3), and 3 is a completed address
     * that is saved. 13 is a card chosen or cleared, 18 is PayPal returning from its web view, and
     * 14 is a newly added card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Address rawAddress;
        Address address;

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // For the address codes, a result without an address is ignored. data itself is
            // expected whenever the result is RESULT_OK.
            rawAddress = (Address) data.getSerializableExtra("address");

            if (rawAddress != null) {
                requestRestaurantsForAddress(rawAddress);
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            rawAddress = (Address) data.getSerializableExtra("address");

            if (rawAddress != null) {
                // The completion screen is launched with request code 3, so the completed address
                // comes back to the branch below.
                Intent addIntent = new Intent(this, isSkipRestaurantsEnabled() ? AddressAddPrivateLabelActivity.class : AddressAddActivity.class);
                addIntent.putExtra("address", rawAddress);
                addIntent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED);
                startActivityForResult(addIntent, 3);
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            address = (Address) data.getSerializableExtra("address");
            // The order takes the new address at once, before the save request finishes.
            // RequestCallbackWithRetry and PaymentAddressResponseCallback handle the save.
            OrderStore.getInstance().getOrder().setAddress(address);
            BaseRequest request = getAddressManager().saveAddress(address);
            request.setListener(new RequestCallbackWithRetry(this, request));
            request.setResponseListener(new PaymentAddressResponseCallback(this));
            request.start();
        } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // No extra, or a null card, resets the online card row to its add-card text and
            // forgets the selected card.
            if (data != null && data.hasExtra("credit-card")) {
                CreditCardOrder creditCard = (CreditCardOrder) data.getSerializableExtra("credit-card");

                if (creditCard != null) {
                    onCreditCardSelected(creditCard);

                } else {
                    mCardOnlineRadio.setText(R.string.preview_payment_header_online_addcard);
                    mCardOnlineRadio.setChecked(false);
                    mCardOnlineChange.setVisibility(View.GONE);
                    selectedCreditCard = null;
                }
            } else {
                mCardOnlineRadio.setText(R.string.preview_payment_header_online_addcard);
                mCardOnlineRadio.setChecked(false);
                mCardOnlineChange.setVisibility(View.GONE);
                selectedCreditCard = null;
            }

        } else if (requestCode == 18) {
            // Only RESULT_OK continues with the PayPal checkout. Any other result clears the first
            // payment's additional parameters, which must exist for this call.
            if (resultCode == Activity.RESULT_OK) {
                requestPaypalCheckout();
            } else {
                OrderStore orderStore = OrderStore.getInstance();
                Order order = orderStore.getOrder();
                order.getPayment().get(0).getAdditionalParameters().clear();
            }
        } else if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            // The new card must be present in the extra, because onCreditCardSelected reads its
            // number.
            CreditCardOrder raw = (CreditCardOrder) data.getSerializableExtra("credit-card");
            onCreditCardSelected(raw);
        }
    }

    void onCreditCardSelected(CreditCardOrder creditCard) {
        // Every row is reset first, so a card that matches no option leaves nothing selected.
        resetPaymentSelection();

        PaymentOption paymentOption = new PaymentOption();
        String name = null;
        Boolean found = false;
        // Picks the first option whose regex matches the whole card number, since String.matches
        // needs a full match. For example, "4[0-9]{3}" matches "4123" but not "41234".
        if (creditCardPaymentType != null && creditCardPaymentType.getPaymentOptions() != null) {
            for (PaymentOption method : creditCardPaymentType.getPaymentOptions()) {
                // a card without number or an option without regex never matches
                if ((creditCard.getNumber() != null && method.getCreditCardRegex() != null) && creditCard.getNumber().matches(method.getCreditCardRegex())) {
                    paymentOption = method;
                    name = method.getDescription();
                    found = true;
                }

                if (found) {
                    break;
                }
            }
        }

        if (found) {
            // A match with no description still selects the card but leaves the radio text
            // unchanged.
            if (name != null) {
                showSelectedCard(creditCard, name);
            }
            // The selection becomes a copy holding only the matched option, so onSendOrderClicked
            // reads that option as element 0.
            selectedPaymentType = copyPaymentType(creditCardPaymentType, paymentOption);
            selectedCreditCard = creditCard;
        } else {
            // No option matched the number, so the card is rejected with a toast and the previous
            // selection is not restored.
            Toast.makeText(this, R.string.preview_payment_error_invalid_card_selected, Toast.LENGTH_SHORT).show();
        }
    }

    public String getDeliveryAddressText() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        Address address = order.getAddress();
        StringBuilder text = new StringBuilder();

        // Without a location the result is an empty string. Otherwise it takes the form "<street>
        // # <dependent> - <number> - <city> - <state>".
        if (address.getLocation() != null) {
            Location location = address.getLocation();
            text
                    .append(FormatUtils.capitalizeWords(address.getLocation().getAddress()));

            // The separator before the number is ", " when there is no dependent address and " - "
            // after one.
            String prefix = ", ";
            if (location.getDependentAddress() != null && !location.getDependentAddress().isEmpty()) {
                text.append(" # ").append(location.getDependentAddress());
                prefix = " - ";
            }

            // Locations that require a complement leave out the street number, giving "<street> -
            // <city> - <state>".
            if (!location.getRequireCompl()) {
                text.append(prefix).append(address.getStreetNumber());
            }

            text.append(" - ");

            // City and state must be non-null. An empty city is skipped together with its
            // separator, and an empty state leaves the text ending in " - ".
            String city = location.getCity();
            if (!city.isEmpty()) {
                text.append(FormatUtils.capitalizeWords(city)).append(" - ");
            }

            String state = location.getState();
            if (!state.isEmpty()) {
                text.append(state);
            }
        }

        return text.toString();
    }

    public String getDeliveryComplementText() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        Address address = order.getAddress();
        StringBuilder text = new StringBuilder();

        // The complement is always followed by ", ", even when no reference follows it. A null or
        // empty complement and reference give an empty string.
        if (address.getCompl() != null) {
            String addressCompl = address.getCompl();
            if (!addressCompl.isEmpty()) {
                text.append(FormatUtils.capitalizeWords(addressCompl)).append(", ");

            }
        }

        if (address.getReference() != null) {
            String addressReference = address.getReference();
            if (!addressReference.isEmpty()) {
                text.append(FormatUtils.capitalizeWords(addressReference));
            }
        }

        return text.toString();
    }

}
