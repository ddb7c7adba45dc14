/*
 * Response handler that fills an EditCardDialog's form from a stored-cards response. On code "00"
 * with a live activity, it parses the "value" string into dialog.cards and looks for the card
 * whose number equals dialog.paymentCode. It copies that card's holder, document, number and
 * expiry into the fields. In every case it then swaps the progress bar for the form body.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.ResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class CreditCardLoadCallback extends ResponseHandler {

    final EditCardDialog dialog;

    CreditCardLoadCallback(EditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00")) {
            // Views are left alone when the activity is gone or finishing.
            if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                String cardsValue = JsonParser.parseObject("value", String.class, response.getData());
                dialog.cards = dialog.loadCards(cardsValue);
                LayoutInflater inflater = LayoutInflater.from(dialog.getActivity());

                if (dialog.cards != null && !dialog.cards.isEmpty()) {
                    for (CreditCardOrder card : dialog.cards) {
                        // The first card whose number matches is used.
                        if (card.getNumber().equals(dialog.paymentCode)) {
                            dialog.editingCard = card;
                            break;
                        }
                    }

                    if (dialog.editingCard != null) {
                        dialog.nameField.setText(dialog.editingCard.getHolderName());
                        dialog.cpfField.setText(dialog.editingCard.getHolderDocument());
                        dialog.numberField.setText(dialog.editingCard.getNumber());
                        try {
                            // Expiry is held as MM/yy text; a ParseException only prints the trace
                            // and leaves the month and year fields untouched.
                            Date paymentDate = new SimpleDateFormat("MM/yy", Locale.getDefault()).parse(dialog.editingCard.getExpireDate());
                            Calendar paymentCalendar = Calendar.getInstance();
                            paymentCalendar.setTime(paymentDate);

                            // Calendar.MONTH is zero-based, so a July expiry gives 6 and is shown
                            // as 7, with no leading zero; % 100 keeps the year's last two digits,
                            // so a year ending in 31 shows as 31.
                            Integer month = paymentCalendar.get(Calendar.MONTH)+1;
                            Integer year = paymentCalendar.get(Calendar.YEAR) % 100;
                            dialog.monthField.setText(month.toString());
                            dialog.yearField.setText(year.toString());

                        } catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // This runs even on a failed or null response, so the form is always revealed.
        dialog.progressBar.setVisibility(View.GONE);
        dialog.bodyScroll.setVisibility(View.VISIBLE);
    }
}
