package com.miretec.webservice.model.domain;

/**
 * Keys used to look up e-mail settings; the comments on each give the meaning of the value stored
 * under that key.
 */
public class Config {

    /** Sistema que envia o e-mail */
    public static final String KEY_EMAIL_SENDER = "EMAIL.SENDER";

    /** Endereço de e-mail do e-mail de origem */
    public static final String KEY_EMAIL_FROM_EMAIL = "EMAIL.FROM_EMAIL";

    /** Nome do e-mail de origem */
    public static final String KEY_EMAIL_FROM_NAME = "EMAIL.FROM_NAME";

    /** Assunto do e-mail enviado com o token para visualização do pedido pelo cliente */
    public static final String KEY_EMAIL_TITLE_CUSTOMER_TOKEN = "EMAIL.TITLE.CUSTOMER_TOKEN";

}
