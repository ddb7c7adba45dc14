/*
 * Lists the acquirers, each holding a fixed short code that getCode returns.
 */
package com.miretec.webservice.model.payment;

public enum Acquirer {
    CIELO("CIE"), ELAVON("ELA"), STONE("STO"), TESTE("TES");

    String code;

    Acquirer(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
