/*
 * Android task that drives an AsyncRequest: doInBackground runs executeSync on a worker thread,
 * and onPostExecute hands the result to handleResponse on the main thread. Start, progress and
 * cancellation reach the owner's notify methods.
 */
package com.miretec.webservice.request;

import android.os.AsyncTask;

import com.miretec.webservice.model.JSONResponse;

class RequestTask extends AsyncTask<Void, String, JSONResponse> {

	final AsyncRequest owner;

	RequestTask(AsyncRequest owner) {
		this.owner = owner;
	}

	@Override
	protected JSONResponse doInBackground(Void... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(JSONResponse result) {
		deliverResponse(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		owner.notifyCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.notifyStart();
	}

	/**
	 * The Void arguments are ignored; the owner holds everything the request needs.
	 */
	protected JSONResponse executeRequest(Void... params) {
		return owner.executeSync();
	}

	protected void updateProgress(String... values) {
		super.onProgressUpdate(values);
		owner.notifyProgress(values);
	}

	protected void deliverResponse(JSONResponse result) {
		super.onPostExecute(result);
		owner.handleResponse(result);
	}

}
