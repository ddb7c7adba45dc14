package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Dialog button listener that re-checks the voucher box, keeping the voucher applied.
 */
class VoucherDialogListener implements v {
  final PreviewPaymentActivity activity;
  VoucherDialogListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void a(h dialog, c which) {
    activity.mVoucherCheck.setChecked(true);
  }
}
