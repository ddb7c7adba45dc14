/*
 * Holds the footer row's views, each found by id once when the row is created: the voucher and its
 * container, delivery fee, total, estimated-time title and value, order date, payment method,
 * address label and address, and the info icon. The adapter writes into these fields directly when
 * it binds the last position. In some cases it also changes their visibility.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;

public class OrderDetailsFooterViewHolder
        extends OrderDetailsViewHolder {

    TextView voucher;
    TextView deliveryFee;
    TextView total;
    TextView estimatedTimeTitle;
    TextView estimatedTimeDetails;
    TextView paymentMethod;
    TextView addressLabel;
    TextView deliveryAddress;
    TextView dateDetails;
    /**
     * Made visible by the adapter only when the order has a positive discount or credit.
     */
    LinearLayout voucherContainer;
    ImageView infoIcon;

    public OrderDetailsFooterViewHolder(OrderDetailsAdapter orderDetailsAdapter, View view) {
        super(orderDetailsAdapter, view);
        this.voucherContainer = (LinearLayout) view.findViewById(R.id.linear_layout_voucher);
        this.voucher = (TextView) view.findViewById(R.id.voucher);
        this.deliveryFee = (TextView) view.findViewById(R.id.delivery_fee);
        this.total = (TextView) view.findViewById(R.id.total);
        this.estimatedTimeTitle = (TextView) view.findViewById(R.id.title_estimativa_entrega);
        this.estimatedTimeDetails = (TextView) view.findViewById(R.id.details_estimativa_entrega);
        this.dateDetails = (TextView) view.findViewById(R.id.details_date);
        this.paymentMethod = (TextView) view.findViewById(R.id.details_forma_pagamento);
        this.addressLabel = (TextView) view.findViewById(R.id.details_label_endereco);
        this.deliveryAddress = (TextView) view.findViewById(R.id.delivery_address);
        this.infoIcon = (ImageView) view.findViewById(R.id.info_icon);
    }
}
