/*
 * Couples an AppCompat activity to one presenter. onCreate first builds the presenter through
 * createPresenter, then lets the subclass build its views in onPresenterCreate, then configures
 * the action bar if there is one, and only after that calls the presenter's onCreate. Start and
 * resume reach the presenter after the framework call, and stop reaches it before. Activity and
 * permission results are passed on with the same arguments, so the presenter field must be set
 * before any of these callbacks run.
 */
package br.com.solvovia.ifood.mvp.core.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;

/**
 * Activity that creates its presenter in onCreate and hands it every lifecycle event.
 */
public abstract class PresenterActivity<P extends BasePresenter> extends AppCompatActivity {

    public P presenter;

    /**
     * Subclasses return a presenter of the type they declare as P, because onCreate casts the
     * result to P without checking it.
     */
    protected abstract BasePresenter createPresenter(Activity activity);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter(this);
        // The screen builds its views first, so the presenter can drive them from its onCreate.
        onPresenterCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            configureActionBar(actionBar);
        }
        presenter.onCreate(savedInstanceState);
    }

    protected void onPresenterCreate(Bundle savedInstanceState) {
    }

    /**
     * This runs only when getSupportActionBar returns a bar, and always before the presenter's
     * onCreate.
     */
    protected void configureActionBar(ActionBar actionBar) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        // The presenter hears of the stop before the framework stops the activity, the reverse of
        // start and resume.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework's permission result reaches the presenter under the name
        // onPermissionsResult.
        presenter.onPermissionsResult(requestCode, permissions, grantResults);
    }
}
