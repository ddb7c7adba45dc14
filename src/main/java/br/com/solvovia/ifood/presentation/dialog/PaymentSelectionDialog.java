/*
 * Dialog listing payment types as rows, each with a radio-button title and an icon, plus a cancel
 * button. onCreateDialog inflates one row per type that has options, tags the row with its
 * PaymentType and gives every row the same PaymentTypeClickListener. callback holds the
 * PaymentTypeListener passed to the constructor.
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

import java.util.ArrayList;
import java.util.List;

public class PaymentSelectionDialog extends BaseDialogFragment {

    PaymentTypeListener callback;
    private View.OnClickListener itemClickListener = new PaymentTypeClickListener(this);
    private List<PaymentType> paymentTypes;

    /**
     * With the no-argument constructor the list is empty, so no rows are built.
     */
    public PaymentSelectionDialog() {
        this.paymentTypes = new ArrayList<PaymentType>();
    }

    public PaymentSelectionDialog(final PaymentTypeListener callback, List<PaymentType> paymentTypes) {
        this.callback = callback;
        this.paymentTypes = paymentTypes;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogRawView = inflater.inflate(R.layout.dialog_ticket_selection, null);
        LinearLayout listContainer = (LinearLayout) dialogRawView.findViewById(R.id.dialog_ticket_payment_list);

        for (PaymentType paymentOption : paymentTypes) {

            // Types with a null options list get no row; a non-null list must hold at least one
            // entry, and only its first option is shown.
            if (paymentOption.getPaymentOptions() != null) {
                PaymentOption option = paymentOption.getPaymentOptions().get(0);
                View view = inflater.inflate(R.layout.view_payment_item_row, null);
                RadioButton title = (RadioButton) view.findViewById(R.id.payment_name_check);
                ImageView imageView = (ImageView) view.findViewById(R.id.payment_image);

                // An instruction, when present, is appended after a space: description "x" with
                // instruction "y" gives "X y", since only the description is capitalized.
                String description = option.getInstruction() != null ? " " + option.getInstruction() : "";
                title.setText(FormatUtils.capitalizeWords(option.getDescription()) + description);
                // The icon URL is the base URL plus "icones/", the option code and ".png";
                // Universal Image Loader loads it into the ImageView.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(FormatUtils.getImageBaseUrl(getActivity()) + "icones/" + option.getCode() + ".png", imageView);

                // The same listener instance is set on every row, so the tag is what tells the
                // rows apart.
                view.setTag(paymentOption);
                view.setOnClickListener(itemClickListener);

                listContainer.addView(view);

            }
        }

        dialog.setContentView(dialogRawView);

        // dialog.findViewById only finds views after setContentView, which is why the cancel
        // button is looked up here.
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DismissListener(this, dialog));

        return dialog;
    }

}
