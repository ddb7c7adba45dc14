package br.com.solvovia.ifood.presentation;

/**
 * Runnable wrapper, so the form can be redrawn for the mode just set, on the UI thread.
 */
class AddressLoadRunnable implements Runnable {
    final AddressAddActivity activity;

    AddressLoadRunnable(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateLayoutForMode();
    }
}
