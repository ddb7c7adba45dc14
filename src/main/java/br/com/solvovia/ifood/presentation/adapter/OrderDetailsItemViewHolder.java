/*
 * Holds the views of one ordered-item row, each found by id once when the row is created: name
 * with quantity, garnish, notes and price. The adapter shows or hides the garnish and note views
 * for each item.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import com.alakarte.movel.R;

public class OrderDetailsItemViewHolder
        extends OrderDetailsViewHolder {

    TextView name;
    TextView garnish;
    TextView obs;
    TextView price;
    View separator;

    public OrderDetailsItemViewHolder(OrderDetailsAdapter orderDetailsAdapter, View view) {
        super(orderDetailsAdapter, view);
        this.name = (TextView) view.findViewById(R.id.name);
        this.garnish = (TextView) view.findViewById(R.id.garnish);
        this.obs = (TextView) view.findViewById(R.id.obs);
        this.price = (TextView) view.findViewById(R.id.price);
        this.separator = view.findViewById(R.id.separator);
    }
}
