/*
 * Fills and clears the thirteen @Bind fields of RegisterActivity. bind looks up each view by id in
 * source through finder, casts it to the field's type and stores it on target; unbind sets every
 * one of them back to null. ButterKnife.bind(this) in RegisterActivity.onPresenterCreate relies on
 * this pairing, so any @Bind field added to the activity needs matching lines in both methods. The
 * buttons the activity finds with findViewById are not handled here.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * T is bounded by RegisterActivity, so the same binder also serves its subclasses.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when source has no view
        // with that id; castView then assigns the view to the field's declared type, here
        // EditText.
        target.mNameTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_name_field, "field 'mNameTextField'"), R.id.register_name_field,
                "field 'mNameTextField'");
        target.mEmailTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_email_field, "field 'mEmailTextField'"), R.id.register_email_field,
                "field 'mEmailTextField'");
        target.mTelTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_phone_field, "field 'mTelTextField'"), R.id.register_phone_field,
                "field 'mTelTextField'");
        target.mTelCodeTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_phone_code_field, "field 'mTelCodeTextField'"), R.id.register_phone_code_field,
                "field 'mTelCodeTextField'");
        // Both password fields are cast to MaterialEditText, so the layout views with these ids
        // must be of that type.
        target.mPasswordTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_password_field, "field 'mPasswordTextField'"), R.id.register_password_field,
                "field 'mPasswordTextField'");
        target.mPasswordConfirmationTextField = finder.castView((View) finder.findRequiredView(source, R.id.register_password_confirmation_field,
                "field 'mPasswordConfirmationTextField'"), R.id.register_password_confirmation_field, "field 'mPasswordConfirmationTextField'");
        target.mWarningText = finder.castView((View) finder.findRequiredView(source, R.id.register_warning_phone_text, "field 'mWarningText'"), R.id.register_warning_phone_text,
                "field 'mWarningText'");
        target.mCheckNews = finder.castView((View) finder.findRequiredView(source, R.id.news_checkbox, "field 'mCheckNews'"), R.id.news_checkbox, "field 'mCheckNews'");
        target.mNews = finder.castView((View) finder.findRequiredView(source, R.id.news_text, "field 'mNews'"), R.id.news_text, "field 'mNews'");
        target.mCheckTerms = finder.castView((View) finder.findRequiredView(source, R.id.terms_checkbox, "field 'mCheckTerms'"), R.id.terms_checkbox, "field 'mCheckTerms'");
        target.mTerms = finder.castView((View) finder.findRequiredView(source, R.id.terms_text, "field 'mTerms'"), R.id.terms_text, "field 'mTerms'");
        target.mAlternativeLoginContainer = finder.castView((View) finder.findRequiredView(source, R.id.alternative_login_container, "field 'mAlternativeLoginContainer'"),
                R.id.alternative_login_container, "field 'mAlternativeLoginContainer'");
        target.mPreFilledInfoText = finder.castView((View) finder.findRequiredView(source, R.id.register_pre_filled_text_info, "field 'mPreFilledInfoText'"),
                R.id.register_pre_filled_text_info, "field 'mPreFilledInfoText'");
    }

    /**
     * After unbind every view field is null, so activity code such as buildAccount or the
     * listeners must not run until bind is called again.
     */
    @Override
    public void unbind(T target) {
        target.mNameTextField = null;
        target.mEmailTextField = null;
        target.mTelTextField = null;
        target.mTelCodeTextField = null;
        target.mPasswordTextField = null;
        target.mPasswordConfirmationTextField = null;
        target.mWarningText = null;
        target.mCheckNews = null;
        target.mNews = null;
        target.mCheckTerms = null;
        target.mTerms = null;
        target.mAlternativeLoginContainer = null;
        target.mPreFilledInfoText = null;
    }
}
