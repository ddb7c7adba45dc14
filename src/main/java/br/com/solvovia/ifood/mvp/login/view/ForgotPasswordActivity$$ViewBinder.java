/*
 * Attaches ForgotPasswordActivity's redefine button and e-mail field to their views by id.
 * findRequiredView fails under the quoted field name if either view is missing, and castView
 * converts each view to its field's type. unbind sets both fields to null, so the activity holds
 * no view references.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redefine, "field 'mRedefinePasswordButton'");
    target.mRedefinePasswordButton = finder.castView(view, R.id.redefine, "field 'mRedefinePasswordButton'");
    view = finder.findRequiredView(source, R.id.email_field, "field 'mEmailTextField'");
    target.mEmailTextField = finder.castView(view, R.id.email_field, "field 'mEmailTextField'");
  }

  @Override public void unbind(T target) {
    target.mRedefinePasswordButton = null;
    target.mEmailTextField = null;
  }
}
