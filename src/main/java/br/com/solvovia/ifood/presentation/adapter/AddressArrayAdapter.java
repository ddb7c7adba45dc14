/*
 * Renders each Address as a two-line row: a street line and a details line. getView recycles row
 * views and caches their two TextViews in a TextPair stored as the view's tag. It then fills those
 * views through formatStreet and formatDetails. The layout passed to the constructor must contain
 * the home_card_address_title and home_card_address_message views.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;

import java.util.List;

import br.com.solvovia.ifood.utils.FormatUtils;

/**
 * This adapter is used to show the address rows of the home card
 *
 */
public class AddressArrayAdapter extends ArrayAdapter<Address> {

    /**
     * Kept so getView can inflate the same layout that was handed to the superclass.
     */
    private int layoutResId;

    public AddressArrayAdapter(Context context, int layoutResId, List<Address> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextPair textInstance;

        // A null convertView means no recycled row is available. The row is inflated and its two
        // text views are looked up once and stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(layoutResId, null);

            textInstance = new TextPair();
            textInstance.first = (TextView) convertView.findViewById(R.id.home_card_address_title);
            textInstance.second = (TextView) convertView.findViewById(R.id.home_card_address_message);
            convertView.setTag(textInstance);
        } else {
            textInstance = (TextPair) convertView.getTag();
        }

        Address item = getItem(position);
        textInstance.first.setText(formatStreet(item));
        textInstance.second.setText(formatDetails(item));

        return convertView;
    }

    /**
     * Builds the street line from the location's street, a " #" dependent-address suffix, and then
     * either the address's own street number or a number range taken from the location. Example:
     * street "rua a", blank dependent address and number 12 give "rua a - 12" before capitalizing.
     */
    private String formatStreet(Address address) {
        StringBuilder label = new StringBuilder("");

        String street = address.getLocation().getAddress();
        String number = address.getStreetNumber() != null ? address.getStreetNumber().toString() : null;
        Location location = address.getLocation();

        if (street != null && !street.isEmpty()) {
            label.append(street);
        }

        if (location != null && location.getDependentAddress() != null && !location.getDependentAddress().trim().isEmpty()) {
            label.append(" #").append(location.getDependentAddress());
        }

        // The " - " separator is added only when text precedes it, so a number on its own gets no
        // leading dash.
        if (number != null && !number.isEmpty()) {
            if (!label.toString().isEmpty()) {
                label.append(" - ");
            }

            label.append(number);
        } else if (location != null) {
            if ((location.getNumberBegin() != null && location.getNumberEnd() != null &&
                    Long.parseLong(location.getNumberEnd()) > 999999)) {
                label.append(" - ").append(location.getNumberBegin());
                // When begin equals end, only the begin number is shown.
                if (location.getNumberEnd() != null && !location.getNumberBegin().equals(location.getNumberEnd())) {
                    label.append(getContext().getString(R.string.address_add_number_begin_a));

                    if (location.getDependentAddress() != null && !location.getDependentAddress().trim().isEmpty()) {
                        label.append("#" + location.getDependentAddress());
                    }

                    label.append(" - " + location.getNumberEnd());
                }
            }
        }

        return FormatUtils.capitalizeWords(label.toString());
    }

    /**
     * Joins complement, district and city with ". " and skips any null or empty part. District and
     * city are capitalized on their own, and the joined text is capitalized once more. Example:
     * complement "apto 3", empty district and city "recife" give "apto 3. recife" before
     * capitalizing.
     */
    private String formatDetails(Address address) {
        StringBuilder label = new StringBuilder("");

        String complement = address.getCompl();
        String neighborhood = address.getLocation().getDistrict();
        String city = address.getLocation().getCity();

        if (complement != null && !complement.isEmpty()) {
            label.append(complement);
        }

        if (neighborhood != null && !neighborhood.isEmpty()) {
            if (!label.toString().isEmpty()) {
                label.append(". ");
            }

            label.append(FormatUtils.capitalizeWords(neighborhood));
        }

        if (city != null && !city.isEmpty()) {
            if (!label.toString().isEmpty()) {
                label.append(". ");
            }

            label.append(FormatUtils.capitalizeWords(city));
        }

        return FormatUtils.capitalizeWords(label.toString());
    }

}
