/*
 * Updates the comment screen's remaining-characters counter on every edit of the comment text.
 * Only onTextChanged does any work; the other two callbacks are empty.
 */
package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import com.alakarte.movel.R;

class CommentCounterWatcher implements TextWatcher {
    final EvaluationCommentActivity activity;

    CommentCounterWatcher(final EvaluationCommentActivity activity) {
        super();
        this.activity = activity;
    }

    public void afterTextChanged(final Editable editable) {
    }

    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    // Shows how many of the 300 allowed characters are left
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        // Counts from the whole current text, not from the edited span. For example, 120
        // characters typed gives 300 - 120 = 180.
        activity.counter.setText(activity.getString(R.string.order_evaluation_caracteres_count, String.valueOf(300 - text.length())));
    }
}
