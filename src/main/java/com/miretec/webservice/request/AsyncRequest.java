/*
 * Runs a BaseRequest off the calling thread by wrapping it in a RequestTask. That task reports
 * start, progress, result and cancellation back through the request's notify and handle methods.
 */
package com.miretec.webservice.request;

import android.os.AsyncTask;
import android.os.Build;

import com.miretec.webservice.http.HttpMethod;
import com.miretec.webservice.model.JSONResponse;

import java.util.Map;

@SuppressWarnings("deprecation")
public class AsyncRequest extends BaseRequest {

	static {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	private AsyncTask<Void, String, JSONResponse> task;

	public AsyncRequest(WebServiceBase client, HttpMethod method, String url, Map<String, Object> params) {
		super(client, method, url, params);
	}

	@Override
	public void start() {
		task = new RequestTask(this);
		// On Honeycomb and later, plain execute runs tasks one at a time, so the thread pool lets
		// requests run in parallel.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	@Override
	public void cancel() {
		cancelTask(true);
	}

	public void cancelTask(boolean mayInterruptIfRunning) {
		if(task != null && !task.isCancelled()) {
			task.cancel(mayInterruptIfRunning);
		}
	}

}
