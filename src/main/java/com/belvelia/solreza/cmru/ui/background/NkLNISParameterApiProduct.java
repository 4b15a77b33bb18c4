/*
 * A Serializable carrier for a product's model number, serial number, firmware version and
 * language. It holds the same four fields as the MSC product record, set once in the constructor
 * and never changed.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form depends on the default id the JVM
 * computes for this class.
 */
public class NkLNISParameterApiProduct implements Serializable {
    private String modelNumber;
    private String serialNumber;
    private String firmwareVersion;
    private String productLanguage;

    public NkLNISParameterApiProduct(String modelNumber, String serialNumber, String firmwareVersion, String productLanguage) {
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.productLanguage = productLanguage;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getProductLanguage() {
        return productLanguage;
    }
}
