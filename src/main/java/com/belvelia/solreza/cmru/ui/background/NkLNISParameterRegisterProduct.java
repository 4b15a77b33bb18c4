/*
 * Serializable holder for a model number and a serial number. The only constructor sets both, so
 * each instance starts with exactly what its creator passes, null included. The setters can
 * replace either value afterwards.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISParameterRegisterProduct implements Serializable {
    private String modelNumber;
    private String serialNumber;

    public NkLNISParameterRegisterProduct(String modelNumber, String serialNumber) {
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
