/*
 * Writes each rating bar change into the EvaluationItem this listener was built with, so each
 * listener updates only its own item. For example, a rating of 3.5 stores 3.5.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.RatingBar;

import com.miretec.webservice.model.restaurant.EvaluationItem;

class ItemGradeRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluationOrderActivity activity;
    final EvaluationItem item;

    ItemGradeRatingListener(final EvaluationOrderActivity activity, final EvaluationItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
        this.item.setGrade((double) rating);
    }
}
