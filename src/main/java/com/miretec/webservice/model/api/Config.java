/*
 * String constants naming channel configuration keys; the class has no state or behaviour.
 */
package com.miretec.webservice.model.api;

/**
 * Chaves de configuração do canal
 */
public class Config {
	public static final String KEY_CHANNEL_WELCOME_PROMO = "PROMO_BOAS_VINDAS";
	public static final String KEY_CHANNEL_ALLOW_ORDER_SCHEDULING = "PERMITIR_AGENDAMENTO_PEDIDO";
}
