package com.miretec.webservice.model.location;

/**
 * Keys used to look up call center settings; each constant is the lookup key, not the value.
 */
public class Config {
	
	/** Indica se o WS de posicionamento da Central de Atendimento deve ser consultado */
	public static final String CALLCENTER_ENABLED = "CALLCENTER.ENABLED";

	/** Hora que indica o inicio do horario de atendimento */
	public static final String CALLCENTER_TIME_START = "CALLCENTER.TIME_START";

	/** Hora que indica o fim do horario de atendimento */
	public static final String CALLCENTER_TIME_CLOSE = "CALLCENTER.TIME_CLOSE";

	/**
	 * Remetente do e-mail que informa o status de desativação automática.
	 */
	public static final String CALLCENTER_EMAIL_FROM = "CALLCENTER.EMAIL_FROM";
	
	/**
	 * Destinatário do e-mail que informa o status de desativação automática.
	 */
	public static final String CALLCENTER_EMAIL_TO = "CALLCENTER.EMAIL_TO";
	
	/**
	 * Quantidade de pedidos de iFood ou de callcenter no restaurante a partir da qual a central de atendimento é desativada.
	 */
	public static final String CALLCENTER_QUANTITY_ORDERS_TURN_OFF = "CALLCENTER.QUANTITY_ORDERS_TURN_OFF";

	/**
	 * Quantidade de pedidos na central de atendimento a partir da qual a central de atendimento é ativada automaticamente.
	 */
	public static final String CALLCENTER_QUANTITY_ORDERS_TURN_ON = "CALLCENTER.QUANTITY_ORDERS_TURN_ON";

	/**
	 * Key for the flag that turns automatic call center disabling on or off.
	 */
	public static final String CALLCENTER_SHOULD_DISABLE_CALL_CENTER_AUTOMATICALLY = "CALLCENTER.SHOULD_DISABLE_CALL_CENTER_AUTOMATICALLY";
}
