/*
 * Pairs a product's model number with its serial number. It is the element type of users_products
 * in ClmGetProductsResponse, and Jackson decodes it through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A specific product and the serial number.
 *
 */
public class ClmProduct {

    /**
     * The keys model_number and serial_number are the same ones the product registration request
     * sends.
     */
    @JsonProperty("model_number")
    private final String modelNumber;
    @JsonProperty("serial_number")
    private final String serialNumber;

    public ClmProduct(@JsonProperty("model_number") String modelNumber,
            @JsonProperty("serial_number") String serialNumber) {
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
