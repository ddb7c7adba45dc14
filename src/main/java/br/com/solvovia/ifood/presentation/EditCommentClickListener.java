package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Comment field (not typeable) and edit button of the comment preview: opens the comment editor
 * with the current comment.
 */
class EditCommentClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;

    EditCommentClickListener(EvaluationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCommentEditor();
    }
}
