/*
 * Attaches LoginActivity's e-mail field, password field, enter button and sms view to their layout
 * views by id, and detaches them in unbind. Each lookup uses findRequiredView, which fails naming
 * the quoted field when the id is absent. unbind sets all four fields to null.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_email_field, "field 'emailField'");
    target.emailField = finder.castView(view, R.id.login_email_field, "field 'emailField'");
    view = finder.findRequiredView(source, R.id.login_password_field, "field 'passwordField'");
    target.passwordField = finder.castView(view, R.id.login_password_field, "field 'passwordField'");
    view = finder.findRequiredView(source, R.id.login_enter_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_enter_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.login_sms_button, "field 'smsLoginButton'");
    // smsLoginButton is declared as a plain View, so the found view is assigned directly with no
    // cast.
    target.smsLoginButton = view;
  }

  @Override public void unbind(T target) {
    target.emailField = null;
    target.passwordField = null;
    target.loginButton = null;
    target.smsLoginButton = null;
  }
}
