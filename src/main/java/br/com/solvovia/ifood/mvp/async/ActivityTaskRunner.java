/*
 * Runs TaskCallback work on AsyncTask's shared thread pool, each call starting a new
 * BackgroundTask that holds this runner, so results reach the caller only while the weakly
 * referenced Activity is alive.
 */
package br.com.solvovia.ifood.mvp.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ActivityTaskRunner implements TaskExecutor {

    @NonNull
    public static ActivityTaskRunner of(@NonNull final Activity activity) {
        return new ActivityTaskRunner(activity);
    }

    @NonNull
    final WeakReference<Activity> activityRef;

    private ActivityTaskRunner(@NonNull final Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public <T> void execute(@NonNull TaskCallback<T> callback) {
        new BackgroundTask<T>(this, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
