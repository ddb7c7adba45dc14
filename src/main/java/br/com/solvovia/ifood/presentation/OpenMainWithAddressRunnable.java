/*
 * When run, asks MainActivity to open its main screen with the address captured at construction,
 * on whichever thread executes this runnable.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.account.Address;

class OpenMainWithAddressRunnable implements Runnable {

    final MainActivity activity;
    final Address address;

    OpenMainWithAddressRunnable(final MainActivity activity, final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        activity.openMainWithAddress(address);
    }
}
