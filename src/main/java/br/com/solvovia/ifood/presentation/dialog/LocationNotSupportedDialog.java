/*
 * Dialog telling the user that an address or restaurant is not served, with up to three action
 * buttons. A newInstance overload packs the address, restaurant name, optional old address,
 * optional button texts and a code into the arguments Bundle. onCreate unpacks them, and
 * onCreateDialog binds views with ButterKnife, picks a message by code and applies any custom
 * button texts. Clicks go to a LocationNotSupportedListener held only in a field, so each click
 * handler does nothing while it is null.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.FormatUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;

public class LocationNotSupportedDialog extends BaseDialogFragment {

    /**
     * These values are restored from the arguments in onCreate; the optional strings stay null
     * when their key was not stored.
     */
    private Address address;
    private String restaurantName;
    private String oldAddress;
    private String topButtonText;
    private String middleButtonText;
    private String bottomButtonText;
    /**
     * Read from the arguments; 0, 1, 2, 3, 5 and 6 each have their own branch in onCreateDialog,
     * and any other value uses the restaurant-not-supported text.
     */
    private int code;
    /**
     * The listener is not kept in the Bundle, so a recreated fragment has none until setListener
     * is called again.
     */
    private LocationNotSupportedListener listener;

    /**
     * These fields are filled by LocationNotSupportedDialog$$ViewBinder when ButterKnife.bind runs
     * in onCreateDialog.
     */
    @Bind(R.id.location_not_supported_address)
    protected TextView mNotSupportedAddress;

    @Bind(R.id.location_not_supported_message)
    protected TextView mNotSupportedMessage;

    @Bind(R.id.location_not_supported_edit)
    protected TextView mtopButton;

    @Bind(R.id.old_address)
    protected TextView mOldAddress;

    @Bind(R.id.location_not_supported_search)
    protected TextView mBottomButton;

    @Bind(R.id.middle_button)
    protected TextView mMiddleButton;

    /**
     * Reached through TopButtonClickListener; does nothing without a listener.
     */
    @OnClick(R.id.location_not_supported_edit)
    protected void onClickTopButton() {
        if (listener != null) {
            listener.onTopButtonClick();
        }
    }

    @OnClick(R.id.middle_button)
    protected void onClickMiddleButton() {
        if (listener != null) {
            listener.onMiddleButtonClick();
        }
    }

    /**
     * Passes the Address read from the arguments, which is null if none was supplied.
     */
    @OnClick(R.id.location_not_supported_search)
    protected void onClickBottomButton() {
        if (listener != null) {
            listener.onBottomButtonClick(address);
        }

    }

    /**
     * Shortest overload: no old address and no custom button texts, so the layout's own texts are
     * kept.
     */
    public static LocationNotSupportedDialog newInstance(Address address, String restaurantName, int code, LocationNotSupportedListener listener) {
        return newInstance(address, restaurantName, null, null, code, listener);
    }

    /**
     * Sets custom top and bottom texts, with no old address and no middle button text.
     */
    public static LocationNotSupportedDialog newInstance(Address address, String restaurantName, String topButtonText, String bottomButtonText, int code, LocationNotSupportedListener listener) {
        return newInstance(address, restaurantName, null, topButtonText, null, bottomButtonText, code, listener);
    }

    /**
     * Adds the old address used by codes 2, 3 and 6; the middle button gets no text.
     */
    public static LocationNotSupportedDialog newInstance(Address address, String restaurantName, String oldAddress, String topButtonText, String bottomButtonText, int code, LocationNotSupportedListener listener) {
        return newInstance(address, restaurantName, oldAddress, topButtonText, null, bottomButtonText, code, listener);
    }

    /**
     * Null or empty optional strings are left out of the Bundle, which onCreate detects with
     * containsKey, so an empty text behaves like no text.
     */
    public static LocationNotSupportedDialog newInstance(Address address, String restaurantName,
                                                         String oldAddress, String topButtonText,
                                                         String middleButtonText, String bottomButtonText,
                                                         int code, LocationNotSupportedListener listener) {

        LocationNotSupportedDialog dialog = new LocationNotSupportedDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("address", address);
        arguments.putString("restaurant_name1", restaurantName);
        if (oldAddress != null && !oldAddress.isEmpty()) {
            arguments.putString("complement", oldAddress);
        }
        arguments.putString("restaurant_name1", restaurantName);
        if (topButtonText != null && !topButtonText.isEmpty()) {
            arguments.putString("top_button", topButtonText);
        }
        if (middleButtonText != null && !middleButtonText.isEmpty()) {
            arguments.putString("middle_button", middleButtonText);
        }
        if (bottomButtonText != null && !bottomButtonText.isEmpty()) {
            arguments.putString("bottom_button", bottomButtonText);
        }
        arguments.putInt("code", code);
        dialog.setArguments(arguments);

        dialog.setListener(listener);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the page name to TrackingManager each time the fragment is created.
        TrackingManager.trackPage("EnderecoNaoAtendido");
        // This needs the arguments set by newInstance.
        address = (Address) getArguments().getSerializable("address");
        restaurantName = getArguments().getString("restaurant_name1");
        if (getArguments().containsKey("complement")) {
            oldAddress = getArguments().getString("complement");
        }
        if (getArguments().containsKey("top_button")) {
            topButtonText = getArguments().getString("top_button");
        }
        if (getArguments().containsKey("bottom_button")) {
            bottomButtonText = getArguments().getString("bottom_button");
        }
        if (getArguments().containsKey("middle_button")) {
            middleButtonText = getArguments().getString("middle_button");
        }
        code = getArguments().getInt("code");
    }

    public void setListener(LocationNotSupportedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        View dialogRawView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_not_supported, null);
        // Binding must come before the branches below, which write to the bound TextViews.
        ButterKnife.bind(this, dialogRawView);
        dialog.setContentView(dialogRawView);

        // The code argument selects which message variant is shown
        if (code == 0) {
            showNotSupported(restaurantName);
            showAddress(address);
        } else if (code == 2) {
            // Codes 2 and 3 format both restaurantName and oldAddress, so oldAddress must have
            // been given non-empty for trim() to have a string.
            showFranchiseSupported(restaurantName, oldAddress);
        } else if (code == 3) {
            showFranchiseToGoSupported(restaurantName, oldAddress);
        } else if (code == 1) {
            showToGoSupported(restaurantName);
        } else if (code == 5) {
            showNotSupportedGeneral(restaurantName);
            showAddress(address);
        } else if (code == 6) {
            showRestaurantNotSupported(restaurantName);
            showNotSupported(restaurantName);
            // For code 6 the address is wrapped in a new Order so FormatUtils.formatOrderAddress
            // can format it; the text is shown in black, and oldAddress fills the second line.
            Order order = new Order();
            order.setAddress(address);
            mNotSupportedAddress.setText(FormatUtils.formatOrderAddress(order));
            mNotSupportedAddress.setVisibility(View.VISIBLE);
            mNotSupportedAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mOldAddress.setVisibility(View.VISIBLE);
            mOldAddress.setText(oldAddress);
        } else {
            showRestaurantNotSupported(restaurantName);
        }

        // Button texts are applied after the message and change the layout defaults only when
        // supplied.
        applyTopButton(topButtonText);
        applyBottomButton(bottomButtonText);
        applyMiddleButton(middleButtonText);



        return dialog;
    }

    /**
     * Each show* method fills the message view with one formatted string resource; trim() needs
     * the passed name to be non-null.
     */
    private void showRestaurantNotSupported(String restaurantName) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_restaurant_not_supported_message,
                restaurantName.trim()));
    }

    private void showFranchiseToGoSupported(String address, String oldAddress) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_franchise_togo_supported_message,
                address.trim(), oldAddress.trim()));
    }

    private void showFranchiseSupported(String address, String oldAddress) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_franchise_supported_message,
                address.trim(), oldAddress.trim()));
    }

    private void showToGoSupported(String address) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_togo_supported_message,
                address.trim()));
    }

    private void showNotSupported(String address) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_not_supported_message,
                address.trim()));
    }

    private void showNotSupportedGeneral(String address) {
        mNotSupportedMessage.setText(getString(R.string.address_dialog_not_supported_general_message,
                address.trim()));
    }

    /**
     * Joins street, number, district, city and state as "S, 12 - D - C - ST", skipping any empty
     * part, then capitalizes each word. getLocation() and its district, city and state must be
     * non-null because isEmpty is called on them. A null address shows nothing.
     */
    private void showAddress(Address address) {
        if (address != null) {
            String shortAddress = address.getLocation().getAddress();
            String number = "";
            // A missing street number leaves number empty, so the ", number" part is dropped.
            if (address.getStreetNumber() != null) {
                number = String.valueOf(address.getStreetNumber());
            }

            String district = address.getLocation().getDistrict();
            String city = address.getLocation().getCity();
            String state = address.getLocation().getState();

            StringBuilder addressBuilder = new StringBuilder(shortAddress);
            if (!number.isEmpty()) {
                addressBuilder.append(", ");
                addressBuilder.append(number);
            }
            if (!district.isEmpty()) {
                addressBuilder.append(" - ").append(district);
            }
            if (!city.isEmpty()) {
                addressBuilder.append(" - ").append(city);
            }
            if (!state.isEmpty()) {
                addressBuilder.append(" - ").append(state);
            }
            shortAddress = addressBuilder.toString();
            shortAddress = FormatUtils.capitalizeWords(shortAddress);

            mNotSupportedAddress.setText(shortAddress);
            mNotSupportedAddress.setVisibility(View.VISIBLE);
        }
    }

    private void applyTopButton(String topButtonText) {
        if (topButtonText != null && !topButtonText.isEmpty()) {
            mtopButton.setText(this.topButtonText);
        }
    }

    private void applyBottomButton(String bottomButtonText) {
        if (bottomButtonText != null && !bottomButtonText.isEmpty()) {
            mBottomButton.setText(this.bottomButtonText);
        }
    }

    /**
     * Only this button changes visibility; without text it keeps the visibility the layout gives
     * it.
     */
    private void applyMiddleButton(String middleButtonText) {
        if (middleButtonText != null && !middleButtonText.isEmpty()) {
            mMiddleButton.setText(this.middleButtonText);
            mMiddleButton.setVisibility(View.VISIBLE);
        }
    }

}
