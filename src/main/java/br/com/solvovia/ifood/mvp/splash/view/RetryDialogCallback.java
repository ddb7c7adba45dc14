/*
 * Keeps a reference to the SplashScreen; when its method a is invoked, it restarts the splash work
 * by calling startTasks on that screen's SplashPresenter.
 */
package br.com.solvovia.ifood.mvp.splash.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import br.com.solvovia.ifood.mvp.splash.presenter.SplashPresenter;

class RetryDialogCallback implements v {

    final SplashScreen screen;

    RetryDialogCallback(SplashScreen screen){
        this.screen = screen;
    }

    @Override
    public void a(h dialog, c action) {
        ((SplashPresenter)this.screen.presenter).startTasks();
    }
}
