/*
 * Attaches EmailConfirmationActivity's fixed e-mail field, confirmation field and confirm button
 * to their layout views by id, and detaches them again. bind uses findRequiredView, which fails
 * naming the quoted field if the id is absent, and castView to convert each view to its field's
 * type. unbind sets all three fields to null, so the activity holds no view references.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class EmailConfirmationActivity$$ViewBinder<T extends EmailConfirmationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_confirmation_fixed_email, "field 'mEmailText'");
    target.mEmailText = finder.castView(view, R.id.email_confirmation_fixed_email, "field 'mEmailText'");
    view = finder.findRequiredView(source, R.id.email_confirmation_confirm_email, "field 'mConfirmEmailText'");
    target.mConfirmEmailText = finder.castView(view, R.id.email_confirmation_confirm_email, "field 'mConfirmEmailText'");
    view = finder.findRequiredView(source, R.id.email_confirmation_button, "field 'mConfirmationButton'");
    target.mConfirmationButton = finder.castView(view, R.id.email_confirmation_button, "field 'mConfirmationButton'");
  }

  @Override public void unbind(T target) {
    target.mEmailText = null;
    target.mConfirmEmailText = null;
    target.mConfirmationButton = null;
  }
}
