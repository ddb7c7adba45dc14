/*
 * Dialog that hosts a CardAddressSelection card and a message line. The caller sets the listener
 * and may call disableAutoLocate before the dialog is created, because onCreateDialog reads both
 * only once, when it builds the view. refresh later re-runs the card's login-state update.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.presentation.view.CardAddressSelection;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import com.alakarte.movel.R;

public class AddressSelectionDialog extends BaseDialogFragment {

    CardAddressSelection addressSelectionCard;
    AddressSelectionListener listener;
    private boolean autoLocate = true;
    private TextView messageView;

    public void setListener(AddressSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        View dialogRawView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address_selection, null);

        addressSelectionCard = (CardAddressSelection) dialogRawView.findViewById(R.id.dialog_address_selection_card);
        // The listener reaches the card only here, so calling setListener after creation does not
        // update the card.
        addressSelectionCard.setListener(listener);
        addressSelectionCard.updateLoginState();

        // The my-location option is hidden when auto-location was switched off or the config flag
        // disables locating.
        if (!autoLocate || !isLocateEnabled()) {
            addressSelectionCard.hideMyLocation();
        }

        messageView = (TextView) dialogRawView.findViewById(R.id.view_home_card_location_message);

        // A non-empty "message" argument replaces the default text; a missing Bundle, a null value
        // or an empty string falls back to the string resource.
        String customMessage = null;
        if (getArguments() != null) {
            customMessage = (String) getArguments().getSerializable("message");
        }

        if (customMessage != null && !customMessage.isEmpty()) {
            messageView.setText(customMessage);
        } else {
            messageView.setText(R.string.home_card_location_selector_message);
        }

        dialog.setContentView(dialogRawView);

        return dialog;
    }

    public void disableAutoLocate() {
        autoLocate = false;
    }

    /**
     * True unless the config boolean under this key is true.
     */
    private boolean isLocateEnabled() {
        return !ConfigPreferences.getConfigBoolean(getActivity(), "MOBILE.ANDROID.DISABLE_LOCATE_FEATURE", null);
    }

    /**
     * Does nothing until onCreateDialog has created the card.
     */
    public void refresh() {
        if (addressSelectionCard != null) {
            addressSelectionCard.updateLoginState();
        }
    }

}
