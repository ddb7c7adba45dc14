/*
 * Request callbacks for the campaign validation that drive the loading and error UI of the hosting
 * activity.
 */
package br.com.solvovia.ifood.presentation.dialog;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class CampaignValidationCallback extends RequestCallback {

  final CampaignSubmitListener owner;
  final BaseRequest request;

  CampaignValidationCallback(CampaignSubmitListener owner, BaseRequest request) {
    this.owner = owner;
    this.request = request;
  }

  /**
   * Every callback here casts the dialog's activity to BaseActivity, so the dialog must be hosted
   * by one for as long as the request runs.
   */
  @Override
  public void onProgress(String... messages) {
    ((BaseActivity) owner.owner.getActivity()).showLoadingMessage(messages);
  }

  @Override
  public void onStart() {
    ((BaseActivity) owner.owner.getActivity()).showLoadingDialog(owner.owner.getString(R.string.preview_payment_voucher_validating));
  }

  /**
   * Only hides the loading indicator; CampaignResponseCallback handles the result itself.
   */
  @Override
  public void onResponse(JSONResponse response) {
    ((BaseActivity) owner.owner.getActivity()).dismissLoading();
  }

  /**
   * The request is handed to showErrorDialog along with the error code and message.
   */
  @Override
  public void onError(String code, String message) {
    ((BaseActivity) owner.owner.getActivity()).showErrorDialog(code, message, request);
  }

}
