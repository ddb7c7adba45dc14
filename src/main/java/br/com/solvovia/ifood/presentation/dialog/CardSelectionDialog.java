/*
 * Dialog that lists delivery payment types as radio-button rows, each with an icon and a caption,
 * so the user can pick one. The lists, the preselected type and the listener come in through the
 * constructor. onCreateDialog builds one row per delivery type that has payment options and tags
 * the row with its PaymentType. The shared CardItemClickListener can then report which one was
 * tapped.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;

import java.util.Iterator;
import java.util.List;

public class CardSelectionDialog extends BaseDialogFragment {

  CardSelectionListener listener;
  private List<PaymentType> deliveryPaymentTypes;
  private List<PaymentType> otherPaymentTypes;
  private PaymentType selectedPaymentType;
  private boolean deliveryOnly;
  private LinearLayout paymentContainer;
  private LinearLayout paymentList;
  private View.OnClickListener itemClickListener;

  /**
   * With this constructor the listener and lists stay null. A dialog built this way hides the
   * delivery section and has no rows.
   */
  public CardSelectionDialog() {
    itemClickListener = new CardItemClickListener(this);
  }

  public CardSelectionDialog(CardSelectionListener listener, boolean deliveryOnly, List<PaymentType> deliveryPaymentTypes, List<PaymentType> otherPaymentTypes, PaymentType selectedPaymentType) {
    this.deliveryOnly = false;
    itemClickListener = new CardItemClickListener(this);
    this.listener = listener;
    this.deliveryOnly = deliveryOnly;
    this.deliveryPaymentTypes = deliveryPaymentTypes;
    this.otherPaymentTypes = otherPaymentTypes;
    this.selectedPaymentType = selectedPaymentType;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View view = inflater.inflate(R.layout.dialog_card_selection, null);
    paymentContainer = (LinearLayout) view.findViewById(R.id.dialog_card_delivery_payment_container);
    paymentList = (LinearLayout) view.findViewById(R.id.dialog_card_delivery_payment_list);
    // A null or empty delivery list hides the whole section instead of showing it empty.
    if (deliveryPaymentTypes != null && !deliveryPaymentTypes.isEmpty()) {
      paymentContainer.setVisibility(View.VISIBLE);
      Iterator<PaymentType> iterator = deliveryPaymentTypes.iterator();
      while (true) {
        if (!iterator.hasNext())
          break;
        PaymentType paymentType = iterator.next();
        // A type whose option list is null gets no row. For the other types only the first option
        // supplies the caption and the icon and is compared for the check state.
        if (paymentType.getPaymentOptions() != null) {
          PaymentOption paymentOption = paymentType.getPaymentOptions().get(0);
          PaymentOption selectedPaymentOption = null;
          if (selectedPaymentType != null) {
            // The preselected type is likewise compared through its first option.
            selectedPaymentOption = selectedPaymentType.getPaymentOptions().get(0);
          }

          View paymentItem = inflater.inflate(R.layout.view_payment_item_row, null);
          RadioButton paymentName = (RadioButton) paymentItem.findViewById(R.id.payment_name_check);
          ImageView imageView = (ImageView) paymentItem.findViewById(R.id.payment_image);
          String paymentOptionInstruction = "";
          if (paymentOption.getInstruction() != null) {
            // A present instruction is appended after one space. Without it the caption is the
            // formatted description alone.
            paymentOptionInstruction = " " + paymentOption.getInstruction();
          }

          paymentName.setText(FormatUtils.capitalizeWords(paymentOption.getDescription()) + paymentOptionInstruction);
          // A row is checked only when both the code and the description match the preselected
          // option. Options that share a code but differ in description are kept apart.
          if (selectedPaymentOption != null && selectedPaymentOption.getCode().equals(paymentOption.getCode())
              && selectedPaymentOption.getDescription().equals(paymentOption.getDescription())) {
            paymentName.setChecked(true);
          } else {
            paymentName.setChecked(false);
          }

          // The icon URL is the configured image base URL followed by icones/<code>.png. Universal
          // Image Loader loads it into the row's image view asynchronously.
          com.nostra13.universalimageloader.core.ImageLoader.getInstance()
              .displayImage(FormatUtils.getImageBaseUrl(getActivity()) + "icones/" + paymentOption.getCode() + ".png", imageView);
          // CardItemClickListener reads this tag back to learn which type was picked.
          paymentItem.setTag(paymentType);
          paymentItem.setOnClickListener(itemClickListener);
          paymentList.addView(paymentItem);
        }
      }
    } else {
      paymentContainer.setVisibility(View.GONE);
    }
    // The content view must be set before the cancel button is looked up, because
    // dialog.findViewById searches that content.
    dialog.setContentView(view);
    ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CardDismissListener(this, dialog));
    return dialog;
  }

}
