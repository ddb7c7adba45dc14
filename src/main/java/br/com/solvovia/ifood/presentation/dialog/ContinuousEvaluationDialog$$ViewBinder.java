/*
 * Binds the four views of ContinuousEvaluationDialog into its fields by resource id and clears
 * them on unbind. findRequiredView fails with the quoted field name when a view is absent from the
 * layout, and castView converts it to the field's declared type. ButterKnife.bind in the dialog
 * dispatches to this binder.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class ContinuousEvaluationDialog$$ViewBinder<T extends ContinuousEvaluationDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_continuous_evaluation_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.dialog_continuous_evaluation_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.dialog_continuous_evaluation_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.dialog_continuous_evaluation_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.dialog_continuous_evaluation_close_button, "field 'mCloseButton'");
        target.mCloseButton = finder.castView(view, R.id.dialog_continuous_evaluation_close_button, "field 'mCloseButton'");
        view = finder.findRequiredView(source, R.id.dialog_continuous_evaluation_evaluate_button, "field 'mEvaluateButton'");
        target.mEvaluateButton = finder.castView(view, R.id.dialog_continuous_evaluation_evaluate_button, "field 'mEvaluateButton'");
    }

    /**
     * Nulling the fields drops the dialog's references to views of a discarded layout.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mContent = null;
        target.mCloseButton = null;
        target.mEvaluateButton = null;
    }
}
