package br.com.solvovia.ifood.mvp.core.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Presenter driven by the lifecycle of the screen that created it; each hook does nothing unless a
 * subclass overrides it.
 */
public class BasePresenter {

    /**
     * A presenter with no behaviour of its own, for screens that need none.
     */
    public static BasePresenter create(Activity activity) {
        return new BasePresenter();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
