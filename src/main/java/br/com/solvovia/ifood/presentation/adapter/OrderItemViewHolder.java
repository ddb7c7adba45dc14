/*
 * Holds the views of one order row, which OrderItemAdapter.getView looks up once and keeps as the
 * row's tag.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OrderItemViewHolder {

    TextView nameView;

    TextView priceView;

    TextView qtyView;

    TextView optionsView;

    TextView obsView;

    ImageView addButton;

    ImageView subButton;

    View containerView;

    View separatorView;

}
