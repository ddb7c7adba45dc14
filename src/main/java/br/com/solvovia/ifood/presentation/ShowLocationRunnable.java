/*
 * Posted to the UI thread by GpsLocationParser after a location is saved, to put MainActivity into
 * its searching state.
 */
package br.com.solvovia.ifood.presentation;

class ShowLocationRunnable implements Runnable {

    final GpsLocationParser parent;

    ShowLocationRunnable(final GpsLocationParser parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showSearchingInitial(true);
    }
}
