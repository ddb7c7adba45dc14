/*
 * Single-field dialog for entering a tax document number, with a document name from shared
 * preferences as its title. onCreateDialog pre-fills the field from the order in OrderStore and
 * wires OK to plain dismissal. onStart then swaps in CpfSubmitListener when a listener was given;
 * that listener validates the input and reports it.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.TextView;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

public class CpfDialog extends BaseDialogFragment {

  CpfListener listener;
  TextView inputField;
  SharedPreferences preferences;
  String documentName;

  public CpfDialog() {
  }

  /**
   * Passing a listener here is what turns on validation for OK; see onStart.
   */
  public CpfDialog(CpfListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
    dialog.setContentView(R.layout.dialog_singlefield);
    TextView titleView = (TextView) dialog.findViewById(R.id.title);
    preferences = getActivity().getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE);
    // A stored display name overrides the default cpf_cnpj string. It is kept in documentName for
    // the error toast of the submit listener.
    documentName = preferences.getString("DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME", getString(R.string.cpf_cnpj));
    titleView.setError(String.format(getString(R.string.cpf_invalid, documentName), documentName));
    titleView.setText(documentName);
    inputField = (TextView) dialog.findViewById(R.id.field);
    // Input type 2 is InputType.TYPE_CLASS_NUMBER, so a numeric keyboard appears. The next line
    // caps the entry at 14 characters.
    inputField.setInputType(2);
    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
    Order order = OrderStore.getInstance().getOrder();
    // Only a non-empty stored document is copied into the field.
    if (order != null && order.getCPF() != null && !"".equals(order.getCPF())) {
      inputField.setText(order.getCPF());
    }

    ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new CpfOkClickListener(this, dialog));
    ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CpfCancelClickListener(this, dialog));
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // The handler is replaced after showing so invalid input keeps the dialog open. A dialog
    // re-created by the framework has no listener, so its OK only closes it.
    if (dialog != null && listener != null) {
      ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new CpfSubmitListener(this));
    }

  }

}
