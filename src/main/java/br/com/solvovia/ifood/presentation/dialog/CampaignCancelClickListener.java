/*
 * Click handler for the cancel button of the campaign code dialog. It only dismisses the dialog it
 * was given and never uses the owner fragment.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class CampaignCancelClickListener implements View.OnClickListener {

  final CampaignCodeDialog owner;
  final Dialog dialog;

  CampaignCancelClickListener(CampaignCodeDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
