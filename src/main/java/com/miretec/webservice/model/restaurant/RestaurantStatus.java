/*
 * Lists the restaurant statuses, each with a short text code and two Boolean indicators. Every
 * static lookup resolves a code by a case-insensitive linear scan over the constants and then
 * reads the code or an indicator from the match.
 */
package com.miretec.webservice.model.restaurant;

public enum RestaurantStatus {
    // If the status means OPEN in some way, set indActive (second parameter
    // of its constructor) as true, if it's CLOSED set it as false.
    // If it's indisponible, set indIndisp (third parameter) as true, if it's
    // disponible, set it as false.

    ACTIVE("A", true, false), //
    /**
     * ACTIVE is the only status with indIndisp false; INACTIVE_CHURN and INACTIVE_TEMPORARILY are
     * the only ones with indActive false.
     */
    WAITING_ACTIVATION("AA", true, true), //
    INACTIVE_FOR_UPDATE("IA", true, true), //
    INACTIVE_CHURN("IC", false, true), //
    INACTIVE_BY_FINANCIAL("IF", true, true), //
    INACTIVE_BY_INTEGRATION("II", true, true), //
    INACTIVE_BY_RESTAURANT("IR", true, true), //
    INACTIVE_NO_CONNECTION("IS", true, true), //
    INACTIVE_TEMPORARILY("IT", false, true);//

    private String code;
    private Boolean indActive, indIndisp;

    RestaurantStatus(String code, Boolean indActive, Boolean indIndisp) {
        this.code = code;
        this.indActive = indActive;
        this.indIndisp = indIndisp;
    }

    /**
     * Case-insensitive, so "ia" returns INACTIVE_FOR_UPDATE; an unknown or null code returns null.
     */
    public static RestaurantStatus get(String code) {
        return getStatusByCode(code);
    }

    public static String getCode(RestaurantStatus restaurantStatus) {
        return getStatusByCode(restaurantStatus.getCode()).getCode();
    }

    /**
     * The code must match a constant, since the lookup result is dereferenced; the result is the
     * canonical upper-case code, so "ic" gives "IC".
     */
    public static String getCode(String code) {
        return getStatusByCode(code).getCode();
    }

    public static Boolean getIndActive(RestaurantStatus restaurantStatus) {
        return getStatusByCode(restaurantStatus.getCode()).getIndActive();
    }

    public static Boolean getIndActive(String code) {
        return getStatusByCode(code).getIndActive();
    }

    public static Boolean getIndIndisp(RestaurantStatus restaurantStatus) {
        return getStatusByCode(restaurantStatus.getCode()).getIndIndisp();
    }

    public static Boolean getIndIndisp(String code) {
        return getStatusByCode(code).getIndIndisp();
    }

    /**
     * Scans the constants in declaration order; the first code that matches while ignoring case is
     * returned.
     */
    private static RestaurantStatus getStatusByCode(String code) {
        for (RestaurantStatus restaurantStatus : RestaurantStatus.values()) {
            if (restaurantStatus.getCode().equalsIgnoreCase(code)) {
                return restaurantStatus;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public Boolean getIndActive() {
        return indActive;
    }

    public Boolean getIndIndisp() {
        return indIndisp;
    }
}
