package com.miretec.webservice.model.integrator;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum IntegratorStatus {

    /** Entrega criada. Substitui PEN, COL, EVS, LPR e RVS */
    NEW("PEN", "COL", "EVS", "LPR", "RVS"),

    /** Entrega recebida. Substitui REC */
    RECEIVED("REC"),

    /** Entrega impressa. Substitui IMP */
    PRINTED("IMP"),

    /** Pedido confirmado. Substitui CFM, DPC, DRE, NRE, DCL e NCL */
    CONFIRMED("CFM", "DPC", "DRE", "NRE", "DCL", "NCL"),

    /** Entrega realizada. Substitui CON */
    FINISHED("CON"),

    /** Entrega cancelada. Substitui CAN */
    CANCELLED("CAN"),
    
    /** Erros de rede e de tempo esgotado. Substitui NET e TMO */
    OPERATOR("NET", "TMO");

    /**
     * The first code of each constant is the one written out by getCode; the others are only
     * accepted on input.
     */
    private String[] codes;

    private IntegratorStatus(String... codes) {
        this.codes = codes;
    }

    /**
     * Jackson uses this to turn a JSON string into a constant, so an unmapped string fails
     * deserialization with IllegalArgumentException.
     */
    @JsonCreator
    public static IntegratorStatus getEnum(String status) {
        return fromStatusCode(status);
    }

    /**
     * Always returns the first code, for example CONFIRMED gives CFM; the loop always matches this
     * constant.
     */
    public String getCode() {
        for(IntegratorStatus status: values()) {
            if( status.name().equals(this.name()) ) {
                return this.codes[0];
            }
        }
        throw new IllegalArgumentException("Status is not mapped: " + this.name());
    }

    /**
     * Comparison ignores case, so "cfm" gives CONFIRMED; null or an unknown code throws
     * IllegalArgumentException.
     */
    public static IntegratorStatus fromStatusCode(String statusCode) {
        for(IntegratorStatus status: values()) {
            for(String c: status.codes) {
                if( c.equalsIgnoreCase(statusCode) ) {
                    return status;
                }
            }
        }
        throw new IllegalArgumentException("Status not mapped (" + statusCode + ")");
    }

}
