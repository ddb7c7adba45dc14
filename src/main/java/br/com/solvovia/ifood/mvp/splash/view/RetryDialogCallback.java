/*
 * Keeps a reference to the SplashScreen; when its method a is invoked, it restarts the splash work
 * by calling startTasks on that screen's SplashPresenter.
 */
package br.com.solvovia.ifood.mvp.splash.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import br.com.solvovia.ifood.mvp.splash.presenter.SplashPresenter;

class RetryDialogCallback implements MaterialDialog.SingleButtonCallback {

    final SplashScreen screen;

    RetryDialogCallback(SplashScreen screen){
        this.screen = screen;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        ((SplashPresenter)this.screen.presenter).startTasks();
    }
}
