/*
 * bind sets PaypalWebviewActivity's mPaypalWebview to the view with id paypal_webview, and unbind
 * sets that field back to null.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class PaypalWebviewActivity$$ViewBinder<T extends PaypalWebviewActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.paypal_webview, "field 'mPaypalWebview'");
    target.mPaypalWebview = finder.castView(view, R.id.paypal_webview, "field 'mPaypalWebview'");
  }

  @Override public void unbind(T target) {
    target.mPaypalWebview = null;
  }
}
