/*
 * Abstraction over starting a TaskCallback's work; ActivityTaskRunner is the implementation shown.
 */
package br.com.solvovia.ifood.mvp.async;

import android.support.annotation.NonNull;

public interface TaskExecutor {

    <T> void execute(@NonNull TaskCallback<T> callback);
}
