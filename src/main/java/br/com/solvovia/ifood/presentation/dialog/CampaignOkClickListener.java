/*
 * First OK handler of the campaign code dialog, which only dismisses it.
 * CampaignCodeDialog.onStart replaces it whenever the dialog exists.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class CampaignOkClickListener implements View.OnClickListener {

  final CampaignCodeDialog owner;
  final Dialog dialog;

  CampaignOkClickListener(CampaignCodeDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
