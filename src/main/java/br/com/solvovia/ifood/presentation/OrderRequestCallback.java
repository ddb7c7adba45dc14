/*
 * Drives the payment screen while the order request runs. Start disables submit and shows a wait
 * dialog, progress messages update it, and a response dismisses loading. On error, when the first
 * payment's type code is "1", an alert offers cancel, edit-card and repeat buttons, each handed
 * this callback. Other types go to the activity's error dialog along with orderRequest.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v7.app.AlertDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.RequestCallback;

class OrderRequestCallback extends RequestCallback {
  final PreviewPaymentActivity activity;
  final Order order;
  OrderRequestCallback(PreviewPaymentActivity activity, Order order) {
    this.activity = activity;
    this.order = order;
  }
  @Override
  public void onProgress(String... messages) {
    activity.showLoadingMessage(messages);
  }
  @Override
  public void onStart() {
    // Disabling submit first keeps a second order from being sent while this one runs.
    activity.setSubmitEnabled(false);
    activity.showLoadingDialog(activity.getString(R.string.preview_payment_dialog_wait));
  }
  @Override
  public void onResponse(JSONResponse response) {
    activity.dismissLoading();
  }
  @Override
  public void onError(String code, String message) {
    // Compared case-insensitively; the chain throws if the payment, option or type is null.
    if (order.getPayment().get(0).getPaymentOption().getPaymentType().getCode()
        .equalsIgnoreCase("1")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Built with create() and then configured, so title, message and buttons are set on the
      // dialog itself.
      AlertDialog dialog = builder.create();
      dialog.setTitle(null);
      dialog.setMessage(message);
      dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.preview_payment_dialog_cancel), new CancelButtonListener(this));
      dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.preview_payment_dialog_edit), new EditCardClickListener(this));
      dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.preview_payment_dialog_repeat), new ConfirmOrderClickListener(this));
      dialog.show();
    } else {
      activity.showErrorDialog(code, message, activity.orderRequest);
    }
  }
}
