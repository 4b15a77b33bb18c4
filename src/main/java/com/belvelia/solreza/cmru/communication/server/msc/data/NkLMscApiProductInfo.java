/*
 * An unchanging description of one product for the firmware lookup: model number, serial number,
 * current firmware version and language. All four are set once and returned as given.
 */
package com.belvelia.solreza.cmru.communication.server.msc.data;

public class NkLMscApiProductInfo {
    private String modelNumber;
    private String serialNumber;
    private String firmwareVersion;
    private String productLanguage;

    /**
     * All four parameters are Strings, so swapping the model and serial numbers would still
     * compile. Keep this order at every call site.
     */
    public NkLMscApiProductInfo(String modelNumber, String serialNumber, String firmwareVersion, String productLanguage) {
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
