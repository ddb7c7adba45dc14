/*
 * Binds the five views of InfoDialog into its fields by resource id and clears them on unbind.
 * findRequiredView fails, naming the field, when a view is absent from the layout, and castView
 * converts it to the declared field type. ButterKnife.bind in the dialog dispatches here, so the
 * dialog's bound fields and this binder must list the same views.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class InfoDialog$$ViewBinder<T extends InfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_info_text, "field 'mInfoText'");
        target.mInfoText = finder.castView(view, R.id.dialog_info_text, "field 'mInfoText'");
        view = finder.findRequiredView(source, R.id.dialog_info_button, "field 'mInfoButton'");
        target.mInfoButton = finder.castView(view, R.id.dialog_info_button, "field 'mInfoButton'");
        view = finder.findRequiredView(source, R.id.dialog_info_title_container, "field 'mInfoTitleContainer'");
        target.mInfoTitleContainer = finder.castView(view, R.id.dialog_info_title_container, "field 'mInfoTitleContainer'");
        view = finder.findRequiredView(source, R.id.dialog_info_title_background, "field 'mInfoTitleBackground'");
        target.mInfoTitleBackground = finder.castView(view, R.id.dialog_info_title_background, "field 'mInfoTitleBackground'");
        view = finder.findRequiredView(source, R.id.dialog_info_title, "field 'mInfoTitle'");
        target.mInfoTitle = finder.castView(view, R.id.dialog_info_title, "field 'mInfoTitle'");
    }

    /**
     * Nulling the fields lets the views of a discarded layout be released.
     */
    @Override public void unbind(T target) {
        target.mInfoText = null;
        target.mInfoButton = null;
        target.mInfoTitleContainer = null;
        target.mInfoTitleBackground = null;
        target.mInfoTitle = null;
    }
}
