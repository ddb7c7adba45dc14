/*
 * Receives the campaign code once the server response is accepted.
 */
package br.com.solvovia.ifood.presentation.dialog;

public interface CampaignCodeListener {

  void onCampaignCodeEntered(String campaignCode);

}
