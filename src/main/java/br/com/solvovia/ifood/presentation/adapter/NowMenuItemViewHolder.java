/*
 * Holds the views of one menu item row, looked up by id when the row is created, so the adapter
 * can rebind recycled rows without new lookups. The adapter writes into the fields directly:
 * image, name, details, price, the order button, the available and unavailable headers, and the
 * mask shown over items whose restaurant is closed.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class NowMenuItemViewHolder
        extends RecyclerView.ViewHolder {

    ImageView image;
    TextView name;
    TextView description;
    TextView price;
    Button orderButton;
    TextView availableHeader;
    TextView unavailableHeader;
    View unavailableMask;

    final NowMenuAdapter adapter;

    public NowMenuItemViewHolder(NowMenuAdapter nowMenuAdapter, View view) {
        super(view);
        this.adapter = nowMenuAdapter;
        this.image = (ImageView) view.findViewById(R.id.now_item_image);
        this.name = (TextView) view.findViewById(R.id.now_item_name);
        this.description = (TextView) view.findViewById(R.id.now_item_description);
        this.price = (TextView) view.findViewById(R.id.now_item_price);
        this.orderButton = (Button) view.findViewById(R.id.btn_pedir);
        this.availableHeader  = (TextView) view.findViewById(R.id.header_available);
        this.unavailableHeader  = (TextView) view.findViewById(R.id.header_unavailable);
        this.unavailableMask = view.findViewById(R.id.unavailable_item_mask);
    }
}
