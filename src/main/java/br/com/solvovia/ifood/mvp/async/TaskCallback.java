/*
 * Defines one unit of background work: call() produces the value off the main thread, then
 * onSuccess or onError receives the outcome on the main thread.
 */
package br.com.solvovia.ifood.mvp.async;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

public interface TaskCallback<T> {

    @WorkerThread
    T call() throws ValidationException;

    @MainThread
    void onSuccess(T result);

    @MainThread
    void onError(ServiceException e);
}
