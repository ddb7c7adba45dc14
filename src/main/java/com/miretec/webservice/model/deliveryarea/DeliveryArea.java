/*
 * Serializable type that holds no data; it declares only serialVersionUID.
 */
package com.miretec.webservice.model.deliveryarea;

import java.io.Serializable;

public class DeliveryArea implements Serializable {

	private static final long serialVersionUID = 1L;


}
