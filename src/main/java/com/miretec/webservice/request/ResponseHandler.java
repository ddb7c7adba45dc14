package com.miretec.webservice.request;

import com.miretec.webservice.model.JSONResponse;

public abstract class ResponseHandler {

	/**
	 * Recebe a resposta final da requisição.
	 */
	public abstract void onResponse(JSONResponse json);

	/**
	 * Método executado quando a requisição é cancelada.
	 */
	public void onStart() {}

}
