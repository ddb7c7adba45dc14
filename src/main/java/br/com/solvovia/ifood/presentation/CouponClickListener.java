/*
 * Makes the voucher row a toggle between entering a code and removing it.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.CampaignCodeDialog;

class CouponClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  CouponClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // With the box unchecked and no campaign code on the activity, a code dialog opens; otherwise
    // the remove-voucher dialog is shown.
    if (!activity.mVoucherCheck.isChecked() && !activity.hasCampaignCode()) {
      CampaignCodeDialog dialog = new CampaignCodeDialog();
      dialog.show(activity.getFragmentManager(), "CouponDialog");
      // The callback is attached after show(); a code entered there reaches CouponCallback.
      dialog.setListener(new CouponCallback(this));
    } else {
      activity.showRemoveVoucherDialog();
    }
  }
}
