/*
 * Connects ChangePasswordActivity's three annotated fields to views in its inflated layout, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name when the view is absent, then casts the view to the field's type. unbind sets the
 * same three fields to null, so the activity holds no references to the views.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.change_password_send, "field 'mSendButton'");
    view = finder.findRequiredView(source, R.id.change_password_field, "field 'mNewPasswordField'");
    target.mNewPasswordField = finder.castView(view, R.id.change_password_field, "field 'mNewPasswordField'");
    view = finder.findRequiredView(source, R.id.change_password_confirm_field, "field 'mConfirmPasswordField'");
    target.mConfirmPasswordField = finder.castView(view, R.id.change_password_confirm_field, "field 'mConfirmPasswordField'");
  }

  @Override public void unbind(T target) {
    target.mSendButton = null;
    target.mNewPasswordField = null;
    target.mConfirmPasswordField = null;
  }
}
