/*
 * Carries one TaskCallback through an AsyncTask: call() runs on a worker thread, a
 * ValidationException is stored as a ServiceException, and on the main thread the result or the
 * error goes to onSuccess or onError.
 */
package br.com.solvovia.ifood.mvp.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

class BackgroundTask<R> extends AsyncTask<Void, Void, R> {

    @NonNull final ActivityTaskRunner runner;
    @NonNull private final TaskCallback<R> callback;
    /**
     * Set by doInBackground when call() fails; a non-null value makes onPostExecute report the
     * error instead of the result.
     */
    @Nullable private ServiceException error;

    public BackgroundTask(@NonNull final ActivityTaskRunner runner,
                          @NonNull final TaskCallback callback) {
        super();
        this.runner = runner;
        this.callback = callback;
    }

    @Override
    @WorkerThread
    protected final R doInBackground(Void... voids) {
        R result = null;

        try {
            result = callback.call();

        } catch (ValidationException e) {
            // Only ValidationException is caught here; the result stays null and the message is
            // carried over into the ServiceException.
            error = new ServiceException(e.getMessage());

        }

        return result;
    }

    @Override
    @MainThread
    protected void onPostExecute(R result) {
        // Deliver the outcome only while the activity is still alive.
        if (isActivityAlive()) {
            if (error == null) {
                callback.onSuccess(result);

            } else {
                callback.onError(error);
            }
        }
    }

    private boolean isActivityAlive() {
        Activity activity = runner.activityRef.get();
        // A cleared weak reference and a finishing Activity both count as gone, and in either case
        // neither callback method runs.
        return (activity != null && !activity.isFinishing());
    }

}
