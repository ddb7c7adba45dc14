/*
 * Ties a check box to a text input so that checking it locks the input.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.CompoundButton;
import android.widget.EditText;

class EditTextToggleListener implements CompoundButton.OnCheckedChangeListener {
  final PreviewPaymentActivity activity;
  final EditText input;
  EditTextToggleListener(PreviewPaymentActivity activity, EditText input) {
    this.activity = activity;
    this.input = input;
  }
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked disables the input and keeps its text; unchecked enables it again and empties it, so
    // editing restarts blank.
    input.setEnabled(!isChecked);
    input.setText(isChecked ? input.getText() : "");
  }
}
