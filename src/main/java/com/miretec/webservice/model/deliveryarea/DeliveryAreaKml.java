/*
 * Extends DeliveryArea with a nullable region number, read and set through a plain getter and
 * setter.
 */
package com.miretec.webservice.model.deliveryarea;

public class DeliveryAreaKml extends DeliveryArea {

    private Long regionNumber;

    public Long getRegionNumber() {
        return regionNumber;
    }

    public void setRegionNumber(Long regionNumber) {
        this.regionNumber = regionNumber;
    }
}
