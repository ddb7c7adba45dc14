/*
 * Caches the title, date and logo views of one pending-evaluation row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PendingEvaluationHolder {

    TextView restaurantTitle;
    TextView date;
    ImageView logo;
}
