package br.com.solvovia.ifood.presentation;

/**
 * Runnable wrapper, so loadStates can be posted and run later.
 */
class AddressLoadRunnable implements Runnable {
    final AddressAddActivity activity;

    AddressLoadRunnable(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadStates();
    }
}
