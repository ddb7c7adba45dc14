/*
 * Finishes the payment activity when the attached view is clicked, closing the screen.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  CloseClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
