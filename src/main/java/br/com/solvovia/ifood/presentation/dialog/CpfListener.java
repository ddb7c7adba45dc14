/*
 * Receives a document number that passed the CPF or the CNPJ check.
 */
package br.com.solvovia.ifood.presentation.dialog;

public interface CpfListener {

  void onCpfEntered(String document);

}
