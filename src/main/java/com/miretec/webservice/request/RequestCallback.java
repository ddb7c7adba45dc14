/*
 * Receives a request's events: start, progress, an error type with its message, and every
 * response.
 */
package com.miretec.webservice.request;

import com.miretec.webservice.model.JSONResponse;

public abstract class RequestCallback {

	public abstract void onResponse(JSONResponse json);
	public abstract void onError(String tipoMensagem, String mensagem);
	public abstract void onStart();
	public abstract void onProgress(String... values);

}
