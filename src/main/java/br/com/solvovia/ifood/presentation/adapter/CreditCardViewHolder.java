/*
 * Caches the four views of a card row so getView skips repeated lookups.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class CreditCardViewHolder {
    ImageView deleteButton;
    RadioButton radioButton;
    TextView cardText;
    ImageView thumbnail;
}
