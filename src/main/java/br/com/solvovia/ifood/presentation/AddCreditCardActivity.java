/*
 * Collects a card's number, expiry month and year, CVC, holder name and tax document, and checks
 * them field by field. onCreate binds the views through ButterKnife, and setupForm then
 * attaches the month, year and number watchers and the submit listener, and reads the document's
 * display name from shared preferences to label its field. isFormValid is the
 * validation pass: it marks each bad field with an error, returns false if any check failed, and
 * records the detected card type in cardType as a side effect. The watchers and listener are built
 * with this activity, which gives them its package-private fields and methods.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.rengwuxian.materialedittext.MaterialEditText;

import br.com.solvovia.ifood.mechanism.DocumentValidator;

public class AddCreditCardActivity extends BaseActivity {

    /**
     * Assigned in setupForm; isFormValid reads the same preference file into
     * a local variable instead.
     */
    SharedPreferences preferences;

    @Bind(R.id.number)
    protected EditText mCreditCardNumber;

    @Bind(R.id.month)
    protected EditText mCreditCardMonth;

    @Bind(R.id.year)
    protected EditText mCreditCardYear;

    @Bind(R.id.cvc)
    protected EditText mCreditCardCvc;

    @Bind(R.id.card_name)
    protected EditText mCreditCardHolderName;

    @Bind(R.id.cpf)
    protected MaterialEditText mCreditCardDocument;

    @Bind(R.id.add_credit_card)
    protected Button mAddButton;

    /**
     * Updated only when the number field is non-empty; a null value means the last checked number
     * matched no type.
     */
    CreditCardOrder.Type cardType;


    /**
     * Display name of the tax document, taken from DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME or from
     * cpf_cnpj when that preference is unset; it is used in the field's label, hint and
     * invalid-document error.
     */
    String documentLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        // Must run after setContentView, so the @Bind fields resolve against the inflated layout;
        // setupForm uses them straight away.
        ButterKnife.bind(this);
        setupToolbar();
        setupForm();
    }

    private void setupForm() {
        // Add listeners
        mCreditCardMonth.addTextChangedListener(new CardMonthWatcher(this));
        mCreditCardYear.addTextChangedListener(new CardYearWatcher(this));
        mCreditCardNumber.addTextChangedListener(new CardNumberWatcher(this));
        mAddButton.setOnClickListener(new CreditCardSubmitListener(this));
        mCreditCardNumber.clearFocus();
        preferences = getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE);
        documentLabel = preferences.getString("DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME", getString(R.string.cpf_cnpj));

        // The same formatted string is used as both floating label and hint, with documentLabel as
        // the format argument.
        mCreditCardDocument.setFloatingLabelText(getString(R.string.creditcard_social_number, documentLabel));
        mCreditCardDocument.setHint(getString(R.string.creditcard_social_number, documentLabel));

    }

    final boolean isFormValid() {
        // Every check runs even after one fails, so all invalid fields show their errors together;
        // valid only ever changes from true to false.
        boolean valid = true;
        // Reset errors.
        mCreditCardHolderName.setError(null);
        mCreditCardNumber.setError(null);
        mCreditCardMonth.setError(null);
        mCreditCardYear.setError(null);
        mCreditCardCvc.setError(null);
        // Check holder name
        if (mCreditCardHolderName == null || mCreditCardHolderName.getText() == null
                || mCreditCardHolderName.getText().toString() == null
                || "".equals(mCreditCardHolderName.getText().toString())) {
            // The field's hint serves as its name in the required-field message.
            mCreditCardHolderName.setError(String.format(getString(R.string.error_fieldrequired), mCreditCardHolderName.getHint()));
            valid = false;
        }
        if (mCreditCardDocument == null || mCreditCardDocument.getText() == null
                || mCreditCardDocument.getText().toString() == null
                || "".equals(mCreditCardDocument.getText().toString())) {
            // The empty-document message reads the preference again rather than using
            // documentLabel, with the same cpf_cnpj fallback.
            SharedPreferences preferences = getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE);
            mCreditCardDocument.setError(String.format(getString(R.string.error_fieldrequired), preferences.getString("DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME", getString(R.string.cpf_cnpj))));
            valid = false;
        } else{
            // The document is rejected only when both the CPF and the CNPJ checks of
            // DocumentValidator fail it.
            if(!DocumentValidator.isValidCpf(mCreditCardDocument.getText().toString()) &&
                    !DocumentValidator.isValidCnpj(mCreditCardDocument.getText().toString())){
                mCreditCardDocument.setError(getString(R.string.cpf_invalid, documentLabel));
                valid = false;
            }

        }
        if (mCreditCardNumber == null || mCreditCardNumber.getText() == null || mCreditCardNumber.getText().toString() == null
                || "".equals(mCreditCardNumber.getText().toString())) {
            mCreditCardNumber.setError(String.format(getString(R.string.error_fieldrequired), mCreditCardNumber.getHint()));
            valid = false;
        } else {
            // The type is derived from the number; null means no supported type matched, and this
            // is reported as an invalid number.
            cardType = CreditCardOrder.getCreditCardTypeByNumber(mCreditCardNumber.getText().toString());
            if (cardType == null) {
                mCreditCardNumber.setError(getText(R.string.error_invalidnumber));
                valid = false;
            }
        }
        if (mCreditCardMonth == null || mCreditCardMonth.getText() == null || mCreditCardMonth.getText().toString() == null
                || "".equals(mCreditCardMonth.getText().toString())) {
            mCreditCardMonth.setError(String.format(getString(R.string.error_fieldrequired), mCreditCardMonth.getHint()));
            valid = false;
        } else {
            try {
                // A parse failure such as "ab" and an out-of-range value such as 0 or 13 give the
                // same invalid-number error; "07" parses to 7 and passes.
                Integer month = Integer.parseInt(mCreditCardMonth.getText().toString());
                if (month < 1 || month > 12) {
                    mCreditCardMonth.setError(getText(R.string.error_invalidnumber));
                    valid = false;
                }
            } catch (Exception e) {
                mCreditCardMonth.setError(getText(R.string.error_invalidnumber));
                valid = false;
            }
        }
        // The year only has to be present; no value check follows.
        if (mCreditCardYear == null || mCreditCardYear.getText() == null || mCreditCardYear.getText().toString() == null
                || "".equals(mCreditCardYear.getText().toString())) {
            mCreditCardYear.setError(String.format(getString(R.string.error_fieldrequired), mCreditCardYear.getHint()));
            valid = false;
        }

        if (mCreditCardCvc == null || mCreditCardCvc.getText() == null || mCreditCardCvc.getText().toString() == null
                || "".equals(mCreditCardCvc.getText().toString())) {
            mCreditCardCvc.setError(String.format(getString(R.string.error_fieldrequired), mCreditCardCvc.getHint()));
            valid = false;
        } else {
            // Length must be 3 to 5 characters inclusive: "12" and "123456" fail, while "123" and
            // "1234" pass.
            if (mCreditCardCvc.getText().length() < 3 || mCreditCardCvc.getText().length() > 5) {
                mCreditCardCvc.setError(getString(R.string.error_character_lenght));
                valid = false;
            }
        }

        return valid;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Toolbar home closes the screen and consumes the event; every other item falls through to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
