/*
 * Holds the text view that the adapter fills with the four-digit short order number when it binds
 * position 0.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import com.alakarte.movel.R;

public class OrderDetailsHeaderViewHolder
        extends OrderDetailsViewHolder {
    TextView orderNumber;

    public OrderDetailsHeaderViewHolder(OrderDetailsAdapter orderDetailsAdapter, View view) {
        super(orderDetailsAdapter, view);
        this.orderNumber = (TextView) view.findViewById(R.id.text_order_number);
    }
}
