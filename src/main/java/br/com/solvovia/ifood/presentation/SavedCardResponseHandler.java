/*
 * Handles the response that carries the saved-card key. On code "00" the key is stored in the
 * activity and used to load cards from CreditCardStore. The last used card is selected, or the
 * first saved card when none is recorded. With no card, the online radio becomes an add-card
 * prompt. Each outcome is tracked, and the loading view is hidden unless the activity is
 * finishing.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

import br.com.solvovia.ifood.creditcard.CreditCardStore;

class SavedCardResponseHandler extends ResponseHandler {
  final PreviewPaymentActivity activity;
  SavedCardResponseHandler(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onResponse(JSONResponse response) {
    if (response != null && "00".equals(response.getCode())) {
      // A finishing activity is left alone, so a closing screen's views are not touched.
      if (!activity.isFinishing()) {
        activity.genericText = JsonParser.parseObject("value", String.class, response.getData());
        CreditCardStore store = new CreditCardStore();
        // genericText serves as the key for both store lookups.
        CreditCardOrder lastUsedCard = store.getLastUsedCard(activity.genericText);
        List<CreditCardOrder> cardList = store.getCards(activity.genericText);
        // Fallback example: no last used card and a list [A, B] selects A; a null or empty list
        // leaves no card.
        if (lastUsedCard == null && cardList != null && !cardList.isEmpty()) {
          lastUsedCard = cardList.get(0);
        }
        if (lastUsedCard != null) {
          TrackingManager.trackOnlinePaymentViewed(activity.getResources().
              getString(R.string.preview_payment_tracking_has_saved_card));
          // Selecting and showing the card is left to onCreditCardSelected.
          activity.onCreditCardSelected(lastUsedCard);
        } else {
          TrackingManager.trackOnlinePaymentViewed(activity.getResources().
              getString(R.string.preview_payment_tracking_no_saved_card));
          showAddCardPrompt();
        }
        // The loading view is hidden once the card state is set.
        activity.mLoadingPayments.setVisibility(View.GONE);
      }
    } else if (!activity.isFinishing()) {
      // Without a card key the prompt shows as with no saved card, and the loading view is hidden.
      showAddCardPrompt();
      activity.mLoadingPayments.setVisibility(View.GONE);
    }
  }

  /** The radio becomes an "add card" prompt and the change button is hidden. */
  private void showAddCardPrompt() {
    activity.mCardOnlineRadio.setText(R.string.preview_payment_header_online_addcard);
    activity.mCardOnlineRadio.setChecked(false);
    activity.mCardOnlineChange.setVisibility(View.GONE);
  }
}
