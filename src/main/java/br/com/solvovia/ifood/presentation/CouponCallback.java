/*
 * Applies a campaign code entered in the coupon dialog to the payment screen. It shows the code in
 * the voucher view, checks the voucher box and redraws the address, discount and total views.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.CampaignCodeListener;

class CouponCallback implements CampaignCodeListener {
  final CouponClickListener clickListener;
  CouponCallback(CouponClickListener couponClickListener) {
    this.clickListener = couponClickListener;
  }
  @Override
  public void onCampaignCodeEntered(String code) {
    // The code is only displayed here; this callback does not write it to the order.
    clickListener.activity.mVoucherValue.setText(code);
    clickListener.activity.mVoucherValue.setVisibility(View.VISIBLE);
    clickListener.activity.mVoucherCheck.setChecked(true);
    clickListener.activity.updateAddressViews();
    clickListener.activity.updateDiscountViews();
    clickListener.activity.updateTotalView();
  }
}
