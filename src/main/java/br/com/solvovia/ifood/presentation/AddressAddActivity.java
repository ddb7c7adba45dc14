/*
 * Runs a screen that collects a delivery address and returns it to the calling screen as an
 * Address with RESULT_OK. The field addressMode picks one of four forms: zipcode search,
 * state/city/street search, completing a located address with a complement and a reference, or a
 * Latin-American street form. For the current mode, updateLayoutForMode shows the matching fields,
 * updateConfirmButton turns the confirm button on or off, and onConfirmButtonListener chooses
 * which request to send. Methods that take a JSONResponse do one of two things: switch the mode
 * and redraw the form, or pass an Address to saveAddress, which ends in returnAddress. States are
 * read from a cache when fresh, and the cities of the last loaded state are cached.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.AddressArrayAdapter;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ActivityCache;
import br.com.solvovia.ifood.utils.AddressFormatter;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.AddressType;
import com.miretec.webservice.model.location.State;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddressAddActivity extends LocationBaseActivity {

    /**
     * Tag used for the Log.e calls in the GPS countdown methods.
     */
    static final String TAG = AddressAddActivity.class.getSimpleName();

    /**
     * Flag key checked through ConfigPreferences.getConfigBoolean. When it is on, the "no complement" checkbox
     * is hidden, so a complement must always be typed.
     */
    private static final String CONTEXT_COMPLEMENT_COLOMBIA = "DISPLAY.ADDRESS.COMPLEMENT_REQUIRED";

    /**
     * Total GPS wait in milliseconds (5 × 1000 = 5000), passed to GpsCountDownTimer with a 1000 ms
     * tick.
     */
    private static final long GPSCountDown = 5 * 1000;

    /**
     * Compared against loadSavedCountryType(); a match starts the screen in SEARCH_BY_LATAM, or
     * makes SEARCH_BY_LATAM the fallback from the located form.
     */
    public final String colombiaLikeType = "COLOMBIA_LIKE";

    /**
     * numberDialog is built by showNumberDialog. candidatesDialog is built by showAddressOptions
     * and is dismissed by returnAddress before it switches to the located form.
     */
    Dialog numberDialog;
    Dialog candidatesDialog;

    LocationNotSupportedDialog notSupportedDialog;

    private String savedCountryType;

    @Bind(R.id.address_type)
    protected Spinner mAddressTypeSpinner;

    @Bind(R.id.address_street)
    protected LinearLayout mStreetContainer;

    @Bind(R.id.address_first_street)
    protected EditText mFirstStreet;
    @Bind(R.id.address_second_street)
    protected EditText mSecondStreet;

    @Bind(R.id.address_street_number)
    protected EditText mStreetNumber;

    @Bind(R.id.address_complement_header_text)
    protected TextView mHeaderText;

    @Bind(R.id.address_complement_zipcode)
    protected EditText mZipcodeField;

    @Bind(R.id.address_complement_state)
    protected Spinner mStateSpinner;

    @Bind(R.id.address_gps_container)
    protected LinearLayout mGpsButtonContainer;

    @Bind(R.id.address_complement_city)
    protected Spinner mCitySpinner;

    @Bind(R.id.address_complement_street)
    protected EditText mStreetField;

    @Bind(R.id.address_complement_complement)
    protected EditText mComplementField;

    @Bind(R.id.address_complement_no_complement)
    protected CheckBox mNotNeededComplementCheckbox;

    @Bind(R.id.address_complement_reference)
    protected EditText mReferenceField;

    @Bind(R.id.address_complement_confirm)
    protected Button mConfirmButton;

    @Bind(R.id.address_complement_zipcode_not_know)
    protected TextView mZipcodeNotKnow;

    @Bind(R.id.address_complement_street_filled)
    protected TextView mStreetFilled;

    @Bind(R.id.address_complement_street_container_filled)
    protected LinearLayout mStreetFilledContainer;

    @Bind(R.id.address_complement_hint_example)
    protected TextView mComplementHintExample;

    @Bind(R.id.address_reference_hint_example)
    protected TextView mReferenceHintExample;

    @Bind(R.id.address_street_colombia_like)
    protected LinearLayout mAddressLatam;

    /**
     * Set from the "address" extra or by returnAddress. Confirming in SEARCH_BY_ADDRESS_LOCATED
     * writes the complement and reference into it, so it must be non-null by then.
     */
    Address selectedAddress = null;

    private ArrayAdapter<CharSequence> stateAdapter;
    private List<CharSequence> stateNames;

    /**
     * Read from the cache only when the cached state list is fresh enough to be used.
     */
    String lastStateCode;
    /**
     * pendingStateCode and pendingCity are filled from the first location when an address search
     * returns several results. restoreCachedSelection uses them to preselect the state and the
     * city.
     */
    String pendingStateCode = null;
    /**
     * Holds one of the SEARCH_BY_* constants. It is read from and written back to the
     * "address_mode" extra.
     */
    private int addressMode;
    String pendingCity = null;
    /**
     * True while cities are loading for a pending selection. It is cleared once the cities arrive,
     * or right away when no state is selected.
     */
    Boolean citySelectionPending = false;

    /**
     * Timer started by startGpsCountDown. cancelGpsCountDown cancels it and sets it back to null.
     */
    CountDownTimer gpsCountDown;

    public static final int SEARCH_BY_ZIPCODE = 0;
    public static final int SEARCH_BY_ADDRESS = 1;
    public static final int SEARCH_BY_ADDRESS_LOCATED = 2;
    public static final int SEARCH_BY_LATAM = 3;

    /**
     * Holds the states in the same order as the state spinner's labels, after its prompt at
     * position 0, so spinner positions are one ahead of these indexes: selectStateByCode selects
     * i + 1, and confirm reads position − 1.
     */
    List<State> states = new ArrayList<>();
    ArrayAdapter<CharSequence> cityAdapter;
    List<CharSequence> cityNames;
    /**
     * Indexed on Latin-American confirm by the address type spinner position minus one.
     */
    List<AddressType> addressTypes = new ArrayList<>();
    private List<CharSequence> addressTypeNames = new ArrayList<>();

    /**
     * The in-flight zipcode or save request. addAddress and addAddressAtLocation cancel it before
     * starting a new one.
     */
    BaseRequest currentRequest = null;

    /**
     * Rebuilt by each showAddressOptions call. It holds only the locations that have a non-blank
     * street, and it backs the candidates dialog.
     */
    List<Address> addressCandidates;

    /**
     * When true, saveAddress first runs a restaurant search for the address instead of returning
     * it at once.
     */
    private boolean validateRestaurant;

    /**
     * Reads the extras, loads cached states, then builds the form. The mode defaults to
     * SEARCH_BY_ZIPCODE when the caller sends none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_add);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.getSerializableExtra("address") != null) {
            this.selectedAddress = (Address) intent.getSerializableExtra("address");
        }
        this.addressMode = intent.getIntExtra("address_mode", SEARCH_BY_ZIPCODE);

        // The saved country type can only change the default zipcode mode; a mode sent explicitly
        // by the caller is kept.
        savedCountryType = loadSavedCountryType();

        // Colombia-like countries start in the Latin American address form
        if (savedCountryType != null && !savedCountryType.isEmpty() && addressMode == SEARCH_BY_ZIPCODE) {
            if (savedCountryType.equals(colombiaLikeType)) {
                addressMode = SEARCH_BY_LATAM;
            }
        }

        // The flag is read only when the extra exists, so validateRestaurant otherwise stays
        // false.
        if (intent.getSerializableExtra("validate_restaurant") != null) {
            this.validateRestaurant = intent.getBooleanExtra("validate_restaurant", false);
        }

        String statesCacheName = getResources().getString(R.string.cache_states);

        String statesJSON = ActivityCache.getCache(statesCacheName, this);
        // A cache date of 0 is treated as "no date", and the cached list is then ignored.
        long date = ActivityCache.getCacheDate(statesCacheName, this);
        List<State> cachedStates;

        if (statesJSON != null) {
            cachedStates = JsonParser.parseList(statesJSON, State.class);

            if (cachedStates != null && !cachedStates.isEmpty()) {
                // cached states are valid for one week
                if (date != 0 && (System.currentTimeMillis() < date + 604800000L)) {
                    states.addAll(cachedStates);

                    lastStateCode = ActivityCache.getCache(getResources().getString(R.string.cache_last_state), this);
                }
            }
        }

        // States must be in the list before the layout is built, so that setupSpinners fills the
        // spinner from the cache instead of calling loadStates.
        initializeForm();

        updateLayoutForMode();

    }

    /**
     * True while the screen is resumed, so the not-supported dialog fragment is never shown after
     * the state is saved.
     */
    boolean canShowDialog;

    /**
     * Set by the location lookup: true when the located address gave both a state and a city.
     */
    boolean hasLocation;

    @Override
    protected void onResume() {
        super.onResume();
        canShowDialog = true;
    }

    @Override
    protected void onPause() {
        canShowDialog = false;
        super.onPause();
    }

    /**
     * Binds the toolbar whose title updateLayoutForMode sets, and hides the hint examples until
     * their fields take the focus.
     */
    final void initializeForm() {
        setupToolbar();
        mComplementHintExample.setVisibility(View.GONE);
        mReferenceHintExample.setVisibility(View.GONE);
    }

    /**
     * The address form type configured for the country (COLOMBIA_LIKE picks the Latin-American
     * form); null when none is configured.
     */
    final String loadSavedCountryType() {
        return ConfigPreferences.getConfigString(this, "DISPLAY.ADDRESS.COUNTRY_TYPE", null);
    }

    @Override
    protected void onStart() {

        super.onStart();

        TrackingManager.trackPage("AdicionarEndereco");
    }

    /**
     * Hides the keyboard first. A caller that sent "cameFromFakeAddress" gets a second step
     * instead of a result: the screen switches to the located form for this address. Example: a
     * zipcode result with that extra switches the form; the later confirm in the located form then
     * finishes with RESULT_OK.
     */
    private void returnAddress(Address address) {
        Intent returnIntent;

        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // The mode check lets the second call, made from the located form, fall through to
        // finish().
        if (getIntent().hasExtra("cameFromFakeAddress") && addressMode != SEARCH_BY_ADDRESS_LOCATED) {

            if (candidatesDialog != null && candidatesDialog.isShowing()) {
                this.candidatesDialog.dismiss();
            }

            // The mode and the address are set before the runnable is posted, so it sees the
            // located form's state.
            addressMode = SEARCH_BY_ADDRESS_LOCATED;

            this.selectedAddress = address;

            runOnUiThread(new AddressLoadRunnable(this));

        } else {
            returnIntent = new Intent();
            returnIntent.putExtra("address", address);
            returnIntent.putExtra("address_mode", addressMode);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen without a result; the event is still passed on to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets which views are visible for addressMode and attaches text watchers.
     * addTextChangedListener adds a listener on every call and never replaces one, so each mode
     * switch adds more watchers. Views that a case does not touch keep their earlier visibility.
     */
    final void updateLayoutForMode() {

        switch (addressMode) {
            case SEARCH_BY_ZIPCODE:
                getSupportActionBar().setTitle(R.string.address_complement_search_title);
                mHeaderText.setText(R.string.address_complement_header);
                mZipcodeField.setVisibility(View.VISIBLE);
                mStateSpinner.setVisibility(View.GONE);
                mAddressLatam.setVisibility(View.GONE);
                mCitySpinner.setVisibility(View.GONE);
                mStreetField.setVisibility(View.GONE);
                mComplementField.setVisibility(View.GONE);
                mNotNeededComplementCheckbox.setVisibility(View.GONE);
                mReferenceField.setVisibility(View.GONE);
                mZipcodeNotKnow.setVisibility(View.VISIBLE);
                mConfirmButton.setText(R.string.address_complement_hint_confirm);

                // Each edit re-checks the 8-character zipcode rule in updateConfirmButton.
                mZipcodeField.addTextChangedListener(zipcodeWatcher);

                mStreetFilledContainer.setVisibility(View.GONE);

                break;

            case SEARCH_BY_ADDRESS:
                getSupportActionBar().setTitle(R.string.address_complement_search_title);
                mHeaderText.setText(R.string.address_complement_header);
                mZipcodeField.setVisibility(View.GONE);
                mAddressLatam.setVisibility(View.GONE);
                mStateSpinner.setVisibility(View.VISIBLE);
                // The GPS button is shown only when isGpsAvailable() reports support.
                mGpsButtonContainer.setVisibility(isLocateFeatureEnabled() ? View.VISIBLE : View.GONE);
                mCitySpinner.setVisibility(View.VISIBLE);
                mStreetField.setVisibility(View.VISIBLE);
                mComplementField.setVisibility(View.GONE);
                mNotNeededComplementCheckbox.setVisibility(View.GONE);
                mReferenceField.setVisibility(View.GONE);
                mZipcodeNotKnow.setVisibility(View.GONE);

                mStreetFilledContainer.setVisibility(View.GONE);

                mConfirmButton.setText(R.string.address_complement_hint_confirm_address);
                mStateSpinner.setVisibility(View.VISIBLE);
                mCitySpinner.setVisibility(View.VISIBLE);
                mStreetField.setVisibility(View.VISIBLE);

                mStreetField.addTextChangedListener(addressWatcher);

                // Passes false, so a state list loaded from the network is not auto-selected as it
                // is for the Latin-American form.
                setupSpinners(false);
                break;

            case SEARCH_BY_ADDRESS_LOCATED:
                getSupportActionBar().setTitle(R.string.address_complement_complete_title);
                mHeaderText.setText(R.string.address_complement_header_complete);
                mZipcodeField.setVisibility(View.GONE);
                mZipcodeNotKnow.setVisibility(View.GONE);
                mAddressLatam.setVisibility(View.GONE);
                mConfirmButton.setText(R.string.address_complement_hint_confirm_address);

                // The button starts disabled; the complement watcher turns it on once
                // updateConfirmButton accepts the fields.
                mConfirmButton.setEnabled(false);

                mComplementField.addTextChangedListener(addressWatcher);

                mComplementField.setOnFocusChangeListener(new ComplementFocusListener(this));
                mReferenceField.setOnFocusChangeListener(new ReferenceFocusListener(this));

                // An address that already has a location shows its street read-only. The state,
                // city and street inputs are then hidden, so updateConfirmButton skips them.
                if (selectedAddress != null && selectedAddress.getLocation() != null) {

                    mStateSpinner.setVisibility(View.GONE);
                    mCitySpinner.setVisibility(View.GONE);

                    mGpsButtonContainer.setVisibility(View.GONE);

                    String streetName = this.selectedAddress.getLocation().getAddress();

                    if (streetName != null && !streetName.trim().isEmpty()) {

                        mStreetField.setVisibility(View.GONE);
                        mStreetFilledContainer.setVisibility(View.VISIBLE);

                        streetName = AddressFormatter.formatStreet(selectedAddress);

                        mStreetFilled.setText(streetName);

                        mComplementField.setVisibility(View.VISIBLE);

                        // When the flag is on, the checkbox is hidden, so the complement can never
                        // be marked as not needed.
                        if (ConfigPreferences.getConfigBoolean(this, CONTEXT_COMPLEMENT_COLOMBIA, null)) {
                            mNotNeededComplementCheckbox.setVisibility(View.GONE);
                        } else {
                            mNotNeededComplementCheckbox.setVisibility(View.VISIBLE);
                        }

                        mReferenceField.setVisibility(View.VISIBLE);
                    }
                    else {
                        // The selected location has no street; fall back to the search form

                        savedCountryType = loadSavedCountryType();

                        if (savedCountryType != null && !savedCountryType.isEmpty() &&
                                savedCountryType.equals(colombiaLikeType)) {

                            addressMode = SEARCH_BY_LATAM;
                        } else {

                            addressMode = SEARCH_BY_ZIPCODE;

                        }

                        // Calls itself again with the new mode. This stops after one level,
                        // because the zipcode and Latin-American cases never call it again.
                        updateLayoutForMode();


                    }

                } else {
                    // With no location, state, city and street must be entered by hand, together
                    // with the complement and reference.
                    mStateSpinner.setVisibility(View.VISIBLE);
                    mCitySpinner.setVisibility(View.VISIBLE);
                    mStreetField.setVisibility(View.VISIBLE);

                    mComplementField.setVisibility(View.VISIBLE);

                    if (ConfigPreferences.getConfigBoolean(this, CONTEXT_COMPLEMENT_COLOMBIA, null)) {
                        mNotNeededComplementCheckbox.setVisibility(View.GONE);
                    } else {
                        mNotNeededComplementCheckbox.setVisibility(View.VISIBLE);
                    }

                    mReferenceField.setVisibility(View.VISIBLE);

                    mStreetFilledContainer.setVisibility(View.GONE);
                }

                break;

            case SEARCH_BY_LATAM:
                mHeaderText.setText(R.string.address_complement_header);
                mZipcodeField.setVisibility(View.GONE);
                mComplementField.setVisibility(View.GONE);
                mNotNeededComplementCheckbox.setVisibility(View.GONE);
                mReferenceField.setVisibility(View.GONE);
                mZipcodeNotKnow.setVisibility(View.GONE);
                mStreetFilledContainer.setVisibility(View.GONE);

                mConfirmButton.setText(R.string.address_complement_hint_confirm_address);
                mStateSpinner.setVisibility(View.VISIBLE);
                mCitySpinner.setVisibility(View.VISIBLE);

                // Passes true to setupSpinners, so states fetched from the network can be
                // auto-selected.
                setupSpinners(true);

                mAddressLatam.setVisibility(View.VISIBLE);

                // The type adapter wraps this new list, so names added later by
                // populateAddressTypes go straight into the list the spinner shows.
                this.addressTypeNames = new ArrayList<>();
                this.addressTypeNames.add(getString(R.string.address_type_prompt));

                ArrayAdapter<CharSequence> addressTypeAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, this.addressTypeNames);

                addressTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                mAddressTypeSpinner.setAdapter(addressTypeAdapter);

                // In this form the single street field is replaced by the first street, second
                // street and number fields.
                mStreetContainer.setVisibility(View.GONE);

                mFirstStreet.addTextChangedListener(addressWatcher);
                mSecondStreet.addTextChangedListener(addressWatcher);
                mStreetNumber.addTextChangedListener(addressWatcher);
                break;

            default:
                break;
        }

    }

    /**
     * Requests address types for the state's country code; the result goes to
     * AddressTypesCallback.
     */
    public void loadAddressTypes(State state) {
        BaseRequest request = getAddressManager().getAddressTypes(state.getCountryCode());
        request.setResponseListener(new AddressTypesCallback(this));
        request.start();
    }

    /**
     * Appends names to the list behind the type spinner without clearing it, so calling it twice
     * lists each name twice.
     */
    public void populateAddressTypes(List<AddressType> items) {
        for (AddressType item : items) {

            String type = item.getName();

            this.addressTypeNames.add(type);
        }
    }

    /**
     * Builds new name lists and adapters for both spinners, which drops any earlier items. With
     * cached states it either looks up the current location (when no selection is pending) or
     * restores the pending one. Without cached states it calls loadStates.
     */
    public void setupSpinners(boolean loadFirst) {
        this.stateNames = new ArrayList<>();
        this.stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.stateNames);
        this.stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStateSpinner.setAdapter(stateAdapter);
        mStateSpinner.setOnItemSelectedListener(stateSelectedListener);

        this.cityNames = new ArrayList<>();
        this.cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.cityNames);
        this.cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCitySpinner.setOnItemSelectedListener(citySelectedListener);
        mCitySpinner.setAdapter(cityAdapter);

        if (states != null && !states.isEmpty()) {
            populateStates(states);

            // A pending state or city takes priority over the device location, even when a
            // location is known.
            if (LocationBaseActivity.currentLocation != null && (pendingStateCode == null && pendingCity == null)) {
                lookupAddressFromLocation(LocationBaseActivity.currentLocation);
            } else {
                restoreCachedSelection();
            }
        } else {
            loadStates(loadFirst);
        }
    }

    /**
     * Acts only when both the pending state and the pending city are non-empty. The state is
     * selected first because fetchCities reads the state spinner's selected position.
     */
    final void restoreCachedSelection() {

        if (pendingStateCode != null && !pendingStateCode.isEmpty() && pendingCity != null &&
                !pendingCity.isEmpty()) {

            citySelectionPending = true;

            selectStateByCode(pendingStateCode);

            fetchCities(pendingCity);
        }
    }

    /**
     * Sets the confirm button's enabled state from the current mode's inputs. It runs after every
     * watched edit and after the complement checkbox changes.
     */
    final void updateConfirmButton() {
        switch (addressMode) {

            case SEARCH_BY_ZIPCODE:
                boolean enabled = true;

                // Example: "12345678" (8 characters after trim) enables the button; "12345-678" (9
                // characters) disables it.
                if (this.mZipcodeField.getText().toString().trim().length() != 8) {
                    enabled = false;
                }

                this.mConfirmButton.setEnabled(enabled);

                break;

            case SEARCH_BY_ADDRESS:
                boolean stateSelected = mStateSpinner.getSelectedItemPosition() >= 0;
                boolean citySelected = mCitySpinner.getSelectedItemPosition() >= 0;
                boolean streetTyped = isStreetFilled();

                enabled = stateSelected && citySelected && streetTyped;

                mConfirmButton.setEnabled(enabled);
                break;

            case SEARCH_BY_ADDRESS_LOCATED:
                // A hidden field always counts as valid. For example, a GONE state spinner is
                // treated as selected.
                stateSelected = !(mStateSpinner.getVisibility() != View.GONE && mStateSpinner.getSelectedItemPosition() < 0);
                citySelected = !(mCitySpinner.getVisibility() != View.GONE && mCitySpinner.getSelectedItemPosition() < 0);
                streetTyped = !(mStreetField.getVisibility() != View.GONE && mStreetField.getText().toString().trim().isEmpty());

                boolean complementTyped = true;
                // A checked "no complement" box satisfies the complement rule even when the field
                // is empty.
                if (!mNotNeededComplementCheckbox.isChecked() &&
                        mComplementField.getText().toString().trim().isEmpty()) {
                    complementTyped = false;
                }

                enabled = complementTyped && streetTyped && stateSelected && citySelected;

                mConfirmButton.setEnabled(enabled);
                break;

            case SEARCH_BY_LATAM:

                stateSelected = mStateSpinner.getSelectedItemPosition() >= 0;
                citySelected = mCitySpinner.getSelectedItemPosition() >= 0;
                boolean addressFilled = true;

                // The first street and the number are required; the second street is optional.
                if (mFirstStreet.getText().toString().trim().isEmpty() ||
                        mStreetNumber.getText().toString().trim().isEmpty()) {
                    addressFilled = false;
                }

                enabled = stateSelected && citySelected && addressFilled;

                mConfirmButton.setEnabled(enabled);

                break;

            default:
                break;
        }
    }

    private boolean isStreetFilled() {
        return !mStreetField.getText().toString().trim().isEmpty();
    }

    /**
     * Only afterTextChanged acts; it re-runs updateConfirmButton after each edit.
     */
    TextWatcher zipcodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    /**
     * Shared by the street, complement and Latin-American fields; each edit re-runs
     * updateConfirmButton.
     */
    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateConfirmButton();
        }
    };

    /**
     * Both branches clear the complement text; checking the box also disables the field. Example:
     * checking it with "Apt 12" typed empties the field, and the button can still turn on because
     * the box now satisfies the rule.
     */
    @OnCheckedChanged(R.id.address_complement_no_complement)
    protected void onComplementFlagChanged() {

        if (!mNotNeededComplementCheckbox.isChecked()) {
            mComplementField.setText("");
            mComplementField.setEnabled(true);
        } else {
            mComplementField.setText("");
            mComplementField.setEnabled(false);
        }

        updateConfirmButton();
    }

    /**
     * Hides the keyboard, then sends the request for the current mode, or shows an error toast
     * when required fields are missing.
     */
    @OnClick(R.id.address_complement_confirm)
    protected void onConfirmButtonListener() {
        boolean valid;

        if (this.getCurrentFocus() != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        switch (addressMode) {
            case SEARCH_BY_ZIPCODE:
                String zipcode = mZipcodeField.getText().toString();
                // The raw, untrimmed text is sent; the response handler receives this same string.
                searchZipcode(zipcode);
                break;

            case SEARCH_BY_ADDRESS:

                // Here a position must be above 0, which is stricter than the >= 0 used by
                // updateConfirmButton.
                boolean stateSelected = mStateSpinner.getSelectedItemPosition() > 0;
                boolean citySelected = mCitySpinner.getSelectedItemPosition() > 0;
                boolean streetTyped = isStreetFilled();

                int cityPosition = mCitySpinner.getSelectedItemPosition();

                if (stateSelected && citySelected && streetTyped && !cityNames.isEmpty() &&
                        cityPosition > 0)
                {
                    // Position 0 of the city spinner is the prompt, so position 3 is cityNames.get(3).
                    String cityName = this.cityNames.get(cityPosition).toString();

                    int statePosition = mStateSpinner.getSelectedItemPosition() - 1;

                    State state = states.get(statePosition);

                    String complement = mStreetField.getText().toString().trim();

                    // The typed street goes in as the address argument; the number, type and
                    // complement stay null.
                    addAddress(state.getCountryCode(), complement, null, null, null, cityName, state.getStateCode());
                } else {
                    Toast.makeText(this, R.string.address_complement_error_fields, Toast.LENGTH_SHORT).show();
                }

                break;

            case SEARCH_BY_ADDRESS_LOCATED:
                valid = true;

                if (mNotNeededComplementCheckbox.isChecked() == false &&
                        mComplementField.getText().toString().trim().isEmpty()) {
                    valid = false;
                }

                boolean streetValid = true;

                if (mStreetField.getVisibility() != View.GONE && mStreetField.getText().toString().trim().isEmpty()) {
                    streetValid = false;
                }

                if (valid && streetValid) {

                    // The complement and reference are stored untrimmed, as typed.
                    selectedAddress.setCompl(mComplementField.getText().toString());
                    selectedAddress.setReference(mReferenceField.getText().toString());

                    returnAddress(selectedAddress);
                } else {
                    Toast.makeText(this, R.string.address_complement_error_fields, Toast.LENGTH_SHORT).show();
                }

                break;

            case SEARCH_BY_LATAM:
                stateSelected = mStateSpinner.getSelectedItemPosition() > 0;
                citySelected = mCitySpinner.getSelectedItemPosition() >= 0;
                boolean addressFilled = true;

                if (mFirstStreet.getText().toString().trim().isEmpty() ||
                        mStreetNumber.getText().toString().trim().isEmpty()) {
                    addressFilled = false;
                }

                cityPosition = mCitySpinner.getSelectedItemPosition();

                if (stateSelected && citySelected && addressFilled && !cityNames.isEmpty() &&
                        cityPosition > 0) {
                    String location = this.cityNames.get(cityPosition).toString();

                    int statePosition = mStateSpinner.getSelectedItemPosition() - 1;

                    State state = states.get(statePosition);

                    String neighborhood = mFirstStreet.getText().toString().trim();
                    String publicPlace = mSecondStreet.getText().toString().trim();
                    String streestNumber = mStreetNumber.getText().toString().trim();

                    // Example: type position 0 gives −1, so addressType is null; position 2 reads
                    // addressTypes.get(1).getValue().
                    int addressTypePosition = mAddressTypeSpinner.getSelectedItemPosition() - 1;

                    String addressType = addressTypePosition >= 0 ? addressTypes.get(addressTypePosition).getValue() : null;

                    // The second street is sent in the complement slot of addAddress.
                    addAddress(state.getCountryCode(), neighborhood, streestNumber, addressType, publicPlace, location, state.getStateCode());
                } else {
                    Toast.makeText(this, R.string.address_complement_error_fields, Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }

    }

    /**
     * Both listeners are created with this activity when the activity object is constructed,
     * before onCreate runs.
     */
    private AdapterView.OnItemSelectedListener stateSelectedListener = new StateSelectedListener(this);

    private AdapterView.OnItemSelectedListener citySelectedListener = new CitySelectedListener(this);

    /**
     * Sorts the caller's list in place. handleCitiesResponse relies on this: it computes spinner
     * positions by walking the same list afterwards. Example: ["b", "a"] becomes ["a", "b"], so
     * "b" is found at position 2. The adapter is notified even when the list is empty, so a
     * cleared list shows up in the spinner.
     */
    private void addCities(List<String> items) {
        if (items != null && items.size() > 0) {

            Collections.sort(items);

            Iterator<String> iterator = items.iterator();
            String cityName;

            while (iterator.hasNext()) {
                cityName = iterator.next();
                this.cityNames.add(cityName);
            }
        }

        this.cityAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the state list; loadFirst is handed to AddressStatesCallback.
     */
    public void loadStates(boolean loadFirst) {
        BaseRequest request = getAddressManager().getStates();
        request.setListener(new AddressRequestProgressCallback(this, request));
        request.setResponseListener(new AddressStatesCallback(this, loadFirst));
        request.start();
    }

    /**
     * Does nothing until setupSpinners has created stateNames. Position 0 is the prompt, and the
     * labels that follow have the pattern "code - name", in the same order as items, so label i + 1
     * is items[i].
     */
    public void populateStates(List<State> items) {

        if (this.stateNames != null && items != null) {

            this.stateNames.clear();
            this.stateNames.add(getString(R.string.address_state_prompt));

            for (int i = 0; i < items.size(); i++) {
                State state = items.get(i);

                String description = state.getStateCode() + " - " + state.getName();
                this.stateNames.add(i + 1, description);
            }

            this.stateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to the state/city/street form.
     */
    @OnClick(R.id.address_complement_zipcode_not_know)
    protected void onAddressComplementZipcodeNotKnow() {
        addressMode = SEARCH_BY_ADDRESS;
        updateLayoutForMode();
    }

    /**
     * Checks in order: permission, then GPS enabled, then starts the location updates and the
     * countdown together. A missing permission is requested with a callback specific to this
     * button.
     */
    @OnClick(R.id.address_gps_locate)
    protected void onStateLocateClickListener() {

        if (hasLocationPermission()) {
            if (isGpsEnabled()) {
                showLoadingDialog(getString(R.string.address_locate_gps_progress));

                startLocationUpdates();
                startGpsCountDown();

            } else {
                showNoLocationAlert();
            }

        } else {
            requestLocationPermission(new AddressGpsFixListener(this));
        }
    }

    /**
     * Same flow as the state locate button; only the permission callback class differs.
     */
    @OnClick(R.id.address_street_locate)
    protected void onSreetLocateClickListener() {

        if (hasLocationPermission()) {

            if (isGpsEnabled()) {

                showLoadingDialog(getString(R.string.address_locate_gps_progress));

                startLocationUpdates();

                startGpsCountDown();
            } else {
                showNoLocationAlert();
            }
        } else {

            requestLocationPermission(new AddressLocationListener(this));
        }
    }

    /**
     * Creates a new timer and replaces the reference to the earlier one.
     */
    final void startGpsCountDown() {
        Log.e(TAG, "startGPSCountDown");

        this.gpsCountDown = new AddressGpsFixTimer(this, GPSCountDown, 1000);
        this.gpsCountDown.start();
    }

    /**
     * Can be called when no timer is running; it still stops location updates and hides the
     * progress.
     */
    final void cancelGpsCountDown() {
        Log.e(TAG, "cancelGPSCountDown");
        if (gpsCountDown != null) {
            gpsCountDown.cancel();
            gpsCountDown = null;
        }
        stopLocationUpdates();

        dismissLoading();
    }

    /**
     * Runs the same location search as lookupAddressFromLocation, but with different listener
     * classes.
     */
    void requestAddressFromGps(Location location) {
        Log.e(TAG, "requestLocationByGPS");
        BaseRequest request = getAddressManager().searchLocations(location.getLatitude(), location.getLongitude(), 0.2);
        request.setListener(new AddressGpsRequestCallback(this, request));
        request.setResponseListener(new AddressRefreshCallback(this));
        request.start();
    }

    /**
     * A null location sends no request.
     */
    void lookupAddressFromLocation(Location location) {

        if (location != null) {
            BaseRequest request = getAddressManager().searchLocations(location.getLatitude(), location.getLongitude(), 0.2);
            request.setListener(new LocationLookupRequestCallback(this, request));
            request.setResponseListener(new AddressLocationLookupCallback(this));
            request.start();
        }
    }

    /**
     * Selects the first state whose code matches, without animation. Nothing changes when no state
     * matches.
     */
    void selectStateByCode(String stateCode) {

        if (this.states != null && !this.states.isEmpty()) {
            for (int i = 0; i < this.states.size(); i++) {
                if (this.states.get(i).getStateCode().equals(stateCode)) {
                    mStateSpinner.setSelection(i + 1, false);
                    break;
                }
            }
        }
    }

    /**
     * Turns the selected spinner position into a states index by subtracting one. With no
     * selection it clears citySelectionPending, so no caller keeps waiting for cities.
     */
    void fetchCities(String cityName) {

        int position = this.mStateSpinner.getSelectedItemPosition() - 1;

        if (position >= 0) {
            State state = this.states.get(position);

            if (state != null) {
                loadCities(state, cityName);
            } else {
                this.citySelectionPending = false;
            }

        } else {
            this.citySelectionPending = false;
        }
    }

    private void searchZipcode(String zipcode) {
        currentRequest = getAddressManager().searchByZipcode(zipcode, null, null);
        currentRequest.setListener(new AddressAddRequestCallback(this));
        currentRequest.setResponseListener(new AddressAddResponseHandler(this, zipcode));
        currentRequest.start();
    }

    /**
     * Sends the same zipcode search with a street and an address; publicPlace goes to the response
     * handler.
     */
    void searchAddress(String zipcode, String publicPlace, String address) {
        currentRequest = getAddressManager().searchByZipcode(zipcode, publicPlace, address);
        currentRequest.setListener(new AddressSaveRequestCallback(this));
        currentRequest.setResponseListener(new AddressUpdateResponseHandler(this, publicPlace));
        currentRequest.start();
    }

    /**
     * Acts only on a response whose code is "00". The address argument is parsed with
     * Long.parseLong, so it must be numeric text; otherwise a NumberFormatException is thrown.
     * Only the first location returned is used.
     */
    final void handleZipcodeResponse(JSONResponse response, String address) {
        if (response != null && response.getCode().equals("00")) {
            List<com.miretec.webservice.model.location.Location> items = JsonParser.parseList("locations",
                    com.miretec.webservice.model.location.Location.class, response.getData());

            TrackingManager.trackZipCodeSearch(items != null ? items.size() : 0);

            if (items != null && items.size() > 0) {
                Address newAddress = new Address();

                newAddress.setStreetNumber(Long.parseLong(address));

                newAddress.setLocation(items.get(0));

                saveAddress(newAddress);
            } else {
                showNoAddressFound();
            }
        }
    }

    /**
     * One result is used as is. With several, the first one whose street equals the given
     * location's street is saved, and with no such match the "not found" dialog is shown. The
     * early return prevents a second saveAddress.
     */
    void handleStreetNumberResponse(JSONResponse response, String streetNumber,
            com.miretec.webservice.model.location.Location location) {

        if (response != null && response.getCode().equals("00")) {
            List<com.miretec.webservice.model.location.Location> items = JsonParser.parseList("locations",
                    com.miretec.webservice.model.location.Location.class, response.getData());

            if (items != null && items.size() > 0) {
                Address newAddress = new Address();

                newAddress.setStreetNumber(Long.parseLong(streetNumber));

                if (items.size() == 1) {
                    newAddress.setLocation(items.get(0));
                } else {
                    boolean valid = false;

                    for (com.miretec.webservice.model.location.Location item : items) {
                        if (item.getAddress() != null && !item.getAddress().trim().isEmpty()) {
                            if (item.getAddress().equals(location.getAddress())) {
                                newAddress.setLocation(item);
                                valid = true;
                                break;
                            }
                        }
                    }

                    if (valid) {
                        saveAddress(newAddress);
                    } else {
                        showNoAddressFound();
                    }

                    return;
                }

                saveAddress(newAddress);
            } else {
                showNoAddressFound();
            }
        }
    }

    /**
     * Exactly one location: it is returned directly when getRequireCompl() is true; otherwise the
     * number dialog is shown (a null flag counts as false). Several locations: their first city
     * and state become the pending selection and the form switches to state/city search.
     */
    public void handleAddressResponse(JSONResponse response, String address) {
        if (response != null && response.getCode().equals("00")) {
            List<com.miretec.webservice.model.location.Location> items = JsonParser.parseList("locations",
                    com.miretec.webservice.model.location.Location.class, response.getData());

            TrackingManager.trackZipCodeSearch(items != null ? items.size() : 0);

            if (items != null && items.size() > 0) {
                if (items.size() == 1) {
                    Address newAddress = new Address();

                    newAddress.setLocation(items.get(0));

                    if (items.get(0).getRequireCompl() != null && items.get(0).getRequireCompl()) {
                        returnAddress(newAddress);
                    } else {
                        showNumberDialog(address, newAddress);
                    }
                } else {
                    com.miretec.webservice.model.location.Location location = items.get(0);

                    pendingCity = location.getCity();
                    pendingStateCode = location.getState();

                    addressMode = SEARCH_BY_ADDRESS;
                    updateLayoutForMode();

                    Toast.makeText(this, R.string.address_complement_max_result_reached, Toast.LENGTH_SHORT).show();
                }
            } else {
                showNoAddressFound();
            }
        }
    }

    /**
     * Builds the street number dialog for the address. Its number field accepts digits only, and
     * OK passes the number, the address text and newAddress to NumberConfirmClickListener.
     */
    void showNumberDialog(String address, final Address newAddress) {
        numberDialog = new Dialog(this, R.style.AppTheme_Dialog);
        numberDialog.setContentView(R.layout.dialog_address_number);
        numberDialog.setTitle(null);

        TextView addressTitle = (TextView) numberDialog.findViewById(R.id.address_title);
        addressTitle.setText(AddressFormatter.formatTitle(newAddress));

        TextView addressMessage = (TextView) numberDialog.findViewById(R.id.address_message);
        addressMessage.setText(AddressFormatter.formatMessage(newAddress));

        final EditText number = (EditText) numberDialog.findViewById(R.id.address_number);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button okButton = (Button) numberDialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new NumberConfirmClickListener(this, number, address, newAddress));

        Button cancelButton = (Button) numberDialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DialogDismissClickListener(this));

        numberDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        numberDialog.show();
    }

    /**
     * With validateRestaurant on, the complement and reference fields are copied into the address
     * before the restaurant check. This path reads the current restaurant from OrderStore, so one
     * must be set.
     */
    void saveAddress(Address address) {
        if (validateRestaurant) {
            address.setCompl(mComplementField.getText().toString());
            address.setReference(mReferenceField.getText().toString());

            searchRestaurants(OrderStore.getInstance().getRestaurant().getId(), address);
        } else {
            returnAddress(address);
        }
    }

    /**
     * The arguments are passed to saveAddress in a different order: country, address, state, city,
     * number, type, complement.
     */
    private void addAddress(String country, String address, String addressNumber, String addressType, String addressComplement, String city, String state) {
        if (currentRequest != null) {
            currentRequest.cancel();
        }

        currentRequest = getAddressManager().saveAddress(country, address, state, city, addressNumber, addressType, addressComplement);
        currentRequest.setListener(new AddressSearchRequestCallback(this));
        currentRequest.setResponseListener(new AddressFlagResponseHandler(this, addressNumber));
        currentRequest.start();
    }

    /**
     * Same request as addAddress, but with listeners that also receive the given location.
     */
    void addAddressAtLocation(String country, String address, String addressNumber, String addressType, String addressComplement, String city, String state,
            com.miretec.webservice.model.location.Location location) {
        if (currentRequest != null) {
            currentRequest.cancel();
        }

        currentRequest = getAddressManager().saveAddress(country, address, state, city, addressNumber, addressType, addressComplement);
        currentRequest.setListener(new SilentAddressAddRequestCallback(this));
        currentRequest.setResponseListener(new AddressUpdateResponseCallback(this, addressNumber, location));
        currentRequest.start();
    }

    /**
     * Hides the progress first. Only locations with a non-blank street become candidates, and a
     * non-null address is parsed as a numeric street number. The dialog is shown whenever the
     * response had any location, even if every one was filtered out.
     */
    public void showAddressOptions(JSONResponse response, boolean candidate, final String address) {
        dismissLoading();

        if (response != null && response.getCode().equals("00")) {
            addressCandidates = new ArrayList<>();

            List<com.miretec.webservice.model.location.Location> locations = JsonParser.parseList("locations",
                    com.miretec.webservice.model.location.Location.class, response.getData());

            TrackingManager.trackStreetAddressSearch(locations != null ? locations.size() : 0);

            if (locations != null && locations.size() > 0) {

                Address addressItem;

                for (com.miretec.webservice.model.location.Location location : locations) {
                    if (location.getAddress() != null && !location.getAddress().trim().isEmpty()) {
                        addressItem = new Address();

                        if (address != null) {
                            addressItem.setStreetNumber(Long.valueOf(address));
                        }

                        addressItem.setLocation(location);
                        addressCandidates.add(addressItem);
                    }
                }

                // candidate picks the title used for GPS results instead of the one for search
                // results.
                int messageId = candidate ? R.string.address_dialog_address_from_gps : R.string.address_dialog_address_founded;

                this.candidatesDialog = new SafeDialog(this)
                        .title(messageId)
                        .adapter(new AddressArrayAdapter(this, R.layout.view_item_address_location_row, addressCandidates),
                                new StreetNumberPickListener(this, address))
                        .show();
            } else {
                showNoAddressFound();
            }
        }
    }

    private void loadCities(State state, String city) {
        BaseRequest request = getAddressManager().getCities(state.getStateCode(), state.getCountryCode());
        request.setListener(new AddressRequestProgressCallback(this, request));
        request.setResponseListener(new CitiesResponseCallback(this, city));
        request.start();
    }

    /**
     * Replaces the city list and caches it. It then selects the first case-insensitive match,
     * counting from 1, so the first city is position 1. citySelectionPending is cleared only when
     * the response succeeds.
     */
    final void handleCitiesResponse(JSONResponse response, String city) {
        if (response != null && response.getCode().equals("00")) {
            cityNames.clear();
            cityNames.add(getString(R.string.address_city_prompt));

            List<String> items = JsonParser.parseList("cities", String.class, response.getData());

            addCities(items);
            cacheCities(items);

            if (city != null && !city.isEmpty()) {

                int pos = 1;

                for (String cityItem : items) {
                    if (city.equalsIgnoreCase(cityItem)) {
                        mCitySpinner.setSelection(pos);
                        break;
                    }

                    pos += 1;
                }
            }

            this.citySelectionPending = false;
        }
    }

    /**
     * Replaces and caches the city list like handleCitiesResponse, but selects nothing.
     */
    private void handleCitiesUpdate(JSONResponse response) {
        if (response != null && response.getCode().equals("00")) {
            cityNames.clear();
            cityNames.add(getString(R.string.address_city_prompt));

            List<String> items = JsonParser.parseList("cities", String.class, response.getData());

            addCities(items);
            cacheCities(items);

            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes to one fixed cache key, so only the cities of the most recently loaded state are
     * kept.
     */
    private void cacheCities(List<String> cities) {
        String citiesJSON = JsonParser.toJson(cities);
        ActivityCache.putCache(citiesJSON, getResources().getString(R.string.cache_cities), false, this);
    }

    public void showNoAddressFound() {
        new SafeDialog(this)
                .title(R.string.address_dialog_noaddress_found_title)
                .content(R.string.address_dialog_noaddress_found_message)
                .positiveText(R.string.ok)
                .show();
    }

    /**
     * Searches for the current restaurant, delivery only, first page, at the address's location
     * id, in minimal response mode.
     */
    private void searchRestaurants(Long restId, Address address) {
        RestaurantFilter restFilter = new RestaurantFilter();
        restFilter.setLocationId(address.getLocation().getLocationId());
        restFilter.setTogo(false);
        restFilter.setDelivery(true);
        restFilter.setPage(1);
        restFilter.setRestaurantId(restId);

        BaseRequest req = this.getAddressManager().searchRestaurants(restFilter, "RESPONSE_MODE_MINIMAL");
        req.setListener(new AddressRequestProgressCallback(this, req));
        req.setResponseListener(new RestaurantsResponseCallback(this, address));
        req.start();
    }

    /**
     * A non-empty list returns the address. An empty list or a failed response shows the
     * not-supported dialog, but only when canShowDialog is true; otherwise nothing happens.
     */
    void handleRestaurantResponse(JSONResponse response, Address address) {

        if (response != null && response.getCode().equals("00") && response.getData() != null) {

            List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, response.getData());

            if (restaurants == null || restaurants.isEmpty()) {
                String restaurantName = OrderStore.getInstance().getRestaurant().getName();

                if (canShowDialog) {
                    notSupportedDialog = LocationNotSupportedDialog.newInstance(address, restaurantName, 0, dialogListener);
                    notSupportedDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
                }

            } else {
                returnAddress(address);
            }

        } else {
            String restaurantName = OrderStore.getInstance().getRestaurant().getName();

            if (canShowDialog) {
                notSupportedDialog = LocationNotSupportedDialog.newInstance(address, restaurantName, 0, dialogListener);
                notSupportedDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Created with this activity and passed to every not-supported dialog.
     */
    private LocationNotSupportedListener dialogListener = new AddressDialogListener(this);
}
