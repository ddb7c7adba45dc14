/*
 * Shows the street, number, zip code, district, city and state of the Address it receives, then
 * collects a complement and a reference for it and returns the edited Address as the activity
 * result. onCreate reads the address and builds both labels. The apply menu item calls
 * returnEditedAddress, which runs isComplementValid's checks and, only if they pass, copies
 * both inputs into the same Address, sets RESULT_OK and finishes. The address field is shared
 * between these steps, so the launching Intent must carry it.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

public class AddressAddPrivateLabelActivity extends BaseActivity {

    private EditText complementInput;
    private EditText referenceInput;
    private CheckBox noComplementCheckBox;
    private Address address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add_private_label);

        // The caller must put a serialized Address under the "address" key; without it address is
        // null and the next line throws.
        address = (Address) getIntent().getSerializableExtra("address");

        String streetDetailsText = address.getLocation().getAddress() + String.format(getString(R.string.address_add_number));
        Long streetNumber = address.getStreetNumber();
        // The number is appended only when present, so a null street number leaves the number
        // label followed directly by the zip code label.
        if (streetNumber != null) {
            streetDetailsText += streetNumber;
        }
        streetDetailsText += String.format(getString(R.string.address_complement_hint_cep)) + address.getLocation().getZipCode().toString();
        TextView streetTextView = (TextView) findViewById(R.id.address_add_street_details);
        streetTextView.setText(streetDetailsText);

        String cityDetailsText = address.getLocation().getDistrict() + ", " + address.getLocation().getCity();
        cityDetailsText += " - " + address.getLocation().getState();
        TextView cityTextView = (TextView) findViewById(R.id.address_add_city_details);
        cityTextView.setText(cityDetailsText);

        // Setup EditTexts
        complementInput = (EditText) findViewById(R.id.address_add_complement);
        referenceInput = (EditText) findViewById(R.id.address_add_reference);
        noComplementCheckBox = (CheckBox) findViewById(R.id.address_add_no_complement);

        // When the location requires a complement the opt-out checkbox is hidden, so the user
        // cannot skip the field.
        if (address.getLocation().getRequireCompl()) {
            noComplementCheckBox.setVisibility(View.GONE);
        }

        setupToolbar();
    }

    private boolean isComplementValid() {
        // Two rules apply in order: a required complement must be non-empty; otherwise the
        // complement must be non-empty unless the checkbox is ticked. Example: an empty complement
        // with the box ticked passes only when getRequireCompl is false.
        if (address.getLocation().getRequireCompl() && (complementInput == null || complementInput.getText() == null || complementInput.getText().toString().equals(""))) {
            // The field's own hint is formatted into the error_fieldrequired message, so the toast
            // names the missing field.
            Toast.makeText(AddressAddPrivateLabelActivity.this, String.format(getString(R.string.error_fieldrequired), complementInput.getHint()), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!noComplementCheckBox.isChecked()) {
            if (complementInput == null || complementInput.getText() == null || "".equals(complementInput.getText().toString())) {
                Toast.makeText(AddressAddPrivateLabelActivity.this, String.format(getString(R.string.error_fieldrequired), complementInput.getHint()), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_menu_apply:
                returnEditedAddress();
                break;

            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void returnEditedAddress() {
        if (isComplementValid()) {
            // The complement is stored even when empty, as happens with the checkbox ticked, so
            // compl becomes an empty string rather than staying null.
            address.setCompl(complementInput.getText().toString());
            address.setReference(referenceInput.getText().toString());

            Intent returnIntent = new Intent();
            returnIntent.putExtra("address", address);
            // The mutated Address is returned under the same "address" key it arrived with.
            setResult(RESULT_OK, returnIntent);
            this.finish();
        }
    }
}
