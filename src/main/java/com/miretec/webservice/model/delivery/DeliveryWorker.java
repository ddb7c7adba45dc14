/*
 * Serializable type that holds no data; it declares only serialVersionUID.
 */
package com.miretec.webservice.model.delivery;

import java.io.Serializable;

public class DeliveryWorker implements Serializable {

	private static final long serialVersionUID = 1L;


}
