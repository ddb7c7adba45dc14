/*
 * Counts down for the given duration and, only when it runs out, switches the configurations
 * screen to its error state; individual ticks do nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.os.CountDownTimer;

class ConfigCountDownTimer extends CountDownTimer {
    final ConfigurationsActivity activity;

    ConfigCountDownTimer(final ConfigurationsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.showErrorState();
    }
}
