/*
 * Single-field dialog for entering a campaign code against the order held by OrderStore.
 * onCreateDialog fills the field from that order and wires OK to plain dismissal. onStart then
 * swaps OK for CampaignSubmitListener, which sends the order off for validation; the response
 * comes back through onCampaignResponse. An accepted response replaces the stored order and
 * notifies the listener, and any other response clears the campaign fields of the stored order.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.util.JsonParser;

public class CampaignCodeDialog extends BaseDialogFragment {

  CampaignCodeListener listener;
  TextView codeField;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
    dialog.setContentView(R.layout.dialog_singlefield);
    TextView titleView = (TextView) dialog.findViewById(R.id.title);
    titleView.setText(R.string.preview_payment_voucher_code);
    codeField = (TextView) dialog.findViewById(R.id.field);
    Order order = OrderStore.getInstance().getOrder();
    // The stored code is copied in only when it is non-null and non-empty; otherwise the field
    // keeps its layout default.
    if (order != null && order.getCampaignCode() != null && !"".equals(order.getCampaignCode())) {
      codeField.setText(order.getCampaignCode());
    }

    ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new CampaignOkClickListener(this, dialog));
    ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CampaignCancelClickListener(this, dialog));
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog() is null when the fragment is not shown as a dialog. Otherwise the OK handler set
    // in onCreateDialog is overwritten here, so a click submits the code instead of only closing
    // the dialog.
    if (dialog != null) {
      ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new CampaignSubmitListener(this));
    }

  }

  /**
   * True only when the field exists and holds non-empty text; whitespace alone still counts as a
   * code.
   */
  final boolean hasCampaignCode() {
    return codeField != null && codeField.getText() != null && codeField.getText().toString() != null
        && !"".equals(codeField.getText().toString());
  }

  public void onCampaignResponse(JSONResponse response) {
    // Only the response code "00" takes the accepting branch. There the order is parsed from the
    // response data under the key orderDeliveryFee and replaces the stored one.
    if (response.getCode().equals("00")) {
      Order order = JsonParser.parseObject("orderDeliveryFee", Order.class,
          response.getData());
      OrderStore.getInstance().setOrder(order);
      // listener is called without a null check, so setListener must run before a response that
      // passes the "00" check arrives.
      listener.onCampaignCodeEntered(codeField.getText().toString());
      if (response.getMessage() != null)
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(getActivity(), R.string.campaign_valid, Toast.LENGTH_SHORT).show();
      dismiss();
    } else {
      if (response.getMessage() != null)
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
      // A rejected code keeps the dialog open but strips the campaign from the stored order.
      clearCampaign();
    }

  }

  /**
   * Resets the campaign message, code, credit and discount on the stored order; OrderStore must
   * hold an order when this runs.
   */
  final void clearCampaign() {
    Order order = OrderStore.getInstance().getOrder();
    order.setCampaignMessage(null);
    order.setCampaignCode(null);
    order.setCredit(null);
    order.setDiscount(null);
  }

  public void setListener(CampaignCodeListener listener) {
    this.listener = listener;
  }

}
