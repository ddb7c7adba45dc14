/*
 * Lets the user pick, remove or add a stored credit card and returns the chosen card to the screen
 * that opened it. onCreate reads the restaurant's payment types and the current card from the
 * intent extras. It then wires the list, a clickable add-card footer and the adapter, and calls
 * loadCards, which starts a network request only when a payment type with code "1" is present.
 * Leaving with back or the toolbar home button stores the current card as last used and returns it
 * with RESULT_OK. A successful add-card result is passed straight through to the caller.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.solvovia.ifood.creditcard.CreditCardStore;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.CreditCardAdapter;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.request.BaseRequest;

import java.util.List;

public class CardManagerActivity extends BaseActivity {

    @Bind(R.id.card_list)
    protected ListView mCardListView;

    //Progress Bar
    @Bind(R.id.card_list_progress)
    protected ProgressBar mLoading;

    /**
     * Payment types accepted by the restaurant, from the "restaurant-payments" extra; loadCards
     * iterates over it, so the extra must be present or the loop throws NullPointerException.
     */
    private List<PaymentType> paymentTypes;

    CreditCardAdapter adapter;
    List<CreditCardOrder> cards;
    /**
     * Currently selected card, starting as the "credit-card" extra; it is what gets returned on
     * exit, even when it is null.
     */
    CreditCardOrder creditCard;

    //<editor-fold desc="LifeCycle">

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);

        // Must run after setContentView so the @Bind fields are found in the inflated layout; the
        // listener and adapter calls below depend on them.
        ButterKnife.bind(this);

        paymentTypes = (List<PaymentType>) getIntent().getSerializableExtra("restaurant-payments");
        creditCard = (CreditCardOrder) getIntent().getSerializableExtra("credit-card");

        adapter = new CreditCardAdapter(this);
        mCardListView.setOnItemClickListener(new CardSelectListener(this));

        // Inflated without a parent, so no layout params are taken from the list.
        final View footer = getLayoutInflater().inflate(R.layout.view_item_card_footer, null);
        footer.setOnClickListener(new CardManagerClickListener(this));

        // Added before setAdapter because on Android versions before 4.4 ListView accepts footers
        // only while no adapter is set.
        mCardListView.addFooterView(footer);
        mCardListView.setAdapter(adapter);

        setupToolbar();
        lockDrawer();
        loadCards();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_menu_mode:
                adapter.toggleRemoveMode();
                result = true;
                break;

            case android.R.id.home:
                // Same steps as onBackPressed: the card is stored as last used only when one is
                // selected, but the result intent always carries it, possibly as null.
                if (creditCard != null) {
                    CreditCardStore store = new CreditCardStore();
                    store.saveLastUsedCard(creditCard);
                }
                final Intent intent = new Intent();
                intent.putExtra("credit-card", creditCard);
                setResult(Activity.RESULT_OK, intent);
                finish();

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    @Override
    public void onBackPressed() {
        if (creditCard != null) {
            CreditCardStore store = new CreditCardStore();
            store.saveLastUsedCard(creditCard);
        }

        final Intent intent = new Intent();
        intent.putExtra("credit-card", creditCard);
        setResult(Activity.RESULT_OK, intent);

        // super.onBackPressed finishes the activity, so setResult has to come first for the caller
        // to receive the card.
        super.onBackPressed();
    }


    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("GerenciadorCartao");
    }


    //</editor-fold>

    //<editor-fold desc="Interface">

    void confirmRemoveCard(final CreditCardOrder creditCard) {
        // The positive button's callback receives the card to remove; the negative one only
        // dismisses the dialog.
        new SafeDialog(this).title(getString(R.string.preview_payment_remove_card_title))
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .content(getString(R.string.preview_payment_remove_card_message))
                .contentColor(ContextCompat.getColor(this, R.color.dialog_content_text_color))
                .positiveText(R.string.preview_payment_remove_card_remove)
                .positiveColor(ContextCompat.getColor(this, R.color.button_dialog_positive))
                .onPositive(new CardRemoveConfirmCallback(this, creditCard))
                .negativeText(R.string.preview_payment_remove_card_cancel)
                .negativeColor(ContextCompat.getColor(this, R.color.button_dialog_negative))
                .onNegative(new DismissDialogCallback(this))
                .show();
    }

    final void openAddCard() {
        final Intent goToAddCardActivity = new Intent(this, AddCreditCardActivity.class);
        // Request code 14 is the value onActivityResult checks to pass the new card back.
        startActivityForResult(goToAddCardActivity, 14);
    }

    //</editor-fold>

    //<editor-fold desc="Network">

    private void loadCards() {

        // The cards are fetched only when the restaurant offers the payment type with code "1".
        // Otherwise a card count of "0" is tracked, and the list stays empty with no progress bar
        // shown.
        PaymentType mPayment = null;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.getCode().equals("1")) {
                mPayment = paymentType;
                break;
            }

        }

        if (mPayment == null) {
            TrackingManager.trackCardCount("0");
        } else {
            // The request loads the "ifood.android.cc.encrypt" parameter, and
            // CardListResponseCallback handles its response; the progress bar is shown here, and
            // nothing in this class hides it.
            final BaseRequest request = getAddressManager().loadParameter("ifood.android.cc.encrypt");
            request.setResponseListener(new CardListResponseCallback(this));

            mLoading.setVisibility(View.VISIBLE);
            request.start();
        }

    }


    void removeCard(final CreditCardOrder creditCard) {
        // Same parameter request as loadCards, but the response goes to CardRemoveResponseCallback
        // together with the card to remove.
        final BaseRequest request = getAddressManager().loadParameter("ifood.android.cc.encrypt");
        request.setResponseListener(new CardRemoveResponseCallback(this, creditCard));

        mLoading.setVisibility(View.VISIBLE);
        request.start();
    }

    //</editor-fold>

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A card added in AddCreditCardActivity also closes this screen, and the add screen's
        // result data is passed on unchanged; a cancel or any other request code keeps the list
        // open.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }

    }
}
