/*
 * Tag object that caches the two text views of a to-go row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.TextView;

class ToGoViewHolder {

    TextView nameText;
    TextView addressText;

}
