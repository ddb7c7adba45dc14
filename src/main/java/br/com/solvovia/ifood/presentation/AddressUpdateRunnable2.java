package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.account.Address;

/**
 * Opens the main screen for the stored address when run.
 */
class AddressUpdateRunnable2 implements Runnable {

    final MainActivity activity;
    final Address address;

    AddressUpdateRunnable2(final MainActivity activity, final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        activity.openMainWithAddress(address);
    }
}
