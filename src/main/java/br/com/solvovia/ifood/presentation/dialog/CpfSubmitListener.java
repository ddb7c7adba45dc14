/*
 * Validating OK handler for the document dialog, installed by onStart.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;
import android.widget.Toast;

import br.com.solvovia.ifood.mechanism.DocumentValidator;

import com.alakarte.movel.R;

class CpfSubmitListener implements View.OnClickListener {

  final CpfDialog owner;

  CpfSubmitListener(CpfDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    String document = owner.inputField.getText().toString();
    // Input is accepted when it passes either the CPF or the CNPJ check. The listener is told
    // before the dialog closes.
    if (DocumentValidator.isValidCpf(document) || DocumentValidator.isValidCnpj(document)) {
      owner.listener.onCpfEntered(document);
      owner.dismiss();
    } else {
      // On rejection the dialog stays open, a toast shows the error with the document name, and
      // the field is cleared for another try.
      Toast.makeText(owner.getActivity(), owner.getString(R.string.cpf_invalid, owner.documentName), Toast.LENGTH_SHORT).show();
      owner.inputField.setText("");
    }
  }

}
