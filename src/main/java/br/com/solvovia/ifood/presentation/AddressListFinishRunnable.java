package br.com.solvovia.ifood.presentation;

/**
 * Closes the contextual delete mode once the address history has been emptied.
 */
class AddressListFinishRunnable implements Runnable {
    final AddressListActivity activity;

    AddressListFinishRunnable(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.actionMode != null) {
            this.activity.actionMode.finish();
        }
    }
}
