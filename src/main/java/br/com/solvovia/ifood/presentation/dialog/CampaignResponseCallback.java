/*
 * Response handler for the campaign validation request. It passes each response, through the
 * submit listener, to that listener's dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class CampaignResponseCallback extends ResponseHandler {

  final CampaignSubmitListener owner;

  CampaignResponseCallback(CampaignSubmitListener owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONResponse response) {
    owner.owner.onCampaignResponse(response);
  }

}
