package com.miretec.webservice.http;

/**
 * The HTTP methods a request can use; BaseRequest sends GET parameters in the URL and POST
 * parameters in the body.
 */
public enum HttpMethod {
	GET, POST
}
