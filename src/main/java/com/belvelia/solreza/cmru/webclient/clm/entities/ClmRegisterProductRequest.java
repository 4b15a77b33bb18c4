/*
 * Request body for registering a product, sent under the model_number and serial_number keys, the
 * same key names ClmProduct uses in product lists.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for registering a product.
 *
 */
public class ClmRegisterProductRequest extends ClmRequest {

    @JsonProperty("model_number")
    private final String modelNumber;
    @JsonProperty("serial_number")
    private final String serialNumber;

    /**
     * Unlike ClmProduct, it extends ClmRequest and its constructor has no Jackson annotations; the
     * arguments are stored unchecked.
     */
    public ClmRegisterProductRequest(String modelNumber, String serialNumber) {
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
