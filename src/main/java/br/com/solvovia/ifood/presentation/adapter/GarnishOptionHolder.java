/*
 * Caches the child views of one garnish row, so a recycled row can be rebound without repeated
 * lookups.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class GarnishOptionHolder {

    //QTY elements
    RadioButton radioButton;
    /**
     * Subtract, count and add controls; only shown in stepper mode.
     */
    LinearLayout qtyContainer;
    ImageView subButton;
    TextView qtyField;
    ImageView addButton;

    //general elements
    TextView name, price, description;
}
