/*
 * Copies the checked state of the activity's publicCheckBox into isPublic on each change. It reads
 * the checkbox directly and ignores the isChecked argument.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.CompoundButton;

/**
 * Keeps the activity's public flag in step with the checkbox.
 */
class EvaluationVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final EvaluationCommentActivity activity;

    EvaluationVisibilityListener(final EvaluationCommentActivity activity) {
        super();
        this.activity = activity;
    }

    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        activity.isPublic = activity.publicCheckBox.isChecked();
    }
}
