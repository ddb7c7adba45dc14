/*
 * Serializable type that holds no data; it declares only serialVersionUID.
 */
package com.miretec.webservice.model.api;

import java.io.Serializable;

public class APIPermission implements Serializable {

	private static final long serialVersionUID = 1L;


}
