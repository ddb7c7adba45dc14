/*
 * Submit handler for the OK button of the campaign code dialog, installed in onStart.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;
import android.widget.Toast;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.BaseRequest;

class CampaignSubmitListener implements View.OnClickListener {

  final CampaignCodeDialog owner;

  CampaignSubmitListener(CampaignCodeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The code is written into the stored order before the request is built, so validateCampaign
    // sends it. One callback drives the loading UI, and the other delivers the result to the
    // dialog.
    if (owner.hasCampaignCode()) {
      Order order = OrderStore.getInstance().getOrder();
      order.setCampaignCode(owner.codeField.getText().toString());
      BaseRequest request = owner.appService.validateCampaign(order);
      request.setListener(new CampaignValidationCallback(this, request));
      request.setResponseListener(new CampaignResponseCallback(this));
      request.start();
    } else {
      // An empty field counts as removing the campaign: the user sees a toast, the order's
      // campaign fields are cleared and the dialog closes without any request.
      Toast.makeText(owner.getActivity(), R.string.campaign_invalid, Toast.LENGTH_SHORT).show();
      owner.clearCampaign();
      owner.dismiss();
    }
  }

}
