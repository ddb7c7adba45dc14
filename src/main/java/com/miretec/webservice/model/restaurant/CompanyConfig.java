package com.miretec.webservice.model.restaurant;

/**
 * Only holds configuration key names; instances carry no state.
 */
public class CompanyConfig {

    /**
     * Defines if the company desire or not email about the order
     */
    public static final String ACCEPT_EVALUATION_EMAIL = "EMAIL_AVALIACAO";
}
