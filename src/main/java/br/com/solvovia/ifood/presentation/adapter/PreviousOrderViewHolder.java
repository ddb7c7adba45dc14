/*
 * Caches the child views of one previous-order row so that OrderHistoryAdapter.getView looks them
 * up only once per inflated row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PreviousOrderViewHolder {

    ImageView  logo;
    TextView   cuisine;
    TextView   name;
    TextView   total;
    TextView   status;
    TextView   deliveryFee;
    TextView   address;
    Button     orderAgainButton;
    LinearLayout itemsList;
}
