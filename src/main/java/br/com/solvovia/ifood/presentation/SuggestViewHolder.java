/*
 * Holds the views of one suggestion row, so they can be reached again without looking them up.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.ImageView;
import android.widget.TextView;

class SuggestViewHolder {
    TextView nameView;
    TextView descriptionView;
    TextView voteCountView;
    TextView addressView;
    TextView voteButton;
    ImageView votedIcon;
}
