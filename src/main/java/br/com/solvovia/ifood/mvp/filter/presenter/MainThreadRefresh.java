/*
 * Hides the presenter's loading state; RefreshTimerTask posts it so it runs on the main thread.
 */
package br.com.solvovia.ifood.mvp.filter.presenter;

class MainThreadRefresh implements Runnable {

    final RefreshTimerTask task;

    MainThreadRefresh(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.presenter.view.hideLoading();
    }
}
