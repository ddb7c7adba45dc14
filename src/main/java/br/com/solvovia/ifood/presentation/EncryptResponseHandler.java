/*
 * Saves the entered holder document onto matching cards in locally stored card data once the
 * encrypt request answers. The response supplies a key. The card list is read from per-account
 * shared preferences, Base64 decoded, decrypted with AesCipher and parsed from JSON. It is then
 * updated, encrypted and written back, after which the dialog closes and the order is sent.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import br.com.solvovia.ifood.utils.AesCipher;
import br.com.solvovia.ifood.utils.FormatUtils;

class EncryptResponseHandler extends ResponseHandler {
  final HolderDocumentClickListener clickListener;
  EncryptResponseHandler(HolderDocumentClickListener holderDocumentClickListener) {
    this.clickListener = holderDocumentClickListener;
  }
  @Override
  public void onResponse(JSONResponse response) {
    // A null response or any code other than "00" is ignored: the dialog stays open and nothing is
    // sent.
    if (response != null && response.getCode().equals("00")) {
      // Store the holder document on the saved card matching the selected one
      boolean isSuccess = true;
      String key = JsonParser.parseObject("value", String.class, response.getData());
      // The preferences file is named by the md5 hash of the account email, so each account keeps
      // its own card list.
      SharedPreferences preferences = clickListener.activity.getSharedPreferences(
          FormatUtils.md5Hash(clickListener.activity.getIfoodApplication().getAccount().getEmail()),
          Context.MODE_PRIVATE);
      String encryptedCardData = preferences.getString(
          "SETTING_CREDITCARDS",
          null
      );
      List<CreditCardOrder> cards = new ArrayList<CreditCardOrder>();
      // With no stored data the list stays empty, and an encrypted empty JSON array is saved.
      if (encryptedCardData != null) {
        try {
          byte[] ivAndEncrypted = Base64.decode(encryptedCardData, 0);
          byte[] decrypted = AesCipher.decrypt(key, ivAndEncrypted);
          Collections.addAll(
              cards,
              JsonParser.fromJson(new String(decrypted, "UTF-8"), CreditCardOrder[].class)
          );
          // Cards are matched by number; each match gets the holder document, and the others are
          // left as they were.
          for (CreditCardOrder card : cards) {
            if (card.getNumber().equals(clickListener.activity.selectedCreditCard.getNumber())) {
              card.setHolderDocument(clickListener.activity.selectedCreditCard.getHolderDocument());
            }
          }
        } catch (Exception e) {
          // A decode, decrypt or parse failure shows a long toast and skips the write, leaving
          // stored data untouched; the order is still sent below.
          isSuccess = false;
          Toast.makeText(clickListener.activity, R.string.error_creditcard_saving, Toast.LENGTH_LONG).show();
          e.printStackTrace();
        }
      }
      if (isSuccess) {
        try{
          // Write-back errors are only printed; the dialog still closes and the order still sends.
          byte[] encrypted = AesCipher.encrypt(key, JsonParser.toJson(cards));
          encryptedCardData = Base64.encodeToString(encrypted, 0);
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString("SETTING_CREDITCARDS", encryptedCardData);
          editor.apply();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Runs whether or not saving succeeded, as long as the code was "00".
      clickListener.dialog.dismiss();
      clickListener.activity.onSendOrderClicked();
    }
  }
}
