package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Comment field of the evaluation (not typeable): opens the comment editor.
 */
class CommentFieldClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;

    CommentFieldClickListener(EvaluationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCommentEditor();
    }
}
