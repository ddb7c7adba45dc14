package br.com.solvovia.ifood.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push broadcast sent while the app is in the foreground and shows its message on
 * the resumed activity.
 */
class BaseActivityMessageReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseActivityMessageReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity.showMessageDialog(intent.getStringExtra("title"),
                intent.getStringExtra("message"), this.activity);
    }
}
