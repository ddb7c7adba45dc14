/*
 * Checks the number typed in the activity's number dialog when confirm is tapped. A positive whole
 * number closes the dialog. With a non-empty complement it searches for the address, and with none
 * it adds the address at the stored location. Empty, zero, negative or non-numeric input only
 * shows the number error toast and leaves the dialog open.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;

class NumberConfirmClickListener
        implements View.OnClickListener {

    final AddressAddActivity activity;
    final EditText numberField;
    final String complement;
    final Address address;

    NumberConfirmClickListener(AddressAddActivity activity, EditText numberField, String complement, Address address) {
        this.activity = activity;
        this.numberField = numberField;
        this.complement = complement;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so " 42 " counts as "42", while an all-space entry
        // counts as empty.
        String number = numberField.getText().toString().trim();

        if (!number.isEmpty()) {
            try {
                // Digits beyond the long range also throw NumberFormatException and end in the
                // same toast. Only the check uses the parsed value: the trimmed text is what gets
                // passed on, so "007" travels as "007".
                long num = Long.parseLong(number);

                if (num > 0) {
                    activity.numberDialog.dismiss();
                    if (complement != null && !complement.isEmpty()) {
                        // The complement and the trimmed number text are passed along with the
                        // location's address string.
                        activity.searchAddress(complement, number, address.getLocation().getAddress());

                    } else {
                        Location location = address.getLocation();
                        activity.addAddressAtLocation(location.getCountry(),
                                location.getAddress(),
                                number, location.getAddressType(),
                                location.getDependentAddress(),
                                location.getCity(),
                                location.getState(),
                                location);
                    }

                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.address_dialog_number_error, Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(activity.getApplicationContext(), R.string.address_dialog_number_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.address_dialog_number_error, Toast.LENGTH_SHORT).show();
        }
    }

}
