/*
 * Caches the views of an evaluated-order row, looked up once at inflation and reused whenever the
 * list recycles that row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holder for the evaluated order row.
 *
 */
class EvaluatedOrderViewHolder {
    TextView titleView;
    TextView dateView;
    ImageView logoView;

    RatingBar ratingBar;
    TextView gradeView;

    LinearLayout criteriaList;

    TextView repliedView;
}
