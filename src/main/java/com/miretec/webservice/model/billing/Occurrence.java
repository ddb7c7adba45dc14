/*
 * Serializable type that holds no data; it declares only serialVersionUID.
 */
package com.miretec.webservice.model.billing;

import java.io.Serializable;

public class Occurrence implements Serializable {

	private static final long serialVersionUID = 1L;


}
