/*
 * Runs on the Timer thread and only posts MainThreadRefresh to the main looper, because Android
 * views must be changed on the main thread.
 */
package br.com.solvovia.ifood.mvp.filter.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final FilterPresenter presenter;

    RefreshTimerTask(FilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new MainThreadRefresh(this));
    }
}
