/*
 * Binds the close button and invite container of a CardAppInvite to its fields by id, failing when
 * either id is missing. unbind clears both fields again; no click handlers are attached here.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.alakarte.movel.R;

public class CardAppInvite$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardAppInvite> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mImageViewClose = finder.castView((View) finder.findRequiredView(source, R.id.btn_close, "field 'mImageViewClose'"), R.id.btn_close, "field 'mImageViewClose'");
    target.mInviteContainer = finder.castView((View) finder.findRequiredView(source, R.id.invite_container, "field 'mInviteContainer'"), R.id.invite_container, "field 'mInviteContainer'");
  }

  @Override public void unbind(T target) {
    target.mImageViewClose = null;
    target.mInviteContainer = null;
  }
}
