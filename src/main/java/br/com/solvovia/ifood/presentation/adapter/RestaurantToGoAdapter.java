/*
 * Backs an AdapterView list with one row per restaurant, showing its name with capitalized words
 * and an address line built from the street, the street number and the city. Rows are reused
 * through the convert view, whose tag holds the text views that were already looked up. The
 * adapter reads and edits the same list object it was given, which the ArrayAdapter base also uses
 * for getItem.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

public class RestaurantToGoAdapter extends ArrayAdapter<Restaurant> {

    List<Restaurant> restaurants;

    public RestaurantToGoAdapter(Context context, List<Restaurant> restaurants) {
        super(context, R.layout.view_restaurant_togo_row, restaurants);
        this.restaurants = restaurants;
    }

    @Override
    public int getCount() {
        // Counts the shared list directly.
        return restaurants.size();
    }

    /**
     * Edits the shared list in place and sends no change notice itself.
     */
    public void replaceRestaurants(List<Restaurant> restaurants) {
        this.restaurants.clear();
        this.restaurants.addAll(restaurants);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToGoViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params from the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.view_restaurant_togo_row, null);
            holder = new ToGoViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.text_restaurant_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.text_restaurant_address);
            convertView.setTag(holder);
        } else {
            holder = (ToGoViewHolder) convertView.getTag();
        }

        Restaurant r = getItem(position);
        String address = formatAddress(r, "");

        holder.nameText.setText(FormatUtils.capitalizeWords(r.getName()));
        holder.addressText.setText(address);

        return convertView;
    }

    /**
     * Appends each non-null part to the given prefix; example: street X, number 10 and a city give
     * "X, 10 - " followed by the city passed through capitalizeWords. Once an address is present,
     * its location is expected to be non-null.
     */
    private String formatAddress(Restaurant r, String address) {
        if (r.getAddress() != null) {
            if (r.getAddress().getLocation().getAddress() != null) {
                address += r.getAddress().getLocation().getAddress();
            }
            if (r.getAddress().getStreetNumber() != null) {
                address += ", " + r.getAddress().getStreetNumber();
            }
            if (r.getAddress().getLocation().getCity() != null) {
                address += " - " + FormatUtils.capitalizeWords(r.getAddress().getLocation().getCity());
            }
        }
        return address;
    }


}
