/*
 * Dialog showing an address as a street line and a city line, with a confirm button. newInstance
 * stores the address in the arguments, and onCreate reads it back. onCreateDialog binds the views,
 * formats both lines through AddressFormatter and attaches the confirm listener.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.utils.AddressFormatter;

public class LocationTooFarDialog extends BaseDialogFragment {
    private Address address;

    /**
     * By default, confirming just dismisses the dialog; setConfirmListener replaces this.
     */
    private View.OnClickListener confirmListener = new LocationTooFarDismissListener(this);

    @Bind(R.id.dialog_too_far_address_street)
    protected TextView mAddressStreet;

    @Bind(R.id.dialog_too_far_address_city)
    protected TextView mAddressCity;

    @Bind(R.id.dialog_too_far_confirm_button)
    protected TextView mConfirmButton;

    public static LocationTooFarDialog newInstance(Address address) {
        LocationTooFarDialog dialog = new LocationTooFarDialog();
        Bundle arguments = new Bundle();
        // A null address is left out of the Bundle, so onCreate leaves the field null.
        if (address != null) {
            arguments.putSerializable("address", address);
        }
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().get("address") != null) {
            this.address = (Address) getArguments().get("address");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        View dialogRawView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_too_far, null);
        // bind must come before the setText calls below.
        ButterKnife.bind(this, dialogRawView);
        dialog.setContentView(dialogRawView);

        mAddressStreet.setText(AddressFormatter.formatStreet(address));
        mAddressCity.setText(AddressFormatter.formatCity(address));

        // The listener is read only here, so setConfirmListener must be called before the dialog
        // is created to take effect.
        mConfirmButton.setOnClickListener(confirmListener);

        return dialog;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
