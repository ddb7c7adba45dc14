/*
 * Runnable that calls PreviewOrderActivity.resetTogo when run, so the reset can be posted or
 * scheduled.
 */
package br.com.solvovia.ifood.presentation;

class PreviewOrderRefreshRunnable implements Runnable {

    final PreviewOrderActivity activity;

    PreviewOrderRefreshRunnable(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetTogo();
    }

}
