/*
 * When the dialog button is pressed, checks the voucher box on the payment screen; the order
 * itself is not changed here.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class VoucherDialogListener implements MaterialDialog.SingleButtonCallback {
  final PreviewPaymentActivity activity;
  VoucherDialogListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.mVoucherCheck.setChecked(true);
  }
}
